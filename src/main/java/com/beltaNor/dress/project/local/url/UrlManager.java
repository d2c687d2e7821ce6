/*
 * Declares the app's HTTP API as a Retrofit service, where each abstract method maps to one POST
 * endpoint. Its relative path is resolved against the base URL of the Retrofit instance that
 * builds the implementation. Every method takes a prebuilt okhttp3 RequestBody, sent unchanged as
 * the request body. Each returns an RxJava Observable of the MsgResponse envelope, typed with the
 * expected payload: a bean, a list, a String, an Integer, or nothing. The request runs when the
 * Observable is subscribed, so threading and error handling are set by the caller's subscription.
 * A few string constants hold paths and addresses that no annotation here uses.
 */
package com.beltaNor.dress.project.local.url;

import com.beltaNor.dress.project.local.entity.MsgResponse;
import com.beltaNor.dress.project.module.business.item.abnTrend.BeanAbnTrend;
import com.beltaNor.dress.project.module.business.item.checkLogin.BeanCheckLogin;
import com.beltaNor.dress.project.module.business.item.domainIndex.BeanDomainIndex;
import com.beltaNor.dress.project.module.business.item.drawHrvCalendar.BeanDrawHrvCalendar;
import com.beltaNor.dress.project.module.business.item.ecgCollection.BeanEcgCollection;
import com.beltaNor.dress.project.module.business.item.getAbnInfo.BeanGetAbnInfo;
import com.beltaNor.dress.project.module.business.item.getAbnMinuteDraw.BeanGetAbnMinuteDrawReport;
import com.beltaNor.dress.project.module.business.item.getAbnomalList.BeanGetAbnomalList;
import com.beltaNor.dress.project.module.business.item.getAbnomalStatistics.BeanGetAbnomalStatisticsReport;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.getConfigSite.BeanGetConfigSite;
import com.beltaNor.dress.project.module.business.item.getDaySurvey.BeanGetDaySurvey;
import com.beltaNor.dress.project.module.business.item.getDayValidSurvey.BeanGetDayValidSurvey;
import com.beltaNor.dress.project.module.business.item.getDevice.BeanGetDevice;
import com.beltaNor.dress.project.module.business.item.getHelpCenterList.BeanGetHelpCenterList;
import com.beltaNor.dress.project.module.business.item.getHistoryReport.BeanGetHistoryReport;
import com.beltaNor.dress.project.module.business.item.getHomePageInfo.BeanGetHomePageInfo;
import com.beltaNor.dress.project.module.business.item.getHrateDraw.BeanGetHrateDrawReport;
import com.beltaNor.dress.project.module.business.item.getMainPage.BeanGetMainPage;
import com.beltaNor.dress.project.module.business.item.getMaxRateDraw.BeanGetMaxRateDraw;
import com.beltaNor.dress.project.module.business.item.getMeditationList.BeanGetMeditationList;
import com.beltaNor.dress.project.module.business.item.getMinuteFile.BeanGetMinuteFile;
import com.beltaNor.dress.project.module.business.item.getMinuteReport.BeanGetMinuteReport;
import com.beltaNor.dress.project.module.business.item.getMotionList.BeanGetMotionList;
import com.beltaNor.dress.project.module.business.item.getMotionTotal.BeanGetMotionTotal;
import com.beltaNor.dress.project.module.business.item.getMsDetail.BeanGetMsDetail;
import com.beltaNor.dress.project.module.business.item.getPfDetail.BeanGetPfDetail;
import com.beltaNor.dress.project.module.business.item.getPreciseMatrix.BeanGetPreciseMatrix;
import com.beltaNor.dress.project.module.business.item.getPreciseReport.BeanGetPreciseReport;
import com.beltaNor.dress.project.module.business.item.getPreciseReport2.BeanGetPreciseReport2;
import com.beltaNor.dress.project.module.business.item.getPreciseReportList.BeanGetPreciseReportList;
import com.beltaNor.dress.project.module.business.item.getProgramVersion.BeanGetProgramVersion;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.getReportDayNumber.BeanGetReportDayNumber;
import com.beltaNor.dress.project.module.business.item.getReportList.BeanGetReportList;
import com.beltaNor.dress.project.module.business.item.getSetting.BeanGetSetting;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.BeanGetSleepInfo;
import com.beltaNor.dress.project.module.business.item.getTrail.BeanGetTrail;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.getValidDay.BeanGetValidDay;
import com.beltaNor.dress.project.module.business.item.heartHealth.BeanHeartHealth;
import com.beltaNor.dress.project.module.business.item.heartRateTrend.BeanHeartRateTrend;
import com.beltaNor.dress.project.module.business.item.hrateDayList.BeanHrateDayList;
import com.beltaNor.dress.project.module.business.item.hrateDrawMulti.BeanHrateDrawMulti;
import com.beltaNor.dress.project.module.business.item.hrateMinuteList.BeanHrateMinuteList;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;
import com.beltaNor.dress.project.module.business.item.list.BeanList;
import com.beltaNor.dress.project.module.business.item.mspfRatio.BeanMspfRatio;
import com.beltaNor.dress.project.module.business.item.ota.BeanOta;
import com.beltaNor.dress.project.module.business.item.queryMsgHome.BeanQueryMsgHome;
import com.beltaNor.dress.project.module.business.item.queryMsgList.BeanQueryMsgList;
import com.beltaNor.dress.project.module.business.item.rmssdTrend.BeanRmssdTrend;
import com.beltaNor.dress.project.module.business.item.saveContactUs.BeanSaveContactUs;
import com.beltaNor.dress.project.module.business.item.share.BeanShare;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.business.item.sleepTrend.BeanSleepTrend;
import com.beltaNor.dress.project.module.business.item.uploadAppLog.BeanUploadAppLog;
import com.beltaNor.dress.project.module.business.item.whenOpen.BeanWhenOpen;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit implements this at runtime. The paths have no leading slash, so each is appended to the
 * path of the configured base URL rather than replacing it.
 */
