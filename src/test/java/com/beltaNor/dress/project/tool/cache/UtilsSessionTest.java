/*
 * Checks that the login session stored through CacheManager and the settings stored through
 * SharePreferenceUtil keep their values after the service's own preference store is written under
 * the same "token" key. It then checks that saving null or empty values makes the getters return
 * null or "". The test runs with the app's App class so that App.getApp() gives a context.
 */
package com.beltaNor.dress.project.tool.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.tool.storage.SharePreferenceServiseUtil;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login session is kept until logout clears it, apart from the service's own entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UtilsSessionTest {

    @Test
    public void sessionIsKeptAndCleared() {
        // Only the nickname is read back, so this checks that the bean survives a save and a load,
        // not each of its fields.
        BeanGetUser user = new BeanGetUser();
        user.setNickName("Ann");
        CacheManager.saveUserInfo(user);
        CacheManager.saveToken("t1");
        CacheManager.savePhoneNumber("13800000000");
        SharePreferenceUtil.putBoolean("toBattery", true);
        SharePreferenceUtil.putInt("exerciseFrequencyBeatValue", 150);

        // InformService clears its own "token" and "phoneNumber" on logout; the app's stay.
        SharePreferenceServiseUtil.putString(App.getApp(), "token", "");
        // These reads come after the service-store write, so "t1" here shows the two stores do not
        // share the "token" entry.
        assertEquals("Ann", CacheManager.getUserInfo().getNickName());
        assertEquals("t1", CacheManager.getToken());
        assertEquals("13800000000", CacheManager.getPhoneNumber());
        assertTrue(SharePreferenceUtil.getBoolean("toBattery", false));
        assertEquals(150, SharePreferenceUtil.getInt("exerciseFrequencyBeatValue", 0));

        // The logout values: getUserInfo then returns null rather than an empty bean, and the
        // token and phone read back as "" rather than null.
        CacheManager.saveUserInfo(null);
        CacheManager.saveToken("");
        CacheManager.savePhoneNumber("");
        assertNull(CacheManager.getUserInfo());
        assertEquals("", CacheManager.getToken());
        assertEquals("", CacheManager.getPhoneNumber());
    }
}
