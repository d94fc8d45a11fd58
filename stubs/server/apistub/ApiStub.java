/*
 * Stand-in for the app's API server (the real one cannot be had here): a small working HTTP server
 * on 127.0.0.1 that keeps its state in memory, seeded from stubs/server/seed.json. The app reaches
 * it through the base-URL setting R.string.api_base_url. Each area of the app has its routes in one
 * *Routes class of this package; an OTP it sends is printed as an SMS gateway would deliver it.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public final class ApiStub {
    /** The port of R.string.api_base_url; another one (system property api.port) is handed to ApiClient as api.base.url. */
    public static final int PORT = Integer.getInteger("api.port", 8765);

    public interface Handler {
        /** Returns the object to send as JSON (status 200), or a {@link Reply} for another status. */
        Object handle(Request request) throws Exception;
    }

    public static final class Reply {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        /** A query parameter, else a form field, else a top-level field of a JSON body; null when absent. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (body == null || body.isEmpty()) return null;
            if (body.trim().startsWith("{")) {
                JsonObject object = GSON.fromJson(body, JsonObject.class);
                return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
            }
            return parseForm(body).get(name);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static ApiStub running;

    public final State state;
    public final LoginRoutes login;
    public final DashboardRoutes dashboard;
    public final CouponRoutes coupons;
    public final RedemptionRoutes redemption;
    public final ProfileRoutes profile;
    public final SupportRoutes support;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    private ApiStub() throws IOException {
        state = State.seed(ApiStub.class.getResourceAsStream("/seed.json"));
        login = new LoginRoutes(this);
        dashboard = new DashboardRoutes(this);
        coupons = new CouponRoutes(this);
        redemption = new RedemptionRoutes(this);
        profile = new ProfileRoutes(this);
        support = new SupportRoutes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once per process (later calls return the running one). */
    public static synchronized ApiStub start() {
        if (running == null) {
            try {
                running = new ApiStub();
                if (PORT != 8765) System.setProperty("api.base.url", "http://127.0.0.1:" + PORT + "/");
            } catch (IOException e) {
                throw new IllegalStateException("API stand-in could not start on port " + PORT, e);
            }
        }
        return running;
    }

    /** Registers a handler for a method and an exact path such as "api/login/generateOtp" (no leading slash). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** A fresh 4-digit OTP, printed as an SMS gateway would deliver it. */
    public String sendOtp(String to, String purpose) {
        String otp = String.valueOf(1000 + new Random().nextInt(9000));
        System.out.println("[sms to " + to + "] " + purpose + " OTP: " + otp);
        return otp;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
        Object result;
        int status = 200;
        try {
            if (handler == null) {
                result = new Reply(404, "no route " + exchange.getRequestMethod() + " " + path);
            } else {
                synchronized (state) {
                    result = handler.handle(new Request(exchange.getRequestMethod(), path, query, headers, body));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new Reply(500, String.valueOf(e));
        }
        if (result instanceof Reply) {
            status = ((Reply) result).status;
            result = ((Reply) result).body;
        }
        byte[] out = (result instanceof String && status != 200 ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