public interface UrlManager {

    /**
     * Interface fields are implicitly public static final. Unlike the annotated methods, these
     * relative paths are not bound to any request in this interface.
     */
    String uploadBlueStatus = "dress/device/api/sync"; //上传蓝牙状态

    /**
     * Complete addresses that need no base URL, unlike every path in the annotations below.
     */
    String termsOfService = "http://files.example/M00/00/A4/rBOs2l38MUyAFQ-lAAB6z05O2IQ11.html";//用户协议
    String privacyPolicy = "http://files.example/M00/00/A4/rBOs2l38MUyAPGjuAABYO6ju87w81.html";//隐私协议

    String upload = "filectl/file/api/upload";//小文件上传
    /**
     * Sits under the ext branch, like checkLogin and whenOpen.
     */
    String uploadFiles = "filectl/file/api/ext/uploadFiles";//文件上传

    @POST("members/us/api/saveContactUs")
    Observable<MsgResponse<BeanSaveContactUs>> saveContactUs(@Body RequestBody requestBody);//意见反馈

    /**
     * The method name and path differ: this posts to the checkLogin endpoint and parses the reply
     * into BeanCheckLogin.
     */
    @POST("members/user/api/ext/checkLogin")
    Observable<MsgResponse<BeanCheckLogin>> requestCodeLogin(@Body RequestBody requestBody);//手机号+验证码

    /**
     * Posts to getUser; requestRegister below parses into the same BeanGetUser type.
     */
    @POST("members/user/api/getUser")
    Observable<MsgResponse<BeanGetUser>> getUserInfo(@Body RequestBody requestBody);//刷新用户信息

    /**
     * A root-level .do path with no service prefix, resolved against the same base URL as the
     * prefixed paths.
     */
    @POST("uploadAppLog.do")
    Observable<MsgResponse<BeanUploadAppLog>> uploadAppLog(@Body RequestBody requestBody);//app行为统计

    /**
     * Unlike most members paths, this one has no api segment.
     */
    @POST("members/config/getHelpCenterList")
    Observable<MsgResponse<BeanGetHelpCenterList>> getHelpCenterList(@Body RequestBody requestBody);//获取帮助中心列表

    /**
     * Both message calls share the msgcenter/msgcenter/api prefix, and each parses its own bean.
     */
    @POST("msgcenter/msgcenter/api/queryMsgList")
    Observable<MsgResponse<BeanQueryMsgList>> queryMsgList(@Body RequestBody requestBody);//消息中心

