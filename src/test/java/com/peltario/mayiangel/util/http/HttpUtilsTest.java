/*
 * Runs the HttpUtils request builders against a local JDK HttpServer on a free port, then checks
 * both what the server received and what reached the callback. The server handler writes each
 * request into seenRequest and picks its reply by path. The callbacks write result and
 * resultThread. awaitResult polls until result is set, idling the Robolectric main looper so that
 * callbacks posted to the main thread can run. After each test the server property is cleared and
 * the server is stopped.
 */
package com.peltario.mayiangel.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.MediaType;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private HttpServer server;
    private String base;
    /**
     * Written on the server's thread as method, URI with query, a space, then the body, so a
     * request with no body ends in a space.
     */
    private String seenRequest;
    /** What reached a callback: "error <status>" or "response <status> <value>", and on which thread. */
    private String result;
    /**
     * Compared with the main looper's thread to show where the callback ran.
     */
    private Thread resultThread;

    /**
     * Target of the JSON reply in the second test; its field names match the keys realName and
     * classType that the server sends.
     */
    static class Member {
        String realName;
        int classType;
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seenRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
            // Any path containing "refused" gets 426 with "{}", and every other path gets 200 with
            // the member JSON.
            boolean refused = exchange.getRequestURI().getPath().contains("refused");
            byte[] reply = (refused ? "{}" : "{\"realName\":\"张三\",\"classType\":2}").getBytes(StandardCharsets.UTF_8);
            // The length passed must be the byte count, not the character count, because each
            // Chinese character in the name takes three UTF-8 bytes.
            exchange.sendResponseHeaders(refused ? 426 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // base ends in "/", so base + "ok/" gives the path /ok/.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // Cleared so that a server address set by one test cannot redirect requests in a later
        // one.
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
        server.stop(0);
    }

    /**
     * Gives up silently after five seconds, and the assertions that follow then fail on a null
     * result; idling the main looper on each round runs callbacks that were posted there and would
     * otherwise stay queued.
     */
    private void awaitResult() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private StringCallback stringCallback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
                resultThread = Thread.currentThread();
                result = "error " + status;
            }

            @Override
            public void onResponse(String response, int id, int status) {
                resultThread = Thread.currentThread();
                result = "response " + status + " " + response;
            }
        };
    }

    @Test
    public void replyOutside2xxReachesOnErrorWithItsStatusAndBothArriveOnTheMainThread() throws Exception {
        // GET params are expected in the query string, so the server records "GET
        // /refused/?_token=t " with an empty body.
        HttpUtils.get().url(base + "refused/").addParams("_token", "t").build().execute(stringCallback());
        awaitResult();
        assertEquals("error 426", result);
        assertSame(Looper.getMainLooper().getThread(), resultThread);
        assertEquals("GET /refused/?_token=t ", seenRequest);

        // Reset, otherwise awaitResult would return at once with the first call's result.
        result = null;
        // POST params are expected as a form body, so the server records "id=7" and no query
        // string.
        HttpUtils.post().url(base + "ok/").addParams("id", "7").build().execute(stringCallback());
        awaitResult();
        assertEquals("response 200 {\"realName\":\"张三\",\"classType\":2}", result);
        assertSame(Looper.getMainLooper().getThread(), resultThread);
        assertEquals("POST /ok/ id=7", seenRequest);
    }

    @Test
    public void fixedAddressGoesToTheServerPropertyAndTheBodyBecomesTheCallbacksType() throws Exception {
        // The test relies on HttpApiUrl.url resolving to the address set in this property, so the
        // request reaches the local server under /member/info/.
        System.setProperty(HttpUtils.SERVER_PROPERTY, base);
        // A one-element array, so the anonymous callback can hand the parsed object back to the
        // test.
        final Member[] member = new Member[1];
        HttpUtils.postString().url(HttpApiUrl.url + "member/info/")
                .content("{\"userId\":5}")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new JsonCallback<Member>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        result = "error " + status;
                    }

                    @Override
                    public void onResponse(Member response, int id, int status) {
                        member[0] = response;
                        result = "response " + status;
                    }
                });
        awaitResult();
        assertEquals("response 200", result);
        assertEquals("POST /member/info/ {\"userId\":5}", seenRequest);
        // Also checks that the UTF-8 body was decoded correctly.
        assertEquals("张三", member[0].realName);
        assertEquals(2, member[0].classType);
    }
}
