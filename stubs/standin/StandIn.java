// Stand-in for the servers the app calls (config server, ICP filing lookup, Baidu image API): one
// JDK HttpServer on 127.0.0.1 that routes by path whatever the host, answering from what it is
// sent and from the data files configs.json and icp.json next to this class.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

public class StandIn {
    private static final String JSON = "application/json;charset=utf-8";
    private static final String[] PAGES = {"隐私政策", "用户协议"};
    private static final long TOKEN_SECONDS = 30L * 24 * 3600;

    private final HttpServer server;
    private final JsonObject configs = JsonParser.parseString(read("configs.json")).getAsJsonObject();
    private final JsonArray records = JsonParser.parseString(read("icp.json")).getAsJsonArray();
    /** Issued access tokens and when each expires (ms). */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final AtomicLong logIds = new AtomicLong(System.currentTimeMillis());

    private StandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on an ephemeral port. */
    public static StandIn start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new StandIn();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A client that sends every request, whatever its scheme and host, here, keeping path and query. */
    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port()).build())
                .build())).build();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> in = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), in);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), in);
        Matcher page = Pattern.compile("/policy/(\\d+)$").matcher(path);
        if (path.endsWith("/api/queryConfigByKey")) {
            send(ex, 200, JSON, config(in.get("key")));
        } else if (path.endsWith("/api/getPolicyInfo")) {
            send(ex, 200, JSON, policyInfo(in.get("umengid"), in.get("channelId")));
        } else if (page.find() && Integer.parseInt(page.group(1)) < PAGES.length) {
            send(ex, 200, "text/html;charset=utf-8", policyPage(PAGES[Integer.parseInt(page.group(1))]));
        } else if (path.endsWith("/api/icp")) {
            send(ex, 200, JSON, icp(in.get("name")));
        } else if (path.endsWith("/oauth/2.0/token")) {
            token(ex, in);
        } else if (path.endsWith("/rest/2.0/image-process/v1/colourize")) {
            send(ex, 200, JSON, colourize(in.get("access_token"), in.get("image")));
        } else {
            send(ex, 404, "text/plain", "no route for " + path);
        }
    }

    private String config(String key) {
        JsonObject answer = new JsonObject();
        JsonElement config = key == null ? null : configs.get(key);
        if (config == null) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "no config for key " + key);
            return answer.toString();
        }
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        for (Map.Entry<String, JsonElement> field : config.getAsJsonObject().entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer.toString();
    }

    /** The agreement is asked for with umengid "<package>.UserRule", the policy with the package. */
    private String policyInfo(String umengid, String channelId) {
        JsonObject answer = new JsonObject();
        if (umengid == null || umengid.isEmpty()) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "umengid missing");
            return answer.toString();
        }
        int type = umengid.endsWith(".UserRule") ? 1 : 0;
        JsonObject obj = new JsonObject();
        obj.addProperty("id", type);
        obj.addProperty("privUid", umengid);
        obj.addProperty("privContent", PAGES[type]);
        obj.addProperty("channelId", channelId == null ? "" : channelId);
        obj.addProperty("pageUrl", "policy/" + type);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        answer.add("obj", obj);
        return answer.toString();
    }

    /** Defines the setCompany and textModify functions PrivacyActivity calls. */
    private static String policyPage(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>"
                + "function setCompany(n){document.getElementById('c').textContent=n}"
                + "function textModify(n){document.getElementById('a').textContent=n}"
                + "</script></head><body><h1>" + title + "</h1><p><span id=\"a\">本应用</span>由"
                + "<span id=\"c\">本公司</span>提供，使用前请阅读本" + title + "。</p></body></html>";
    }

    /** Records whose app name, unit name or licence number is the name; none gives no data. */
    private String icp(String name) {
        JsonArray found = new JsonArray();
        for (JsonElement record : records) {
            JsonObject r = record.getAsJsonObject();
            for (String field : new String[]{"serviceName", "unitName", "serviceLicence"}) {
                if (r.get(field).getAsString().equals(name)) {
                    found.add(r);
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        if (found.size() == 0) {
            // ProviderActivity shows "App未备案" only for a non-200 code or no data
            answer.addProperty("code", 201);
            answer.addProperty("msg", "no record for " + name);
            return answer.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("list", found.toString());
        answer.addProperty("code", 200);
        answer.add("data", data);
        return answer.toString();
    }

    /**
     * Any non-empty client_id and client_secret get a token here, whereas Baidu's token endpoint
     * issues one only for the credentials of a registered application.
     */
    private void token(HttpExchange ex, Map<String, String> in) throws IOException {
        JsonObject answer = new JsonObject();
        if (!"client_credentials".equals(in.get("grant_type"))) {
            answer.addProperty("error", "unsupported_grant_type");
            answer.addProperty("error_description", "The authorization grant type is not supported");
        } else if (isEmpty(in.get("client_id")) || isEmpty(in.get("client_secret"))) {
            answer.addProperty("error", "invalid_client");
            answer.addProperty("error_description", "unknown client id");
        } else {
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", TOKEN_SECONDS);
            send(ex, 200, JSON, answer.toString());
            return;
        }
        send(ex, 401, JSON, answer.toString());
    }

    /** The sent picture with its brightness turned into warm sepia tones, as JPEG in base64. */
    private String colourize(String token, String image) throws IOException {
        long logId = logIds.incrementAndGet();
        Long expiry = token == null ? null : tokens.get(token);
        // Only tokens in this server's own tokens map are accepted, so a token that Baidu itself
        // issued still gets error 110 here.
        if (expiry == null) return error(logId, 110, "Access token invalid or no longer valid");
        if (expiry < System.currentTimeMillis()) return error(logId, 111, "Access token expired");
        if (isEmpty(image)) return error(logId, 216200, "empty image");
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
        if (in == null) return error(logId, 216201, "image format error");
        int w = in.getWidth(), h = in.getHeight();
        if (Math.min(w, h) < 10 || Math.max(w, h) > 5000) return error(logId, 216202, "image size error");
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = in.getRGB(x, y);
                // Baidu's colourize service adds colour to a black-and-white picture, but here
                // each pixel only gets its luminance (weights 299, 587 and 114 per thousand),
                // which is then tinted, so the picture's own hues are lost. For example, pure red
                // (255,0,0) gives a luminance of 76 and comes out as red 116, green 96 and blue
                // 60.
                int lum = (299 * (rgb >> 16 & 255) + 587 * (rgb >> 8 & 255) + 114 * (rgb & 255)) / 1000;
                out.setRGB(x, y, Math.min(255, lum + 40) << 16 | Math.min(255, lum + 20) << 8 | lum * 4 / 5);
            }
        }
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", jpg);
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", logId);
        answer.addProperty("image", Base64.getEncoder().encodeToString(jpg.toByteArray()));
        return answer.toString();
    }

    private static String error(long logId, int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", logId);
        answer.addProperty("error_code", code);
        answer.addProperty("error_msg", msg);
        return answer.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** From the classpath if it is there, else from stubs/standin/ under the working directory. */
    private static String read(String name) {
        InputStream found = StandIn.class.getResourceAsStream(name);
        try (InputStream in = found != null ? found : new FileInputStream("stubs/standin/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + name + " not found", e);
        }
    }
}
