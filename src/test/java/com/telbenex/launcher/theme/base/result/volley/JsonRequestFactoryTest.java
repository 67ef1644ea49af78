/*
 * Sends requests built by JsonRequestFactory through the shared Volley queue to a loopback
 * HttpServer and checks what reaches the ResultListener. setUp points the theme.server.url system
 * property at that server, so ThemeListRequest paths are built against it. The handler records the
 * raw query of each request and answers with the JSON held in reply. Outcomes become strings: a
 * parsed value gives success, an unreadable reply gives failure code 2 and an unreachable port
 * gives failure code 0.
 */
package com.telbenex.launcher.theme.base.result.volley;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;
import com.telbenex.launcher.theme.base.result.callback.listener.ResultListener;
import com.telbenex.launcher.theme.base.result.volley.request.RequestTarget;
import com.telbenex.launcher.theme.base.result.volley.request.ThemeListRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestFactoryTest {
    /**
     * Reads theme.name; when the reply has no theme object, optJSONObject returns null and the
     * optString call throws, which the factory reports as code 2.
     */
    private static final JsonRequestFactory.JsonParser<String> NAME =
            realData -> realData.optJSONObject("theme").optString("name");

    private HttpServer server;
    private String query;
    private String reply;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] body = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The trailing slash is kept because request paths append names such as detail directly
        // after it, as the expected URL shows.
        System.setProperty("theme.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("theme.server.url");
    }

    @Test
    public void listRequestReachesTheServerAndDeliversTheParsedResult() {
        reply = "{\"theme\":{\"name\":\"teddy\"}}";
        ThemeListRequest request = new ThemeListRequest(ThemeListRequest.TLIST_PATH);
        request.configureList("3", "0");

        assertEquals("success teddy", send(request.getPath(), NAME));
        // pos and offset come from configureList's two arguments; the other parameters are fixed
        // by the request.
        assertEquals("pid=1&pos=3&detail=1&offset=0&v=3&themev=5.0&count=21&vga=320x470", query);
    }

    @Test
    public void detailPathNamesThePackageAndEncodesValues() {
        ThemeListRequest request = new ThemeListRequest(ThemeListRequest.DETAIL_PATH);
        request.configureDetail("2", "10");
        request.setThemeId("a b&c");

        // The theme id is form-encoded: the space becomes + and & becomes %26, so it cannot split
        // the query.
        assertEquals(System.getProperty("theme.server.url") + "detail?pid=1&pos=2&detail=1&offset=10&v=3"
                + "&themev=5.0&count=10&vga=320x470&pkgname=cute.bear.teddy.icon.pack.launcher&theme_id=a+b%26c",
                request.getPath());
    }

    @Test
    public void replyTheParserCannotReadGivesCode2() {
        reply = "{\"other\":1}";
        String url = new ThemeListRequest(ThemeListRequest.RECOM_PATH).getPath();

        assertEquals("failure 2", send(url, NAME));
        // A parser returning null fails with the same code as one that throws.
        assertEquals("failure 2", send(url, realData -> null));
    }

    @Test
    public void closedPortGivesCode0() throws Exception {
        // Binding to port 0 and closing at once yields a port with no listener, so the connection
        // is refused.
        ServerSocket socket = new ServerSocket(0);
        socket.close();

        assertEquals("failure 0", send("http://127.0.0.1:" + socket.getLocalPort() + "/tlist?", NAME));
    }

    private static String send(String url, JsonRequestFactory.JsonParser<String> parser) {
        final String[] outcome = new String[1];
        RequestQueue queue = RequestQueueFactory.getRequestQueue(RuntimeEnvironment.getApplication());
        queue.add(JsonRequestFactory.create(url, null, new ResultListener<String>() {
            public void onSuccess(RequestTarget target, String result) {
                outcome[0] = "success " + result;
            }

            public void onFailure(RequestTarget target, int code, Throwable error) {
                outcome[0] = "failure " + code;
            }
        }, parser));
        // Volley delivers results through the main looper, which Robolectric runs only when idled,
        // so the loop pumps it for up to 10 seconds and returns null on timeout.
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return outcome[0];
    }
}
