/*
 * The service stand-in: it stands in for the app's own HTTP service, which cannot be had here (the
 * domain lookup, device login, member info, version check and APK download, orders, the Baidu
 * callback and the web pages). For order payment it also stands in for billing, and it never
 * reports an order paid by itself: an order becomes paid only when a test calls markPaid(rid).
 * It listens on the loopback address, port 80 (HTTP) and 443 (HTTPS, key from the PKCS12 keystore
 * named by -Dstandin.keystore, password and alias "standin"), where stubs/standin-hosts sends the
 * app's hosts, and checks every signed request exactly as network/HttpSignInterceptor.kt signs it.
 */
package com.raldaren.aibot.standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.*;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.*;
import javax.net.ssl.*;

public final class ServiceStandIn {
    public static final String BASE = "https://service.example/";
    static final String SECRET = "YOUR_SIGN_SECRET";
    /** The running stand-in is kept in the system properties, so every class loader of the JVM (each
     *  Robolectric sandbox has its own) finds the same one; a copy of this class loaded by another
     *  loader gets a wrapper that calls the running one reflectively (peer). */
    private static final String KEY = "com.raldaren.aibot.standin.running";
    private static final Map<String, String> PRICES = Map.of("1", "19.9", "2", "59.9", "3", "99.9");
    private static final Set<String> ROUTES = Set.of("POST /device/login", "GET /member/ini", "GET /version/index",
            "POST /order/create", "POST /order/pay", "GET /order/status", "GET /baidu/appAppear");
    private static final Map<String, String> PAGES = Map.of("homeShow", "聊天", "chatView", "聊天",
            "agreement", "用户协议", "private", "隐私政策", "pay", "支付");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final class Order { String token; JsonObject data; boolean paid; }

    private final Object peer;
    private String version;
    private File apk;
    private boolean forced;
    private HttpServer http, https;
    private ExecutorService pool;
    private final Map<String, String> tokens = new HashMap<>();   // device_id -> token
    private final Map<String, Integer> ids = new HashMap<>();     // device_id -> member id
    private final Map<String, Order> orders = new HashMap<>();    // rid -> order
    private final List<String> appearCalls = new ArrayList<>();
    private int ridSeq;

    private ServiceStandIn(String version, File apk, Object peer) { this.version = version == null ? "" : version; this.apk = apk; this.peer = peer; }

    /** Starts the stand-in once per JVM; a later call returns the running one, now offering this version and apk. */
    public static ServiceStandIn start(String version, File apk) {
        Properties props = System.getProperties();
        synchronized (props) {
            Object cur = props.get(KEY);
            if (cur != null) {
                ServiceStandIn s = cur instanceof ServiceStandIn ? (ServiceStandIn) cur : new ServiceStandIn(null, null, cur);
                s.offer(version, apk, false);
                return s;
            }
            ServiceStandIn s = new ServiceStandIn(version, apk, null);
            try { s.listen(); } catch (Exception e) { s.halt(); throw new IllegalStateException("service stand-in cannot start", e); }
            props.put(KEY, s);
            return s;
        }
    }

    public void stop() {
        if (peer != null) { call("stop"); return; }
        synchronized (System.getProperties()) { halt(); System.getProperties().remove(KEY, this); }
    }

    /** Forgets tokens, member ids, orders and recorded calls; keeps version and apk. */
    public synchronized void reset() {
        if (peer != null) { call("reset"); return; }
        tokens.clear(); ids.clear(); orders.clear(); appearCalls.clear();
    }

    /** The version and APK file that /version/index and the download offer, and whether the update is forced. */
    public synchronized void offer(String version, File apk, boolean forced) {
        if (peer != null) { call("offer", version, apk, forced); return; }
        this.version = version == null ? "" : version;
        this.apk = apk;
        this.forced = forced;
    }

    /** The only way an order becomes paid. */
    public synchronized void markPaid(String rid) {
        if (peer != null) { call("markPaid", rid); return; }
        Order o = orders.get(rid);
        if (o == null) throw new IllegalArgumentException("no order " + rid);
        o.paid = true;
    }

    /** Each recorded /baidu/appAppear call as "type=..&price=..", oldest first. */
    @SuppressWarnings("unchecked")
    public synchronized List<String> appAppearCalls() { return peer != null ? (List<String>) call("appAppearCalls") : new ArrayList<>(appearCalls); }

    public synchronized String tokenOf(String deviceId) { return peer != null ? (String) call("tokenOf", deviceId) : tokens.get(deviceId); }

