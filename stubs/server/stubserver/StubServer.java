/*
 * Serves each request by reading the body and query, then routing it while holding the server's
 * lock, which the test accessors also take, so the in-memory maps are changed by one caller at a
 * time; a runtime exception becomes a 500 reply carrying its text. The token, registration, image,
 * parameter-file and payment-callback paths need no login. Every other path needs a Bearer access
 * token that has not expired and belongs to a known number; its first path segment and the decoded
 * rest are passed with that user's data to Endpoints. Date placeholders in data.json string values
 * are replaced once, at start-up.
 */
package stubserver;

// Stand-in for the operator's REST API (the real one can't be had here): the app's MobileApi,
// MobilePostpaidApi and MobilePrepaidApi endpoints, the OAuth2 token endpoint, the registration
// endpoints (o/getotp, o/verifycode, o/setpassword), marketplace images and the app-parameters
// file, all on the JDK's HttpServer. Users and their data come from stubs/server/data.json and
// changes live in memory while it runs.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final JsonObject settings;
    final JsonObject catalog;
    /** msisdn (3876xxxxxxx) -> that user's data */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** access token -> {msisdn, expires (epoch ms)} */
    private final Map<String, String[]> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** msisdn -> {code, sent count} of the registration code last sent to that number */
    private final Map<String, String[]> otps = new HashMap<>();
    /** order id -> order */
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    long nextOrderId = 700001;
    private final Map<String, byte[]> images = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final Endpoints endpoints = new Endpoints(this);
    private final HttpServer http;
    private final ExecutorService executor;

    private StubServer(JsonObject data, int port) throws IOException {
        resolveDates(data);
        settings = data.getAsJsonObject("settings");
        catalog = data.getAsJsonObject("catalog");
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("msisdn").getAsString(), u.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : catalog.getAsJsonObject("imageColors").entrySet()) {
            images.put(e.getKey(), png(Color.decode(e.getValue().getAsString())));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- Java API for tests and main ----

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the data of stubs/server/data.json. */
    public static StubServer start(int port) {
        try {
            String text = new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8);
            return new StubServer(JsonParser.parseString(text).getAsJsonObject(), port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The registration code last sent to that number (any accepted form), or null. */
    public synchronized String lastOtp(String msisdn) {
        String[] otp = otps.get(normalize(msisdn));
        return otp == null ? null : otp[0];
    }

    /** A copy of the user's current data (the keys of data.json), or null. */
    public synchronized JsonObject userData(String msisdn) {
        JsonObject u = users.get(normalize(msisdn));
        return u == null ? null : u.deepCopy();
    }

    /** A copy of the payment order, or null. */
    public synchronized JsonObject order(long orderId) {
        JsonObject o = orders.get(orderId);
        return o == null ? null : o.deepCopy();
    }

    /** Marks the order paid (as the payment provider would report it) and applies it. */
    public synchronized void markOrderPaid(long orderId) {
        endpoints.settleOrder(orders.get(orderId), true, "0000");
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url() + " (data: " + dataFile() + ")");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            Reply reply;
            synchronized (this) {
                reply = route(ex, path, query, body);
            }
            send(ex, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, new Reply(500, "text/plain", e.toString()));
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String path, Map<String, String> query, String body) {
        if (path.equals("oauth/token")) {
            return token(form(body));
        }
        if (path.equals("o/getotp")) {
            return Reply.text(getOtp(query.get("userId")));
        }
        if (path.equals("o/verifycode")) {
            return Reply.text(verifyCode(query.get("userId"), query.get("code")));
        }
        if (path.equals("o/setpassword")) {
            return Reply.text(setPassword(query.get("userId"), query.get("code"), query.get("password")));
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            byte[] png = images.get(path.substring(4, path.length() - 4));
            return png == null ? Reply.notFound() : new Reply(200, "image/png", png);
        }
        if (path.endsWith("android_app_playstore_parametri.txt")) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement part : catalog.getAsJsonArray("appParameters")) {
                sb.append('|').append(part.getAsString());
            }
            return Reply.text(sb.substring(1));
        }
        if (path.equals("payments/callback")) {
            return endpoints.paymentCallback(JsonParser.parseString(body).getAsJsonObject());
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String msisdn = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? userOf(auth.substring(7).trim()) : null;
        if (msisdn == null) {
            return new Reply(401, "application/json", "{\"error\":\"invalid_token\"}");
        }
        String[] parts = path.split("/", 2);
        String arg = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : null;
        return endpoints.call(users.get(msisdn), ex.getRequestMethod(), parts[0], arg, body);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type + (reply.type.startsWith("image") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
    }

    /** One answer: status, content type, bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain", s);
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json", GSON.toJson(e));
        }

        static Reply notFound() {
            return new Reply(404, "text/plain", "NOT_FOUND");
        }
    }

    // ---- OAuth2 token endpoint ----

    private Reply token(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "");
        String msisdn;
        if (grant.equals("password")) {
            String username = form.getOrDefault("username", "");
            String domain = settings.get("domain").getAsString();
            msisdn = normalize(username.endsWith(domain) ? username.substring(0, username.length() - domain.length()) : username);
            JsonObject user = users.get(msisdn);
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                return tokenError("invalid_grant", "Bad credentials");
            }
        } else if (grant.equals("refresh_token")) {
            msisdn = refreshTokens.get(form.getOrDefault("refresh_token", ""));
            if (msisdn == null || !users.containsKey(msisdn)) {
                return tokenError("invalid_grant", "Invalid refresh token");
            }
        } else {
            return tokenError("unsupported_grant_type", "Unsupported grant type");
        }
        long lifetime = settings.get("tokenLifetimeSeconds").getAsLong();
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, new String[]{msisdn, String.valueOf(System.currentTimeMillis() + lifetime * 1000)});
        refreshTokens.put(refresh, msisdn);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", lifetime);
        return Reply.json(o);
    }

    private static Reply tokenError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new Reply(400, "application/json", GSON.toJson(o));
    }

    private String userOf(String accessToken) {
        String[] t = accessTokens.get(accessToken);
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) {
            return null;
        }
        return users.containsKey(t[0]) ? t[0] : null;
    }

    private String newToken() {
        byte[] b = new byte[settings.get("tokenBytes").getAsInt()];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- registration ----

    /** The number the user id stands for, or null. */
    private String userIdToMsisdn(String userId) {
        if (userId == null) {
            return null;
        }
        for (JsonElement key : settings.getAsJsonArray("userIdKeys")) {
            String number = UserIdCodec.decode(userId, key.getAsString());
            if (number != null && number.replaceAll("[\\s+-]", "").matches("\\d{8,15}")) {
                return normalize(number);
            }
        }
        return null;
    }

    private String getOtp(String userId) {
        String msisdn = userIdToMsisdn(userId);
        if (msisdn == null) {
            return "INVALID_USER";
        }
        String[] otp = otps.get(msisdn);
        int sent = otp == null ? 0 : Integer.parseInt(otp[1]);
        if (sent >= settings.get("otpLimit").getAsInt()) {
            return "LIMIT_EXCEEDED";
        }
        String code = String.format("%06d", random.nextInt(1000000));
        otps.put(msisdn, new String[]{code, String.valueOf(sent + 1)});
        System.out.println("[stand-in SMS] to " + msisdn + ": your registration code is " + code);
        return "OK";
    }

    private String verifyCode(String userId, String code) {
        String msisdn = userIdToMsisdn(userId);
        String[] otp = msisdn == null ? null : otps.get(msisdn);
        return otp != null && otp[0].equals(code) ? "OK" : "INVALID_CODE";
    }

    private String setPassword(String userId, String code, String password) {
        String msisdn = userIdToMsisdn(userId);
        String[] otp = msisdn == null ? null : otps.get(msisdn);
        if (otp == null || !otp[0].equals(code)) {
            return "INVALID_CODE";
        }
        if (password == null || password.length() < 4) {
            return "INVALID_PASSWORD";
        }
        JsonObject user = users.get(msisdn);
        if (user == null) {
            user = settings.getAsJsonObject("newUser").deepCopy();
            user.addProperty("msisdn", msisdn);
            user.getAsJsonObject("customer").addProperty("customer_name", msisdn);
            users.put(msisdn, user);
        }
        user.addProperty("password", password);
        otps.remove(msisdn);
        return "OK";
    }

    // ---- helpers ----

    /** 3876xxxxxxx from any of the forms the app accepts (+3876.., 003876.., 06.., 6..). */
    static String normalize(String number) {
        String n = number == null ? "" : number.replaceAll("(\\s+|-|\\+)", "");
        if (n.startsWith("00")) {
            n = n.substring(2);
        } else if (n.startsWith("0")) {
            n = "387" + n.substring(1);
        } else if (n.startsWith("6")) {
            n = "387" + n;
        }
        return n;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static File dataFile() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) {
            return new File(prop);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
        }
        return new File("stubs/server/data.json");
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static final Pattern DATE_TOKEN = Pattern.compile("\\{([MID])([+-]\\d+)?\\}");

    /**
     * Dates in data.json are relative to today: {M0}/{M-1} = yyyy-MM of this/last month, {I-1} =
     * MM.yyyy of last month (invoices), {D+5}/{D-10} = yyyy-MM-dd of a day from today.
     */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    entry.setValue(new JsonPrimitive(dates(v.getAsString())));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement v = a.get(i);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    a.set(i, new JsonPrimitive(dates(v.getAsString())));
                } else {
                    resolveDates(v);
                }
            }
        }
    }

    private static String dates(String s) {
        if (s.indexOf('{') < 0) {
            return s;
        }
        Matcher m = DATE_TOKEN.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            String r;
            switch (m.group(1)) {
                case "M":
                    r = YearMonth.now().plusMonths(n).toString();
                    break;
                case "I":
                    r = YearMonth.now().plusMonths(n).format(DateTimeFormatter.ofPattern("MM.yyyy"));
                    break;
                default:
                    r = LocalDate.now().plusDays(n).toString();
            }
            m.appendReplacement(sb, r);
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
