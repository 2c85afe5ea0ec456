/*
 * Drives RequestTask against a local TestServer and records each message it posts to a main-looper
 * Handler. A successful request gives what 1, then what 3 with the raw body. An HTTP 500 ends in
 * what 7 carrying the parsed BaseJson. A request to a stopped server ends in what 4.
 */
package com.pelvolix.mlds.component.http;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.common.base.bean.BaseJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The what codes that every handler of the app switches on. */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    @Test
    public void answersOnTheHandlerWithTheProtocolCodes() throws Exception {
        TestServer server = new TestServer().answer("ok", "{\"result\":\"1\"}").answer("bad", 500, "{\"msg\":\"服务维护中\"}");
        List<Message> messages = new ArrayList<>();
        // Each message is copied with Message.obtain because the looper recycles the original once
        // the callback returns.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));

        RequestTask.task(RequestTask.getUrl("ok"), RequestParams.of("class_id", "c 1"), handler);
        await(() -> messages.size() == 2);
        assertEquals(1, messages.get(0).what);
        assertEquals(3, messages.get(1).what);
        assertEquals("{\"result\":\"1\"}", messages.get(1).obj);
        // The server's log keeps the endpoint path together with the query it received.
        assertEquals("ok?class_id=c 1", server.requests.get(0));

        RequestTask.task(RequestTask.getUrl("bad"), null, handler);
        await(() -> messages.size() == 4);
        assertEquals(7, messages.get(3).what);
        assertEquals("服务维护中", ((BaseJson) messages.get(3).obj).getMsg());

        server.stop();
        // With the server stopped, the request cannot be answered, and its second message is what
        // 4.
        RequestTask.sourceTask(server.url("ok"), null, handler);
        await(() -> messages.size() == 6);
        assertEquals(4, messages.get(5).what);
        assertTrue(messages.get(5).obj instanceof BaseJson);
    }
}
