/*
 * Stand-in for the app's server, for runs and tests here. The real backend can't be had, so this
 * small server answers the same JSON calls from in-memory state loaded from seed.json. It also
 * plays the SMS gateway: every code it "sends" is printed and kept (lastSmsCode).
 *
 * The app POSTs to http://api.backend.example/; point the JVM at this server with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>. Any path is accepted.
 * A GET for a .jpg/.png (the image host's urls) answers a picture of the url's w x h (Images).
 * Request body: {v, osv, at, m, ts, oid, sig, dc, did, paramlist}; paramlist is a JSON string with
 * the call's parameters, the AccessToken header carries the token (the signature is not checked).
 * Reply: {"code":0,"msg":"ok","data":...}; -2 = no valid token; -1 = failure, msg is shown.
 *
 * Seed accounts (mobile / password):
 *   13800000001 / test123  u1001 "Dr. Li", verified        <- the test account
 *   13800000002 / test123  u1002, no nick, not verified
 *   13900000003 / pass123  u1003 "Dr. Wang", verified
 *   13900000004 / pass123  u1004 "Zhang", verification pending
 *
 * Start: java -cp <classes>:fastjson.jar stubserver.StubServer [port]   (default 8089, 0 = free)
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StubServer {
    private final HttpServer http;
    private final Api api;

    private StubServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    /** Starts a server with fresh state from the seed on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            Api api = new Api(State.fromSeed());
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", ex -> {
                byte[] out = new byte[0];
                int status = 404;
                try (InputStream in = ex.getRequestBody()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    if ("POST".equals(ex.getRequestMethod())) {
                        out = api.handle(body, ex.getRequestHeaders().getFirst("AccessToken"))
                                .getBytes(StandardCharsets.UTF_8);
                        status = 200;
                    }
                }
                String type = "application/json; charset=utf-8";
                if ("GET".equals(ex.getRequestMethod()) && Images.isImage(ex.getRequestURI())) {
                    out = Images.image(ex.getRequestURI());
                    status = 200;
                    type = Images.type(ex.getRequestURI());
                }
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
                ex.getResponseBody().write(out);
                ex.close();
            });
            http.start();
            return new StubServer(http, api);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The state this server works on (users, courses, news, topics, messages, ...). */
    public State state() {
        return api.state;
    }

    /** The last SMS code sent to this mobile (any type), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (api) {
            return api.state.lastSms.get(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server listening on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
