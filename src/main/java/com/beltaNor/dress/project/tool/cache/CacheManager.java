package com.beltaNor.dress.project.tool.cache;

import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.json.ToolJson;

/**
 * The login session, kept in the preferences: the user (as JSON), the token and the phone number.
 * No user means logged out. The keys differ from InformService's "token"/"phoneNumber", which
 * live in the same file.
 */
public class CacheManager {

    private static final String USER_INFO = "cacheUserInfo";
    private static final String TOKEN = "cacheToken";
    private static final String PHONE_NUMBER = "cachePhoneNumber";

    public static BeanGetUser getUserInfo() {
        return ToolJson.toBean(SharePreferenceUtil.getString(USER_INFO, null), BeanGetUser.class);
    }

    /**
     * null logs out.
     */
    public static void saveUserInfo(BeanGetUser user) {
        SharePreferenceUtil.putString(USER_INFO, user == null ? null : ToolJson.toJson(user));
    }

    public static String getToken() {
        return SharePreferenceUtil.getString(TOKEN, "");
    }

    public static void saveToken(String token) {
        SharePreferenceUtil.putString(TOKEN, token);
    }

    public static String getPhoneNumber() {
        return SharePreferenceUtil.getString(PHONE_NUMBER, "");
    }

    public static void savePhoneNumber(String phoneNumber) {
        SharePreferenceUtil.putString(PHONE_NUMBER, phoneNumber);
    }
}
