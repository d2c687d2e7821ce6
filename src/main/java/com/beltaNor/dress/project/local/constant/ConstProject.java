package com.beltaNor.dress.project.local.constant;

/**
 * 业务常量  --- 服务端约定    URL   request key
 * <p>
 * 业务
 * 模块下   规定
 * 模块   接口
 * 服务快速软
 * **/
public class ConstProject {


    /**
     * 基本id 开始  ： 1     数据库 表id
     *    1 次一级业务
     */
    public static final int baseId_start = 1;

    /**
     * 业务
     *    服务器约定
     * **/
    public static final int businessId_start = 1000*40;

    /**
     * 数据库表 开始  ： 1
     */
    public static final int tableId_start = 10000*1;


    /**
     * 业务id
              */
    public static final class businessId  {

        /**
         *  角色类型 默认医师
         */
        public static final int getRoleType = businessId_start +0 ;

        /**
         * 用户实体
         */
        public static final int getUserInfo = businessId_start +1 ;

        /**
         * 分页
         */
        public static final int getPageUser = businessId_start +2 ;

        /**
         * 修改 密码
         */
        public static final int updatePassword = businessId_start +3 ;

        /**
         * 更改信息
         */
        public static final int updateUserInfo = businessId_start +4 ;

        /**
         * 发送验证码
         */
        public static final int sendVerify = businessId_start +5 ;

        /**
         *  校验 验证码
         */
        public static final int checkVerify = businessId_start +6 ;

        /**
         *上传新头像
         */
        public static final int uploadHead = businessId_start +7 ;

        /**
         * 忘记密码
         */
        public static final int forgetPassword = businessId_start +8 ;

        /**
         * 分院
         */
        public static final int getDepartments = businessId_start +9 ;

        /**
         * 职务
         */
        public static final int getDutys = businessId_start +10 ;

        /**
         * 今天 任务
         */
        public static final int getUserTask = businessId_start +11 ;

        /**
         * 更改 任务
         */
        public static final int updateUserTask = businessId_start +12 ;

        /**
         * SDK 授权
         */
        public static final int getSdkAuth = businessId_start +13 ;

        /**
         * sdk 设备
         */
        public static final int getSdkType = businessId_start +14 ;

        /**
         * 申请 入组
         */
        public static final int saveDoctor = businessId_start +15 ;

        /**
         * 获取 设备
         */
        public static final int getDevice = businessId_start +16 ;

        /**
         * 绑定 设备
         */
        public static final int bindDevice = businessId_start +17 ;

        /**
         *上传 蓝牙状态
         */
        public static final int uploadBlueStatus = businessId_start +18 ;

        /**
         * 批量 获取设备配置
         */
        public static final int getSampling = businessId_start +19 ;

        /**
         * 设备配置 上传
         */
        public static final int updateSampling = businessId_start +20 ;

        /**
         * 联系 我们
         */
        public static final int saveContactUs = businessId_start +21 ;

        /**
         * 升级
         */
        public static final int getProgramVersion = businessId_start +22 ;

        /**
         * 获取 配置服务地址
         */
        public static final int getConfigSite = businessId_start +23 ;

        /**
         * 上传 日志
         */
        public static final int uploadAppLog = businessId_start +24 ;

        /**
         * 获取 日志
         */
        public static final int getAppLog = businessId_start +25 ;

        /**
         * Torvoro 授权
         */
        public static final int getTorvoroAuth = businessId_start +26 ;

        /**
         * 强制 解绑 设备
         */
        public static final int forceUntyDevice = businessId_start +1000 ;
    }


    /**
     * 事件id 数字自增
     **/
    public static final int eventId_start = 10000*6 ;
}