    @POST("msgcenter/msgcenter/api/queryMsgHome")
    Observable<MsgResponse<BeanQueryMsgHome>> queryMsgHome(@Body RequestBody requestBody);//消息中心

    /**
     * Posts to saveUserInfo but parses the reply as BeanGetUser, the same type getUserInfo uses.
     */
    @POST("members/user/api/saveUserInfo")
    Observable<MsgResponse<BeanGetUser>> requestRegister(@Body RequestBody requestBody);//更新用户信息

    /**
     * Declared with a raw MsgResponse and no type argument, so no payload type is given for the
     * reply data.
     */
    @POST("members/idcode/api/ext/send")
    Observable<MsgResponse> sendVerify(@Body RequestBody requestBody);//发送验证码

    /**
     * Raw envelope, like sendVerify; the interface gives no payload type for it.
     */
    @POST("members/user/api/uploadPhoneInfo")
    Observable<MsgResponse> uploadPhoneInfo(@Body RequestBody requestBody);

    /**
     * Posts to userDevice and parses the reply into BeanGetDevice.
     */
    @POST("dress/device/api/userDevice")
    Observable<MsgResponse<BeanGetDevice>> getDevice(@Body RequestBody requestBody);//获取已绑定设备

    /**
     * Posts to filterDevices; the reply data is a list of strings rather than a bean.
     */
    @POST("dress/device/api/filterDevices")
    Observable<MsgResponse<List<String>>> bluScanDevice(@Body RequestBody requestBody);//对扫描到的蓝牙列表进行预处理

    /**
     * bind, unbind and updateTitle share the dress/device/api prefix and all return raw envelopes.
     */
    @POST("dress/device/api/bind")
    Observable<MsgResponse> bindDevice(@Body RequestBody requestBody);  //绑定

    /**
     * Same raw envelope as bind; no payload type is declared.
     */
    @POST("dress/device/api/unbind")
    Observable<MsgResponse> unbindDevice(@Body RequestBody requestBody);  //解绑

    @POST("dress/device/api/updateTitle")
    Observable<MsgResponse> updateTitle(@Body RequestBody requestBody);  //修改设备

    /**
     * Another root-level .do path; its reply parses into BeanGetConfigSite.
     */
    @POST("getConfigSite.do")
    Observable<MsgResponse<BeanGetConfigSite>> getConfigSite(@Body RequestBody requestBody);//获取白名单

    /**
     * The method name differs from the path: this posts to getNewMainPage.
     */
    @POST("dress/mainPage/api/getNewMainPage")
    Observable<MsgResponse<BeanGetMainPage>> GetMainPage(@Body RequestBody requestBody);//首页内容获取

    /**
     * hrateDayList, hrateMinuteList and hrateDrawMulti share one service path and differ only in
     * endpoint name and payload bean.
     */
    @POST("dress/hrate/api/hrateDayList")
    Observable<MsgResponse<BeanHrateDayList>> hrateDayList(@Body RequestBody requestBody);//心跳，血氧，血压

    @POST("dress/hrate/api/hrateMinuteList")
    Observable<MsgResponse<BeanHrateMinuteList>> hrateMinuteList(@Body RequestBody requestBody);//心跳，血氧，血压

    @POST("dress/hrate/api/hrateDrawMulti")
    Observable<MsgResponse<BeanHrateDrawMulti>> hrateDrawMulti(@Body RequestBody requestBody);//心跳，血氧，血压

    /**
     * A root-level .do path; the reply parses into BeanGetAbnomalStatisticsReport.
     */
    @POST("getAbnomalStatistics.do")
    Observable<MsgResponse<BeanGetAbnomalStatisticsReport>> getAbnomalStatisticsReport(@Body RequestBody requestBody);//获取异常统计报告

    /**
     * The three calendar calls return plain string lists, each from a different service prefix:
     * hrv/userHrv, dress/abn and hrv/sleep.
     */
    @POST("hrv/userHrv/api/getMspfCalendar")
    Observable<MsgResponse<List<String>>> getMspfCalendar(@Body RequestBody requestBody);

    @POST("dress/abn/api/getAbnormalCalendar")
    Observable<MsgResponse<List<String>>> getAbnormalCalendar(@Body RequestBody requestBody);

