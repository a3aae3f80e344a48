/*
 * Runs a local HTTP server bound to 127.0.0.1. Each request is routed by its lower-cased path to
 * one of four kinds of handler: stored uploads, generated single-colour PNGs, WeChatAuthStub, or
 * the handlers registered by the *Api classes. The registered handlers run one at a time under the
 * shared State lock. Their answers always go out with HTTP status 200, and the JSON envelope's
 * code carries 200, 400, 404 or 500.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stands in for the app's backend: the POST api/... calls under UrlUtil.Url, the GET app-version
 * check under UrlUtil.Url_version, the files that api/login/uploads stores (GET uploads/...), plain
 * placeholder images (GET img/NAME.png) and, through WeChatAuthStub, the WeChat sign-in service.
 * HTTP on com.sun.net.httpserver, form / multipart / query parsing, case-free routing, and the
 * {code, msg, content} envelope (200 = success) live here; the endpoints are in the *Api classes.
 * Field names chosen for beans read with Gson or built by screens written elsewhere:
 * api/center/HuoBiInfo rows {name, price, iconUrl}; api/red/RedLog rows {id, user_id, status:int,
 * score, create_time_text, receive_score, receive_num, wait_score, wait_num, back_score};
 * sign-in prizes (api/center/SignInList list) {id, name, days, score, sign "0|1", continuity_sign "0|1"}.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request: its parameters (query, form or multipart), uploaded files and the state. */
    static class Req {
        final State st;
        final Map<String, String> params = new HashMap<>();
        final Map<String, State.Upload> files = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        Req(State st) {
            this.st = st;
        }

        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                throw new Fail("请输入正确的数额");
            }
        }

        int page() {
            return Math.max(1, i("page"));
        }

        State.User user() {
            return userOf("user_id");
        }

        State.User userOf(String key) {
            State.User u = st.user(i(key));
            if (u == null) throw new Fail("用户不存在");
            return u;
        }
    }

    /** Answers {code: 400, msg} with a message the app shows. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    /** An endpoint: answers a whole envelope (a JSON object with code and msg) or just its content. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    static final int PAGE = 10;
    private final HttpServer http;
    private final State state;
    private final Map<String, Api> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        AccountApi.register(this);
        PostApi.register(this);
        CommunityApi.register(this);
        CoinApi.register(this);
        MeApi.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return state.base;
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    void on(String path, Api api) {
        routes.put(path.toLowerCase(Locale.ROOT), api);
    }

    // ---- envelope helpers -----------------------------------------------------------------

    static JsonObject ok(Object content) {
        return ok("成功", content);
    }

    static JsonObject ok(String msg, Object content) {
        return o("code", 200, "msg", msg, "content", content);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof Double ? num((Double) kv[i + 1]) : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Whole numbers without ".0", others with two decimals. */
    static JsonElement num(double d) {
        return d == Math.rint(d) ? new JsonPrimitive((long) d) : new JsonPrimitive(BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP));
    }

    static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static <T> List<T> page(List<T> all, Req r) {
        return all.stream().skip((long) (r.page() - 1) * PAGE).limit(PAGE).collect(Collectors.toList());
    }

    // ---- HTTP -----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String lower = path.toLowerCase(Locale.ROOT);
            Req r = new Req(state);
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = r.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) parseMultipart(body, type, r);
            else parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            if (lower.startsWith("uploads/")) {
                State.Upload f;
                synchronized (state) {
                    f = state.upload(path.split("/")[1]);
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(f.name), f.bytes);
                return;
            }
            if (lower.startsWith("img/")) {
                send(ex, 200, "image/png", image(path));
                return;
            }
            if (lower.startsWith("sns/")) {
                send(ex, 200, "application/json; charset=utf-8", WeChatAuthStub.handle(lower, r).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api api = routes.get(lower);
            JsonElement answer;
            if (api == null) answer = o("code", 404, "msg", "接口不存在", "content", null);
            else {
                try {
                    synchronized (state) {
                        Object res = api.call(r);
                        boolean envelope = res instanceof JsonObject && ((JsonObject) res).has("code") && ((JsonObject) res).has("msg");
                        answer = envelope ? (JsonObject) res : ok(res);
                    }
                } catch (Fail f) {
                    answer = o("code", 400, "msg", f.getMessage(), "content", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o("code", 500, "msg", "服务器错误", "content", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** A plain 64x64 picture in one colour taken from its name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Fields go to params, file parts to files (bytes kept as sent). */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                State.Upload f = new State.Upload();
                f.name = new String(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                f.bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                r.files.put(name, f);
            } else {
                r.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
