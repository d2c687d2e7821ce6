/*
 * Key names for values kept in shared preferences: the JSON auth token, push and exercise reminder
 * settings, guidance flags, device MAC entries and ECG playback settings. A stored value is found
 * only by its exact key text, so changing a value here leaves data saved under the old text
 * unreachable. CompareConstant.getAuthToken reads authToken through SharePreferenceUtil.
 */
package com.beltaNor.dress.project.local.constant;

public class ConstSharePreference {
    /**
     * Holds JSON of a BeanShareList.RowsBean; CompareConstant.getAuthToken parses it and returns
     * the token field.
     */
    public static final String authToken = "authToken";
    ///push 值
    public static final String earlyWarning = "earlyWarning";
    /**
     * Exercise reminder settings come in pairs, a plain key and a matching Value key, such as
     * exerciseFrequencyBeat and exerciseFrequencyBeatValue, each stored as its own entry.
     */
    public static final String exerciseFrequencyBeat = "exerciseFrequencyBeat";
    public static final String exerciseFrequencyBeatValue = "exerciseFrequencyBeatValue";
    public static final String exerciseSpeedRemind = "exerciseSpeedRemind";
    public static final String exerciseSpeedRemindValue = "exerciseSpeedRemindValue";
    public static final String exerciseUltrahighRemind = "exerciseUltrahighRemind";
    public static final String exerciseUltrahighRemindValue = "exerciseUltrahighRemindValue";
    public static final String screenshot = "screenshot";
    public static final String exerciseWakey = "exerciseWakey";
    public static final String exerciseVoiceBroadcast = "exerciseVoiceBroadcast";
    public static final String exerciseGetSetting = "exerciseGetSetting";
    public static final String toBattery = "toBattery";
    public static final String weakSignal = "weakSignal";
    public static final String allowBackgroundOperation = "allowBackgroundOperation";
    public static final String walkingSpeed = "walkingSpeed";
    public static final String nightMode = "nightMode";
    /**
     * The stored key text is personalPnformation, so reads and writes must go through this
     * constant to reach the same entry.
     */
    public static final String personalInformation  ="personalPnformation"; //用户

    /*******************************************************************************
     *                 引导模式
     *******************************************************************************/
    public static final String MAC  ="mac"; //MAC
    /**
     * Stored under mac_mame, not MAC_NAME as in ConstContext, so this constant and
     * ConstContext.MAC_NAME address different names.
     */
    public static final String MAC_NAME  ="mac_mame"; //MAC_NAME
    public static final String LodToken  ="lodToken";
    public static final String LodPhone  ="lodPhone"; //登录 手机号
    public static final String newestReport  ="newestReport";
    public static final String beanHrateDraw = "beanHrateDraw";
    public static final String beganToMeditation = "beganToMeditation";
    /**
     * Shares the text clearOff with the command value ConstContext.CLEAR_OFF, but here it is only
     * a preference key.
     */
    public static final String clearOff = "clearOff";
    public static final String background_music = "background_music";
    public static final String city = "city";
    public static final String BaseUrl = "BaseUrl";
    public static final String moduleCache = "moduleCache";
    public static final String behaviorHint = "behaviorHint";
    public static final String historyCalendarGuidance = "historyCalendarGuidance";
    public static final String beganToSleep = "beganToSleep";

    /**
     * The live ECG amplitude is kept apart from abnormalEcgPlaybackAmplitude below, so changing
     * one leaves the other as stored.
     */
    public static final String amplitude = "amplitude";//心电振幅
    public static final String sleepSlideGuidance = "sleepSlideGuidance";//睡眠滑动引导

    /**
     * Playback speed is likewise separate from walkingSpeed above, under its own key.
     */
    public static final String abnormalEcgPlaybackWalkingSpeed = "abnormalEcgPlaybackWalkingSpeed";//速度
    public static final String abnormalEcgPlaybackAmplitude = "abnormalEcgPlaybackAmplitude";// 幅度
}