    @POST("hrv/sleep/api/getSleepCalendar")
    Observable<MsgResponse<List<String>>> getSleepCalendar(@Body RequestBody requestBody);

    //心律首页
    @POST("dress/heartStati/api/getDayValidSurvey")
    Observable<MsgResponse<BeanGetDayValidSurvey>> getDayValidSurvey(@Body RequestBody requestBody);

    //心率详情统计
    @POST("dress/heartStati/api/getNewDaySurvey")
    Observable<MsgResponse<BeanGetDaySurvey>> getDaySurvey(@Body RequestBody requestBody);

    //心率详情统计（日月年）
    @POST("dress/heartStati/api/getReportDayNumber")
    Observable<MsgResponse<BeanGetReportDayNumber>> getReportDayNumber(@Body RequestBody requestBody);

    //某天心率统计信息
    @POST("dress/heartDetail/api/getValidDay")
    Observable<MsgResponse<BeanGetValidDay>> getValidDay(@Body RequestBody requestBody);

    /**
     * The method name differs from the path: drawHrvCalendarNew posts to heartStati getCalendar.
     */
    @POST("dress/heartStati/api/getCalendar")
    Observable<MsgResponse<BeanDrawHrvCalendar>> drawHrvCalendarNew(@Body RequestBody requestBody);

    //心跳趋势
    @POST("dress/heartDetail/api/heartRateTrend")
    Observable<MsgResponse<List<BeanHeartRateTrend>>> heartRateTrend(@Body RequestBody requestBody);

    //查看脱落、低质量片段
    @POST("dress/heartStati/api/ecgCollection")
    Observable<MsgResponse<BeanEcgCollection>> ecgCollection(@Body RequestBody requestBody);

    //HRV曲线
    @POST("hrv/draw/api/hrv")
    Observable<MsgResponse<BeanHrvDraw>> hrvDrawNew(@Body RequestBody requestBody);

    //精准报告列表
    @POST("hrv/userHrv/api/getPreciseReportList")
    Observable<MsgResponse<BeanGetPreciseReportList>> getPreciseReportList(@Body RequestBody requestBody);

    //精准报告
    @POST("hrv/userHrv/api/getPreciseReport2")
    Observable<MsgResponse<BeanGetPreciseReport>> getPreciseReport(@Body RequestBody requestBody);

    //精准报告
    @POST("hrv/userHrv/api/getPreciseReport")
    Observable<MsgResponse<BeanGetPreciseReport2>> getPreciseReport2(@Body RequestBody requestBody);

    //极差与心率分析
    @POST("hrv/userHrv/api/getPfDetail")
    Observable<MsgResponse<BeanGetPfDetail>> getPfDetail(@Body RequestBody requestBody);

    //极差与心率分析
    @POST("hrv/userHrv/api/getMsDetail")
    Observable<MsgResponse<BeanGetMsDetail>> getMsDetail(@Body RequestBody requestBody);

    //精准矩阵数据接口
    @POST("hrv/userHrv/api/getPreciseMatrix")
    Observable<MsgResponse<BeanGetPreciseMatrix>> getPreciseMatrix(@Body RequestBody requestBody);

    //最新的hrv报告列表
    @POST("hrv/userHrv/api/getReportList")
    Observable<MsgResponse<BeanGetReportList>> getReportList(@Body RequestBody requestBody);

    //极⽅极差与心率趋势
    @POST("hrv/userHrv/api/rmssdTrend")
    Observable<MsgResponse<List<BeanRmssdTrend>>> rmssdTrend(@Body RequestBody requestBody);

    //精准报告组成详情页
    @POST("hrv/userHrv/api/mspfRatio")
    Observable<MsgResponse<BeanMspfRatio>> mspfRatio(@Body RequestBody requestBody);

//--------------------     异常

    //异常分布图
    @POST("dress/abn/api/getAbnMinuteDraw")
    Observable<MsgResponse<BeanGetAbnMinuteDrawReport>> getAbnMinuteDraw(@Body RequestBody requestBody);

    //异常列表数据获取，所有心律异常均为同一种
    @POST("dress/abn/api/getDrawAbnormalList")
    Observable<MsgResponse<BeanGetAbnomalList>> getAbnomalList(@Body RequestBody requestBody);

