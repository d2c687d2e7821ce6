/*
 * Bundle argument keys and a request code shared between screens and dialogs; sender and receiver
 * must use the same constant, since keys are matched as exact strings.
 */
package com.beltaNor.dress.project.local.constant;

/**
 * 配置常量
 * <p>
 * Fragment 快速配置常量
 **/

public class ConstConfig {

    /***************************************
     * Bundle
     ***************************************/


    /**
     * 手机
     */
    public static final String phone = "phone";

    /**
     * 验证码
     */
    public static final String code = "code";

    /**
     * 类型
     */
    public static final String type = "type";

    /**
     * 网址
     */
    public static final String url = "url";

    /**
     * 登录 编码
     */
    public static final String area_code = "area_code";

    /**
     * 是否登录
     */
    public static final String is_login = "is_login";

    /**
     * 第一次注册
     */
    public static final String is_register = "is_register";

    /**
     * 对话框内容
     */
    public static final String dialog_content = "content";

    /**
     * 输入提示
     */
    public static final String dialog_hint = "hint";

    /**
     * 左边 按钮描述
     */
    public static final String dialog_left = "left";

    /**
     * 右边 按钮描述
     */
    public static final String dialog_right = "right";

    /**
     * Integer request code for permission results; a result is routed by comparing its code with
     * this value, so it must not equal another code the same screen handles.
     */
    public static final int permissions_result_code = 1001;


}
