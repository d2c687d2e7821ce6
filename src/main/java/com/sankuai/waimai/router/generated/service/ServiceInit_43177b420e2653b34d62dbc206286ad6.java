/*
 * Static init records one interface-to-class binding in ServiceLoader; nothing is registered until
 * something calls init.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * 向ServiceLoader注册IUriAnnotationInit的实现类
 */
public class ServiceInit_43177b420e2653b34d62dbc206286ad6 {
    public static void init() {
        // The implementation is passed both as a name string and as a class object.
        ServiceLoader.put(com.sankuai.waimai.router.common.IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_a2dbf7e289ced2a7eb27a5046a4eee4", com.sankuai.waimai.router.generated.UriAnnotationInit_a2dbf7e289ced2a7eb27a5046a4eee4.class, false);
    }
}
