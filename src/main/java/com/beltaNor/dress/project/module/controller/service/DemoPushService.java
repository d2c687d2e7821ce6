package com.beltaNor.dress.project.module.controller.service;

import com.igexin.sdk.PushService;

/**
 * 继承 PushService 实现后台推送功能
 */

public class DemoPushService extends PushService {
}
