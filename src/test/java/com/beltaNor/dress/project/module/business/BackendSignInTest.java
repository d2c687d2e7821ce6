package com.beltaNor.dress.project.module.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.item.checkLogin.BeanCheckLogin;
import com.beltaNor.dress.project.module.business.item.checkLogin.RequestCheckLogin;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.getUser.RequestGetUser;
import com.beltaNor.dress.project.module.business.item.sendVerify.RequestSendVerify;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The app's Request classes against the backend stand-in: sign in with the sent code, then read the user.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendSignInTest {

    /**
     * Keyed by the tag passed to each work call, so one map serves several requests. A bean and an
     * error for the same tag share a slot, and a later put overwrites an earlier one.
     */
    private final Map<String, Object> replies = new HashMap<>();
    /**
     * Both onNext and onError write to replies, so waiting for a tag's key covers success and
     * failure alike.
     */
    private final IRequest<Object> view = new IRequest<Object>() {
        @Override
        public void onNext(String tag, Object o) {
            replies.put(tag, o);
        }

        @Override
        public void onError(String tag, ResponseException e) {
            replies.put(tag, e);
        }

        @Override
        public void toastMessage(int messageID) {
        }
    };
    /**
     * Set in setUp; the test also reads from it the code sent to a phone.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void signsInWithTheSentCodeThenReadsTheUser() throws Exception {
        String phone = "13800000000";
        new RequestGetUser(view).work("early");
        TestBackend.waitUntil(() -> replies.containsKey("early"));
        // With no token saved, reading the user must come back as an error with code "90021", not
        // a bean. If a bean arrived, the cast would throw instead.
        assertEquals("90021", ((ResponseException) replies.get("early")).getErrorCode());

        new RequestSendVerify(view).work("send", phone, 1);
        TestBackend.waitUntil(() -> replies.containsKey("send"));
        new RequestCheckLogin(view).work("login", phone, backend.code(phone), 1);
        TestBackend.waitUntil(() -> replies.containsKey("login"));
        BeanCheckLogin login = (BeanCheckLogin) replies.get("login");
        // Saving the token and phone number is what lets the next RequestGetUser succeed where
        // "early" failed.
        CacheManager.saveToken(login.getToken());
        CacheManager.savePhoneNumber(login.getPhoneNumber());

        new RequestGetUser(view).work("user");
        TestBackend.waitUntil(() -> replies.containsKey("user"));
        BeanGetUser user = (BeanGetUser) replies.get("user");
        assertNotNull(user);
        assertEquals("Demo", user.getNickName());
    }
}
