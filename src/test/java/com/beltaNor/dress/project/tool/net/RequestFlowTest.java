/*
 * Runs RequestCheckLogin from a minimal BaseActivity against a MockWebServer. Before each test the
 * server's address goes into ApiClient.SERVERS_PROPERTY, and it is removed after. The screen calls
 * work on its presenter, the reply arrives on other threads, and it is handed to onNext or onError
 * on the main looper. The tests therefore idle that looper in short sleeps until the screen
 * records a tag or a toast appears. Each test queues its reply in advance, and the dispatcher
 * blocks on that queue.
 */
package com.beltaNor.dress.project.tool.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.checkLogin.BeanCheckLogin;
import com.beltaNor.dress.project.module.business.item.checkLogin.RequestCheckLogin;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A Request class driven from a screen, as the screens use it, against a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFlowTest {

    /** The smallest screen: records what its presenter hands it. */
    public static class LoginScreen extends BaseActivity<RequestCheckLogin> {
        /**
         * tag stays null until the presenter calls back, and waitFor polls on it.
         */
        String tag;
        Object data;
        ResponseException error;

        @Override
        protected int getLayoutId() {
            // A platform layout is enough, because the screen shows nothing of its own.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initDataAndEvent() {
        }

        @Override
        protected RequestCheckLogin getPresenter() {
            // The presenter is built with the screen as its view, and logIn reaches it through
            // mPresenter.
            return new RequestCheckLogin(this);
        }

        void logIn(String phone, String code) {
            // The first argument, "login", is the tag that comes back in onNext or onError. Phone,
            // code and 1 are sent as phoneNumber, creditValue and type, as the first test asserts.
            mPresenter.work("login", phone, code, 1);
        }

        @Override
        public void onNext(String tag, Object data) {
            this.tag = tag;
            this.data = data;
        }

        /**
         * onError leaves data as it was, so a failed call shows as data still null.
         */
        @Override
        public void onError(String tag, ResponseException e) {
            this.tag = tag;
            this.error = e;
        }
    }

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own
     * reply queue.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * take() blocks the server's dispatch thread until a reply is queued, so a test must queue its
     * reply before logging in.
     */
    private final BlockingQueue<MockResponse> replies = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // An earlier test's App may still send its minute polls here; only the sign-in is answered.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Other paths get 404 straight away, so stray requests never use up the reply
                // meant for the sign-in.
                return request.getPath().endsWith("checkLogin") ? replies.take() : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(ApiClient.SERVERS_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty(ApiClient.SERVERS_PROPERTY);
    }

    /**
     * setup() creates the screen and its presenter before the sign-in is sent.
     */
    private LoginScreen login() {
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
        screen.logIn("13800000000", "1234");
        return screen;
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 s in all. On timeout it returns without failing, and
     * the asserts that follow report the missing result.
     */
    private static void waitFor(LoginScreen screen) throws InterruptedException {
        for (int i = 0; i < 200 && screen.tag == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postsJsonAndHandsTheBeanToTheViewUnderItsTag() throws Exception {
        replies.add(new MockResponse().setBody(
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"phoneNumber\":\"13800000000\",\"token\":\"t-1\",\"hasInfo\":true}}"));
        LoginScreen screen = login();
        waitFor(screen);

        // Requests come back in the order they arrived, so other paths, such as leftover polls,
        // are skipped until the sign-in.
        RecordedRequest request = server.takeRequest();
        while (!request.getPath().endsWith("checkLogin")) {
            request = server.takeRequest();
        }
        assertEquals("/members/user/api/ext/checkLogin", request.getPath());
        JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        assertEquals("13800000000", body.getString("phoneNumber"));
        assertEquals("1234", body.getString("creditValue"));
        assertEquals(1, body.getIntValue("type"));

        assertEquals("login", screen.tag);
        BeanCheckLogin bean = (BeanCheckLogin) screen.data;
        assertEquals("t-1", bean.getToken());
        assertTrue(bean.isHasInfo());
    }

    @Test
    public void aCodeOtherThan200IsToastedAndReachesOnErrorAsAnExpiredSessionDoes() throws Exception {
        replies.add(new MockResponse().setBody("{\"code\":400,\"message\":\"wrong code\",\"data\":null}"));
        LoginScreen screen = login();
        // Waits for the toast rather than the tag, because the toast is what this test checks
        // first.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        assertNull(screen.data);
        // The JSON code arrives as the string "400", and the message becomes both the toast text
        // and the error message.
        assertEquals("400", screen.error.getErrorCode());
        assertEquals("wrong code", screen.error.getErrorMessage());

        // This reply has no data field. Clearing tag makes waitFor wait for the new result instead
        // of returning on the old one.
        replies.add(new MockResponse().setBody("{\"code\":90021,\"message\":\"token expired\"}"));
        screen.tag = null;
        screen.logIn("13800000000", "1234");
        waitFor(screen);
        assertNull(screen.data);
        assertEquals("90021", screen.error.getErrorCode());
    }

    @Test
    public void aRefusedConnectionReachesOnErrorAsANetworkError() throws Exception {
        int port;
        // The socket closes at the end of the try block, so nothing listens on that port and the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // This replaces the address set in setUp for this test only; tearDown clears the property.
        System.setProperty(ApiClient.SERVERS_PROPERTY, "http://127.0.0.1:" + port + "/");
        LoginScreen screen = login();
        waitFor(screen);
        assertEquals("login", screen.tag);
        // A refused connection still reaches onError under the "login" tag, with the network error
        // code.
        assertEquals(ExceptionConvert.REQUEST_ERROR_NETWORK, screen.error.getErrorCode());
    }
}
