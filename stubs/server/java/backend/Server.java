// Stands for the app's backends: the JSON backend (HttpApiUrl), the form backend (HttpsApiUrl) and the file host.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One loopback server on a free port. /api/&lt;path&gt; is the JSON backend: a JSON body in,
 * {"data": answer, "err": 0} out with HTTP 200, a refusal as its HTTP status. /apiv1/&lt;path&gt; is the form
 * backend: query or form fields in, always HTTP 200 with {"head":{"_statuscode","_statusmsg"},
 * "body":{"data": answer}}, "0" for success, a refusal's code otherwise. The pages of outside web
 * services (signing, payment) are answered at their paths; any other path is the file host. Each area class adds its endpoints with api() and apiv1(); requests are answered one at a
 * time, so the state needs no locks.
 */
public class Server {
    /** How long after a reply the server still counts as busy: the client parses and posts it. */
    private static final long REPLY_GRACE_MS = 300;
    private static final Gson GSON = new Gson();

    public final State state;
    public final SmsGateway sms;
    public final CertificationApi certification;
    private final FileHost files;
    private final Map<String, Endpoint> api = new HashMap<>();
    private final Map<String, Endpoint> apiv1 = new HashMap<>();
    private final Map<String, Endpoint> pages = new HashMap<>();
    private final HttpServer http;
    private final AtomicInteger active = new AtomicInteger();
    private volatile long lastReply;

    /** What an endpoint does: its answer becomes the reply's data. */
    public interface Endpoint {
        Object answer(Request request) throws Refusal;
    }

    /** Loads the seed file, adds every area's endpoints and starts on 127.0.0.1 at a free port. */
    public Server(Path seed) throws IOException {
        state = new State(seed);
        sms = new SmsGateway(state);
        files = new FileHost(state, seed.resolveSibling("files"));
        new AccountApi(this);
        new CommonApi(this);
        new ProjectsApi(this);
        new InvestmentApi(this);
        new ChatApi(this);
        certification = new CertificationApi(this);
        new MineApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The JSON backend's endpoint at HttpApiUrl.url + path. */
    public void api(String path, Endpoint endpoint) {
        api.put(path, endpoint);
    }

    /** The form backend's endpoint at HttpsApiUrl.url + path. */
    public void apiv1(String path, Endpoint endpoint) {
        apiv1.put(path, endpoint);
    }

    /**
     * A page of an outside web service (signing, payment) at path, whatever host the address
     * names: an answer that is a URI redirects there, any other answer is the page's text.
     */
    public void page(String path, Endpoint endpoint) {
        pages.put(path, endpoint);
    }

    /** scheme://host:port/ of the server. */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Whether a request is being answered, or was answered too recently for its reply to be handled. */
    public boolean busy() {
        return active.get() > 0 || System.currentTimeMillis() - lastReply < REPLY_GRACE_MS;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        active.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange);
            if (path.startsWith("/api/")) {
                answerJson(exchange, api.get(path.substring("/api/".length())), request);
            } else if (path.startsWith("/apiv1/")) {
                answerForm(exchange, apiv1.get(path.substring("/apiv1/".length())), request);
            } else if (pages.containsKey(path.substring(1))) {
                answerPage(exchange, pages.get(path.substring(1)), request);
            } else {
                files.handle(exchange, path.substring(1), request);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
            lastReply = System.currentTimeMillis();
            active.decrementAndGet();
        }
    }

    private void answerJson(HttpExchange exchange, Endpoint endpoint, Request request) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        if (endpoint == null) {
            status = 404;
            reply.addProperty("message", "no such endpoint");
        } else {
            try {
                reply.add("data", GSON.toJsonTree(endpoint.answer(request)));
                reply.addProperty("err", 0);
            } catch (Refusal refusal) {
                status = refusal.code;
                reply.addProperty("message", refusal.getMessage());
            }
        }
        sendJson(exchange, status, reply);
    }

    private void answerForm(HttpExchange exchange, Endpoint endpoint, Request request) throws IOException {
        if (endpoint == null) {
            sendJson(exchange, 404, new JsonObject());
            return;
        }
        JsonObject head = new JsonObject();
        JsonObject body = new JsonObject();
        try {
            body.add("data", GSON.toJsonTree(endpoint.answer(request)));
            head.addProperty("_statuscode", "0");
            head.addProperty("_statusmsg", "成功");
        } catch (Refusal refusal) {
            head.addProperty("_statuscode", String.valueOf(refusal.code));
            head.addProperty("_statusmsg", refusal.getMessage());
        }
        JsonObject reply = new JsonObject();
        reply.add("head", head);
        reply.add("body", body);
        sendJson(exchange, 200, reply);
    }

    private void answerPage(HttpExchange exchange, Endpoint endpoint, Request request) throws IOException {
        Object answer;
        try {
            answer = endpoint.answer(request);
        } catch (Refusal refusal) {
            answer = refusal.getMessage();
        }
        if (answer instanceof URI) {
            exchange.getResponseHeaders().set("Location", answer.toString());
            send(exchange, 302, "text/html; charset=utf-8", new byte[0]);
        } else {
            send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + answer + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    static void sendJson(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
