/*
 * Checks ReadFromHttpTask against an in-process HTTP server on a free local port. /login answers
 * with a Set-Cookie header, and /cookie echoes back the Cookie header it received. With
 * WITH_COOKIES, the cookie from one request is sent on the next; without it none is sent. A
 * refused connection must reach onError.
 */
package ua.a5.riddles.it.tasks;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.a5.riddles.it.AppRun;

@RunWith(RobolectricTestRunner.class)
public class ReadFromHttpTaskTest {

    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose any free port, which is read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/login", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "session=42; Path=/");
            answer(exchange, "welcome");
        });
        server.createContext("/cookie", exchange -> answer(exchange, "cookie: " + exchange.getRequestHeaders().getFirst("Cookie")));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Declaring the exact length lets the client read a fixed-length body; close() then ends
        // the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        AppRun.reset();
    }

    private String read(String... params) throws Exception {
        // A one-element array lets the anonymous callback store the result. It stays null if
        // neither callback ran.
        final String[] result = new String[1];
        new ReadFromHttpTask(new ReadFromHttpTask.Callback() {
            @Override
            public void onSuccess(String body) {
                result[0] = body;
            }

            @Override
            public void onError() {
                result[0] = "error";
            }
        }).execute(params);
        // settle lets both the background work and the callback posted to the main thread run
        // before result is read.
        AppRun.settle();
        return result[0];
    }

    @Test
    public void bodyReachesOnSuccessAndCookiesAreSentAgain() throws Exception {
        assertEquals("welcome", read(url + "/login", ReadFromHttpTask.WITH_COOKIES));
        // The session cookie set by /login is sent back here, so the echo shows session=42.
        assertEquals("cookie: session=42", read(url + "/cookie", ReadFromHttpTask.WITH_COOKIES));
        // Without WITH_COOKIES no Cookie header arrives, getFirst returns null, and the echo reads
        // "cookie: null".
        assertEquals("cookie: null", read(url + "/cookie"));
    }

    @Test
    public void refusedConnectionReachesOnError() throws Exception {
        int closedPort;
        // Binding a socket and then closing it yields a port that nothing is listening on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("error", read("http://127.0.0.1:" + closedPort + "/"));
    }
}