    //异常详情
    @POST("dress/abn/api/getAbnormalReport")
    Observable<MsgResponse<BeanGetRealAbnormal>> getRealAbnormal(@Body RequestBody requestBody);

    //异常详情分布
    @POST("dress/abn/api/getAbnInfo")
    Observable<MsgResponse<BeanGetAbnInfo>> getAbnInfo(@Body RequestBody requestBody);

    //异常衰减趋势图获取
    @POST("dress/abn/api/abnTrend")
    Observable<MsgResponse<List<BeanAbnTrend>>> abnTrend(@Body RequestBody requestBody);

    //智能解读
    @POST("dress/abn/api/interpretation")
    Observable<MsgResponse<String>> interpretation(@Body RequestBody requestBody);

    //单天心跳趋势
    @POST("getHrateDraw.do")
    Observable<MsgResponse<BeanGetHrateDrawReport>> getHrateDrawReport(@Body RequestBody requestBody);

    //历史精准报告
    @POST("getHistoryReport.do")
    Observable<MsgResponse<BeanGetHistoryReport>> getHistoryReport(@Body RequestBody requestBody);

    //历史精准报告
    @POST("getHistoryMinuteReport.do")
    Observable<MsgResponse<BeanGetMinuteReport>> getHistoryMinuteReport(@Body RequestBody requestBody);

    //精准报告
    @POST("dress/hrate/api/getMinutePrecise")
    Observable<MsgResponse<BeanGetMinuteReport>> getMinuteReport(@Body RequestBody requestBody);

    //数据文件获取
    @POST("getMinuteFile.do")
    Observable<MsgResponse<BeanGetMinuteFile>> getMinuteFile(@Body RequestBody requestBody);

    //上传服务器天气的解析数据
    @POST("domainIndex.do")
    Observable<MsgResponse<BeanDomainIndex>> domainIndex(@Body RequestBody requestBody);

    //手机与手表心跳对比
    @POST("heartHealth.do")
    Observable<MsgResponse<BeanHeartHealth>> heartHealth(@Body RequestBody requestBody);

    /**
     * A root-level .do path like getHrateDraw and heartHealth above; the reply parses into
     * BeanGetMaxRateDraw.
     */
    @POST("getMaxRateDraw.do")
    Observable<MsgResponse<BeanGetMaxRateDraw>> getMaxRateDraw(@Body RequestBody requestBody);

//-----------------睡眠

    @POST("hrv/sleep/api/getSleepInfo")  //获取睡眠信息()
    Observable<MsgResponse<BeanGetSleepInfo>> getSleepInfo(@Body RequestBody requestBody);

    /**
     * Raw envelope, so the reply data is given no type.
     */
    @POST("hrv/sleep/api/setSleepInfo")  //设置睡眠信息
    Observable<MsgResponse> setSleepInfo(@Body RequestBody requestBody);

    /**
     * Posts to the path list under hrv/sleep and parses a list of BeanList items.
     */
    @POST("hrv/sleep/api/list")  //睡眠列表
    Observable<MsgResponse<List<BeanList>>> list(@Body RequestBody requestBody);

    /**
     * Trend data arrives as a list of beans rather than a single wrapper object.
     */
    @POST("hrv/sleep/api/sleepTrend") //趋势图
    Observable<MsgResponse<List<BeanSleepTrend>>> sleepTrend(@Body RequestBody requestBody);

    //------------分享
    @POST("members/friend/api/verify")//验证用户家庭成员是否存在
    Observable<MsgResponse<String>> verify(@Body RequestBody requestBody);

    /**
     * Parses into BeanShare, while verify above returns only a String.
     */
    @POST("members/friend/api/share")//家庭成员添可用户成员
    Observable<MsgResponse<BeanShare>> share(@Body RequestBody requestBody);

    /**
     * Returns a single BeanShareList.RowsBean, the nested row type of shareList's payload;
     * authRequest returns the same type.
     */
    @POST("members/friend/api/auth")//反向发起-同意授权
    Observable<MsgResponse<BeanShareList.RowsBean>> auth(@Body RequestBody requestBody);

    @POST("members/friend/api/shareList")//分享列表
    Observable<MsgResponse<BeanShareList>> shareList(@Body RequestBody requestBody);

