/*
 * Submits the feedback form to a local MockWebServer, whose address reaches the app through the
 * feedback.url system property. A fresh server is started before each test, and afterwards the
 * property is cleared and the server stopped. submit fills the three fields and taps send. The
 * reply is handled off the main thread, so toastWithin polls until a toast text appears.
 */
package com.selrevan.highschool;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Feedback posted to a feedback server on this machine, through the feedback.url setting.
 */
public class FeedbackTest extends HostTest {
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set before any screen starts so the app reads this address.
        System.setProperty("feedback.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so later tests do not post to a stopped server.
        System.clearProperty("feedback.url");
        server.shutdown();
    }

    private static Activity submit(String content, String qq, String weixin) throws Exception {
        Activity feedback = open("csjhigh://feedback");
        ((EditText) feedback.findViewById(R.id.content)).setText(content);
        ((EditText) feedback.findViewById(R.id.contactqq)).setText(qq);
        ((EditText) feedback.findViewById(R.id.contactweixin)).setText(weixin);
        feedback.findViewById(R.id.yijianBtn).performClick();
        return feedback;
    }

    /** The answer comes on another thread; its toast is posted to the main looper. */
    private static String toastWithin(int seconds) throws Exception {
        // Runs seconds*20 rounds of 50 ms, so toastWithin(5) waits at most 100 rounds; it returns
        // null if no toast came.
        for (int i = 0; i < seconds * 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyContentIsNotSent() throws Exception {
        submit("", "123", "");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Empty content is turned down before any request is made.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void feedbackIsPostedWithItsContactsAndSucceeds() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":\"success\"}"));
        submit("单词很有用", "12345", "wx_abc");
        assertEquals("提交成功", toastWithin(5));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/feedback", request.getPath());
        // The body is URL-decoded so the Chinese text and the separators can be matched as plain
        // strings.
        String form = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("content=单词很有用"));
        // Both contacts are joined into one contact field with QQ and 微信 labels.
        assertTrue(form, form.contains("contact=QQ : 12345 | 微信 : wx_abc"));
        assertTrue(form, form.contains("sence=com.selrevan.highschool_1.0"));
        // userid comes first and is 36 hex digits and dashes, the shape of a UUID string.
        assertTrue(form, form.matches("userid=[0-9a-f-]{36}&.*"));
    }

    @Test
    public void aFailAnswerOrNoServerToastsFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":\"fail\"}"));
        submit("hello", "", "");
        assertEquals("提交失败", toastWithin(5));

        // Clears the first toast so the second wait sees only the new one.
        ShadowToast.reset();
        // With no server the request fails outright, and the app shows the same failure toast. The
        // wait allows for the connection error.
        server.shutdown();
        submit("hello", "", "");
        assertEquals("提交失败", toastWithin(10));
    }
}