    private Object call(String name, Object... args) {
        try {
            for (Method m : peer.getClass().getMethods())
                if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(peer, args);
            throw new NoSuchMethodException(name);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    private void listen() throws Exception {
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "service-stand-in"); t.setDaemon(true); return t; });
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
        String ks = System.getProperty("standin.keystore");
        if (ks != null) {   // without a keystore only HTTP is served
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) { store.load(in, "standin".toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, "standin".toCharArray());
            // The first provider's TLS: under Robolectric that is Conscrypt, which breaks SunJSSE's EC set-up.
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
            ((HttpsServer) https).setHttpsConfigurator(new HttpsConfigurator(ctx));
        }
        for (HttpServer s : new HttpServer[]{http, https}) if (s != null) { s.createContext("/", this::handle); s.setExecutor(pool); s.start(); }
    }

    private void halt() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod(), page = PAGES.get(path.replaceFirst("^/page/", ""));
            boolean get = method.equals("GET");
            if (get && path.equals("/")) send(ex, 200, obj("url", BASE));   // the domain lookup, not signed
            else if (get && path.startsWith("/page/") && page != null)
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page
                        + "</title></head><body><p>这里是" + page + "页面。</p></body></html>").getBytes(StandardCharsets.UTF_8));
            else if (get && path.equals("/download/app.apk") && apk != null)
                send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
            else if (!ROUTES.contains(method + " " + path)) send(ex, 404, obj("code", 404, "msg", "接口不存在"));
            else {
                String agent = Optional.ofNullable(ex.getRequestHeaders().getFirst("Chat-Agent")).orElse("");
                List<String[]> params = params(ex, get);
                if (!signOk(agent, params, path.substring(1))) { send(ex, 403, obj("code", 403, "msg", "签名错误")); return; }
                Map<String, String> a = new HashMap<>(), q = new HashMap<>();
                for (String part : agent.split("&")) { String[] kv = part.split("=", 2); if (kv.length == 2) a.putIfAbsent(kv[0], kv[1]); }
                for (String[] p : params) q.putIfAbsent(p[0], p[1]);
                send(ex, 200, api(method + " " + path, q, a));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, obj("code", 500, "msg", String.valueOf(e))); } catch (IOException ignored) { }
        } finally { ex.close(); }
    }

    /** The parameters as the interceptor signed them: the query (first value per name), every form field, or the JSON keys. */
    private static List<String[]> params(HttpExchange ex, boolean get) throws IOException {
        if (get) {
            List<String[]> l = decoded(ex.getRequestURI().getRawQuery());
            Set<String> seen = new HashSet<>();
            l.removeIf(p -> !seen.add(p[0]));
            return l;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("x-www-form-urlencoded")) return decoded(body);
        List<String[]> out = new ArrayList<>();
        if (!body.isBlank())
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> out.add(new String[]{e.getKey(), optString(e.getValue())}));
        return out;
    }

    /** A JSON value as org.json's optString renders it: whole numbers as longs, other numbers as doubles. */
    private static String optString(JsonElement v) {
        if (v.isJsonNull()) return "null";
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber()) return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        try { return String.valueOf(Long.parseLong(v.getAsString())); } catch (NumberFormatException e) { return String.valueOf(v.getAsDouble()); }
    }

    private static List<String[]> decoded(String raw) {
        List<String[]> out = new ArrayList<>();
        if (raw != null && !raw.isEmpty()) for (String part : raw.split("&")) {
            int i = part.indexOf('=');   // a name without "=" has a null value, which OkHttp signs as "null"
            out.add(new String[]{URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "null" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8)});
        }
        return out;
    }

    static boolean signOk(String agent, List<String[]> params, String path) {
        String given = params.stream().filter(p -> p[0].equals("sign")).map(p -> p[1]).findFirst().orElse(null);
        List<String> items = new ArrayList<>();
        for (String[] p : params) if (!p[0].equals("sign")) items.add(p[0] + "=" + p[1]);
        Collections.sort(items);
        return given != null && given.equals(sha256(SECRET + agent + "|" + String.join("&", items) + "|" + path));
    }

    static String sha256(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private synchronized JsonObject api(String route, Map<String, String> q, Map<String, String> agent) {
        String device = agent.getOrDefault("device_id", ""), token = agent.get("token"), channel = agent.getOrDefault("channel", "");
        String known = tokens.entrySet().stream().filter(e -> e.getValue().equals(token)).map(Map.Entry::getKey).findFirst().orElse(null);
        String rid = q.getOrDefault("rid", ""), nonce = UUID.randomUUID().toString().replace("-", "");
        Order order = orders.get(rid);
        long now = Instant.now().getEpochSecond();   // not System.currentTimeMillis, which Robolectric fakes
        switch (route) {
            case "POST /device/login":
                if (device.isEmpty()) return obj("code", 400, "msg", "缺少设备号");
                ids.computeIfAbsent(device, d -> ids.size() + 1);
                return ok(obj("token", tokens.computeIfAbsent(device, d -> nonce)));
            case "GET /member/ini": {
                if (known == null) return obj("code", 401, "msg", "未登录");
                int paid = orders.values().stream().anyMatch(o -> o.paid && o.token.equals(token)) ? 1 : 0;
                return ok(obj("id", ids.get(known), "device_id", known, "vip_level", paid, "is_pay", paid, "channel", channel,
                        "version", agent.getOrDefault("app_version", "")));
            }
            case "GET /version/index":
                return ok(obj("ver", version, "status", 1, "desc", "新版本 " + version, "forcedupdate", forced ? 1 : 0,
                        "isupdate", compare(version, agent.getOrDefault("app_version", "")) > 0 ? 1 : 0,
                        "download", apk == null ? "" : BASE + "download/app.apk"));
            case "POST /order/create": {
                if (known == null) return obj("code", 401, "msg", "未登录");
                String pkg = q.getOrDefault("package_id", ""), price = PRICES.get(pkg);
                if (price == null) return obj("code", 400, "msg", "套餐不存在");
                Order o = new Order();
                o.token = token;
                o.data = obj("order_type", Integer.parseInt(pkg), "rid", String.format("SI%d%04d", now, ++ridSeq),
                        "pay_money", Double.parseDouble(price), "pay_status", 1, "create_time", now,
                        "is_report", channel.equals("z1bda1") ? 1 : 0, "price", price);
                orders.put(o.data.get("rid").getAsString(), o);
                return ok(o.data);
            }
            case "POST /order/pay": {
                if (order == null) return obj("code", 404, "msg", "订单不存在");
                String mode = q.getOrDefault("pay_mode", ""), money = order.data.get("price").getAsString();
                JsonObject data = obj("rid", rid, "money", Double.parseDouble(money),
                        "pay_mode", mode.matches("\\d{1,9}") ? Integer.valueOf(mode) : mode);
                if (mode.equals("1")) data.addProperty("ali_data", "app_id=STANDIN_ALI_APP&biz_content={\"out_trade_no\":\"" + rid
                        + "\",\"total_amount\":\"" + money + "\",\"subject\":\"会员\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                        + now + "&version=1.0&sign_type=RSA2&sign=" + sha256("ali" + rid + nonce));
                if (mode.equals("2")) data.add("weixin_data", obj("appid", "YOUR_WX_APP_ID", "noncestr", nonce,
                        "packageValue", "Sign=WXPay", "mypackage", "Sign=WXPay", "partnerid", "1900000109", "prepayid", "wx" + rid,
                        "timestamp", String.valueOf(now), "sign", sha256("wx" + rid + nonce + now).toUpperCase(Locale.ROOT)));
                if (mode.equals("4")) data.addProperty("url", BASE + "page/pay?rid=" + rid);
                return ok(data);
            }
            case "GET /order/status":
                return order == null ? obj("code", 404, "msg", "订单不存在") : ok(obj("status", order.paid ? 2 : 1));
            case "GET /baidu/appAppear":
                appearCalls.add("type=" + q.getOrDefault("type", "") + "&price=" + q.getOrDefault("price", ""));
                return obj("code", 200, "msg", "ok");
            default:
                return obj("code", 404, "msg", "接口不存在");
        }
    }

    private static JsonObject ok(JsonObject data) { JsonObject o = obj("code", 200, "msg", "ok"); o.add("data", data); return o; }

    /** A JSON object from name/value pairs: numbers stay numbers, JSON values nest, the rest is text. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    /** Compares dotted version numbers ("1.0.10" > "1.0.9"); missing or non-numeric parts count as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0, c; i < Math.max(x.length, y.length); i++) if ((c = Long.compare(part(x, i), part(y, i))) != 0) return c;
        return 0;
    }

    private static long part(String[] s, int i) {
        String digits = i < s.length ? s[i].trim().replaceFirst("\\D.*", "") : "";
        try { return digits.isEmpty() ? 0 : Long.parseLong(digits); } catch (NumberFormatException e) { return 0; }
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