    /**
     * Raw envelope; no payload type is declared for the reply.
     */
    @POST("members/friend/api/deAuth")//解除授权
    Observable<MsgResponse> deAuth(@Body RequestBody requestBody);

    /**
     * Same nested RowsBean payload as auth, but posts to authRequest.
     */
    @POST("members/friend/api/authRequest")//正向申请绑定
    Observable<MsgResponse<BeanShareList.RowsBean>> authRequest(@Body RequestBody requestBody);

    /**
     * Sits under the dress/abn service, though it is declared among the sharing calls.
     */
    @POST("dress/abn/api/saveAbnTag")
    Observable<MsgResponse> saveAbnTag(@Body RequestBody requestBody);

    /**
     * Under the ext branch of members/user, like checkLogin.
     */
    @POST("members/user/api/ext/whenOpen")
    Observable<MsgResponse<BeanWhenOpen>> whenOpen(@Body RequestBody requestBody);

    //------------------运动
    @POST("dress/motion/api/getSetting")
    Observable<MsgResponse<BeanGetSetting>> getSetting(@Body RequestBody requestBody);

    /**
     * Counterpart of getSetting; raw envelope with no declared payload.
     */
    @POST("dress/motion/api/saveSetting")//保存设置
    Observable<MsgResponse> saveSetting(@Body RequestBody requestBody);

    /**
     * The calls from here share the dress/motion prefix, except the tag behavior calls and the two
     * version and device calls at the end.
     */
    @POST("dress/motion/api/getHomePageInfo")
    Observable<MsgResponse<BeanGetHomePageInfo>> getHomePageInfo(@Body RequestBody requestBody);

    /**
     * Motion totals and the motion list parse into separate beans, BeanGetMotionTotal and
     * BeanGetMotionList.
     */
    @POST("dress/motion/api/getMotionTotal")
    Observable<MsgResponse<BeanGetMotionTotal>> getMotionTotal(@Body RequestBody requestBody);

    @POST("dress/motion/api/getMotionList")
    Observable<MsgResponse<BeanGetMotionList>> getMotionList(@Body RequestBody requestBody);

    /**
     * Meditation records are fetched through the motion service path.
     */
    @POST("dress/motion/api/getMeditationList")
    Observable<MsgResponse<BeanGetMeditationList>> getMeditationList(@Body RequestBody requestBody);

    /**
     * Parses track data into BeanGetTrail.
     */
    @POST("dress/motion/api/getTrail")
    Observable<MsgResponse<BeanGetTrail>> getTrail(@Body RequestBody requestBody);

    /**
     * getBehavior, addBehavior, updateBehavior and delBehavior form the dress/tag group; only
     * getBehavior declares a payload type.
     */
    @POST("dress/tag/api/getBehavior")
    Observable<MsgResponse<BeanGetBehavior>> getBehavior(@Body RequestBody requestBody);

    /**
     * The reply data is parsed as a boxed Integer.
     */
    @POST("dress/motion/api/getNewestType")
    Observable<MsgResponse<Integer>> getNewestType(@Body RequestBody requestBody);

    /**
     * Raw envelope; the record sent is whatever the caller encodes in the body.
     */
    @POST("dress/motion/api/putMotionRecord")
    Observable<MsgResponse> putMotionRecord(@Body RequestBody requestBody);

    @POST("dress/tag/api/addBehavior")
    Observable<MsgResponse> addBehavior(@Body RequestBody requestBody);

    @POST("dress/tag/api/updateBehavior")
    Observable<MsgResponse> updateBehavior(@Body RequestBody requestBody);

    /**
     * The delete call of the behavior group; like add and update, it declares no payload.
     */
    @POST("dress/tag/api/delBehavior")
    Observable<MsgResponse> delBehavior(@Body RequestBody requestBody);

    /**
     * The method name differs from the path: this posts to version/downloadAddress, which has no
     * api segment, and parses into BeanGetProgramVersion.
     */
    @POST("dress/version/downloadAddress")
    Observable<MsgResponse<BeanGetProgramVersion>> getProgramVersion(@Body RequestBody requestBody);

    //ota 升级
    @POST("dress/device/api/ota")
    Observable<MsgResponse<BeanOta>> ota(@Body RequestBody requestBody);

}
