/*
 * Stand-in for the app's backend, which cannot be had here: its account server (SMS code, login,
 * user, logoff, device activation), its catalog of ID-photo specs, its goods and order server, the
 * report/log collector, and the third-party ID-photo service the app reaches through the same
 * ApiService (create/query task). It does their work for real from the data files in
 * stubs/backend/data/backend/ (read from the classpath as /backend/*.json), on the JDK's
 * com.sun.net.httpserver with Gson.
 *
 * - The SMS gateway is a sign-in service: codes are made here, printed on the console, and a test
 *   reads them through smsCode(phone).
 * - Orders are recorded unpaid; nothing here takes a payment. Only a test's own makeVip(...) makes
 *   a user VIP.
 * - The ID-photo task decodes the uploaded image, crops it to the requested aspect and scales it to
 *   the requested "WxH" pixels as PNG, served by URL. Background removal is not done: the photo
 *   keeps its background.
 *
 * Run alone: java -cp <classes>:<data dir>:<gson jar> backend.BackendStandIn [port]   (port 18080)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendStandIn {

    public static final int DEFAULT_PORT = 18080;

    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");
    private static final String WX_APP_ID = "wx5e1d0c7a3b9f2468";
    private static final String WX_PARTNER_ID = "1650012345";
    private static final String ALI_APP_ID = "2021004112345678";

    private static volatile BackendStandIn running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject catalog;
    private final JsonArray goods;
    private final HttpServer server;
    private final ExecutorService httpExecutor;
    private final ExecutorService taskExecutor;

    // State; every access holds the lock of this object.
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<JsonObject> activations = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private int nextUserId = 10001;

    /** The account the app sees as User.UserInfo. */
    public static class UserInfo {
        public int userId;
        public String username;
        public String nickname;
        public String phone;
        public String avatar = "";
        public int status = 0;
        public String delFlag = "0";
        public String lastIp;
        public String lastLoginTime;
        public String createTime;
        public String registerTime;
        // 1: ordinary user; 2: VIP until expirationTime; 3: permanent VIP.
        public int userType = 1;
        public String deviceId;
        public int point;
        public String channelCode;
        public int isExpire = 0;
        public long expirationTime = 0;
    }

    /** An order as recorded; paid stays false, as nothing here takes a payment. */
    public static class Order {
        public String orderNo;
        public String phone;
        public int goodsId;
        public String goodsName;
        public double amount;
        // 5: Alipay, 6: WeChat (the app's payType).
        public int payType;
        public boolean paid;
        public long createdAt;
    }

    private static class Task {
        String id;
        // 2 working, 1 done, -1 the image could not be decoded.
        volatile int state = 2;
        volatile int progress;
        long createdAt;
        volatile long processedAt;
        volatile long completedAt;
        volatile byte[] png;
        String image;
    }

    private BackendStandIn(int port) throws IOException {
        catalog = JsonParser.parseString(resource("/backend/catalog.json")).getAsJsonObject();
        goods = JsonParser.parseString(resource("/backend/goods.json")).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpExecutor = Executors.newCachedThreadPool(daemon("backend-http"));
        taskExecutor = Executors.newSingleThreadExecutor(daemon("backend-task"));
        server.setExecutor(httpExecutor);
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1:port; the static test calls below act on it. */
    public static BackendStandIn start(int port) {
        try {
            BackendStandIn backend = new BackendStandIn(port);
            backend.server.start();
            running = backend;
            log("listening on http://127.0.0.1:" + port + "/");
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        httpExecutor.shutdownNow();
        taskExecutor.shutdownNow();
        if (running == this) {
            running = null;
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    // ---- calls for tests (on the running stand-in) ----

    /** The last SMS code made for this phone, or null. */
    public static String smsCode(String phone) {
        BackendStandIn b = current();
        synchronized (b) {
            return b.smsCodes.get(phone);
        }
    }

    /** Makes the user of this phone a VIP: userType 2 (for a year) or 3 (permanent). */
    public static boolean makeVip(String phone, int userType) {
        BackendStandIn b = current();
        synchronized (b) {
            UserInfo user = b.users.get(phone);
            if (user == null) {
                return false;
            }
            user.userType = userType;
            user.isExpire = 0;
            user.expirationTime = userType == 2 ? System.currentTimeMillis() + 365L * 24 * 3600 * 1000 : 0;
            return true;
        }
    }

    /** The user of this phone as the app would get it, or null when there is none. */
    public static UserInfo user(String phone) {
        BackendStandIn b = current();
        synchronized (b) {
            return b.users.get(phone);
        }
    }

    public static List<Order> orders() {
        BackendStandIn b = current();
        synchronized (b) {
            return new ArrayList<>(b.orders);
        }
    }

    public static List<JsonObject> activations() {
        BackendStandIn b = current();
        synchronized (b) {
            return new ArrayList<>(b.activations);
        }
    }

    public static List<JsonObject> reports() {
        BackendStandIn b = current();
        synchronized (b) {
            return new ArrayList<>(b.reports);
        }
    }

    public static List<JsonObject> logs() {
        BackendStandIn b = current();
        synchronized (b) {
            return new ArrayList<>(b.logs);
        }
    }

    private static BackendStandIn current() {
        BackendStandIn b = running;
        if (b == null) {
            throw new IllegalStateException("backend stand-in is not running");
        }
        return b;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (method.equals("GET") && path.startsWith("/idphoto/images/")) {
                servePng(ex, taskPng(path.substring("/idphoto/images/".length()).replace(".png", "")));
                return;
            }
            if (method.equals("GET") && path.startsWith("/icons/")) {
                servePng(ex, icon());
                return;
            }
            JsonObject body = method.equals("POST") ? readBody(ex) : new JsonObject();
            String token = token(ex);
            Object answer;
            switch (method + " " + path) {
                case "POST /api/device/activate": answer = activate(body); break;
                case "GET /api/sms/code": answer = sendSmsCode(query.get("mobile")); break;
                case "POST /api/user/login": answer = login(body); break;
                case "GET /api/user/info": answer = userInfo(token); break;
                case "POST /api/user/logoff": answer = logoff(token); break;
                case "GET /api/spec/categories": answer = categories(ex); break;
                case "GET /api/spec/list": answer = specs(query.get("categoryId")); break;
                case "POST /api/spec/search": answer = searchSpecs(str(body, "key")); break;
                case "POST /api/goods/list": answer = ok(goods); break;
                case "POST /api/order/alipay": answer = createOrder(token, body, 5); break;
                case "POST /api/order/wechat": answer = createOrder(token, body, 6); break;
                case "POST /idphoto/task": answer = createTask(ex, body); break;
                case "GET /idphoto/task": answer = queryTask(ex, query.get("task_id")); break;
                case "POST /report/data": answer = report(body); break;
                case "POST /report/log": answer = collectLog(body); break;
                default: answer = null;
            }
            if (answer == null) {
                sendJson(ex, 404, error(404, "not found: " + method + " " + path));
            } else if (answer instanceof Unauthorized) {
                sendJson(ex, 401, error(401, "not logged in"));
            } else {
                sendJson(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static final class Unauthorized {
    }

    private static final Unauthorized UNAUTHORIZED = new Unauthorized();

    // ---- account ----

    private synchronized JsonObject activate(JsonObject body) {
        body.addProperty("time", System.currentTimeMillis());
        activations.add(body);
        return ok(true);
    }

    private synchronized JsonObject sendSmsCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            JsonObject answer = error(1001, "手机号格式不正确");
            answer.addProperty("data", false);
            return answer;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return ok(true);
    }

    private synchronized JsonObject login(JsonObject body) {
        String phone = str(body, "mobile");
        String code = str(body, "smsCode");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return error(1002, "验证码错误");
        }
        String now = now();
        UserInfo user = users.get(phone);
        if (user == null) {
            user = new UserInfo();
            user.userId = nextUserId++;
            user.username = phone;
            user.nickname = "用户" + phone.substring(phone.length() - 4);
            user.phone = phone;
            user.createTime = now;
            user.registerTime = now;
            user.channelCode = str(body, "channelCode");
            users.put(phone, user);
        }
        user.lastLoginTime = now;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        return ok(data);
    }

    private synchronized Object userInfo(String token) {
        UserInfo user = userOf(token);
        if (user == null) {
            return UNAUTHORIZED;
        }
        if (user.userType == 2 && user.expirationTime < System.currentTimeMillis()) {
            user.isExpire = 1;
        }
        return ok(gson.toJsonTree(user));
    }

    private synchronized Object logoff(String token) {
        UserInfo user = userOf(token);
        if (user == null) {
            return UNAUTHORIZED;
        }
        users.remove(user.phone);
        smsCodes.remove(user.phone);
        tokens.values().removeIf(user.phone::equals);
        return ok(true);
    }

    private UserInfo userOf(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    // ---- catalog ----

    private JsonObject categories(HttpExchange ex) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            category.addProperty("icon", baseUrl(ex) + category.get("icon").getAsString());
            list.add(category);
        }
        return ok(list);
    }

    private JsonObject specs(String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("specs")) {
            if (e.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) {
                list.add(e);
            }
        }
        return ok(list);
    }

    private JsonObject searchSpecs(String key) {
        String k = key == null ? "" : key.trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("specs")) {
            if (e.getAsJsonObject().get("title").getAsString().toLowerCase().contains(k)) {
                list.add(e);
            }
        }
        return ok(list);
    }

    // ---- goods and orders ----

    private synchronized Object createOrder(String token, JsonObject body, int payType) {
        UserInfo user = userOf(token);
        if (user == null) {
            return UNAUTHORIZED;
        }
        JsonObject good = null;
        for (JsonElement e : goods) {
            if (body.has("goodsId") && e.getAsJsonObject().get("id").getAsInt() == body.get("goodsId").getAsInt()) {
                good = e.getAsJsonObject();
            }
        }
        if (good == null) {
            return error(1003, "商品不存在");
        }
        Order order = new Order();
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", random.nextInt(1000000));
        order.phone = user.phone;
        order.goodsId = good.get("id").getAsInt();
        order.goodsName = good.get("name").getAsString();
        order.amount = good.get("salePrice").getAsDouble();
        order.payType = payType;
        order.createdAt = System.currentTimeMillis();
        orders.add(order);
        log("order " + order.orderNo + " (" + order.goodsName + ", " + order.amount + ", payType " + payType + ") recorded unpaid");
        return payType == 5 ? ok(aliOrderString(order)) : ok(wxPayInfo(order));
    }

    /** An Alipay app-pay order string (signed here with a digest, as no merchant key exists). */
    private String aliOrderString(Order order) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.orderNo);
        biz.addProperty("total_amount", String.format("%.2f", order.amount));
        biz.addProperty("subject", order.goodsName);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=" + ALI_APP_ID
                + "&biz_content=" + biz
                + "&charset=utf-8&format=json&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
        StringBuilder encoded = new StringBuilder();
        for (String pair : content.split("&")) {
            int eq = pair.indexOf('=');
            encoded.append(encoded.length() == 0 ? "" : "&")
                    .append(pair, 0, eq + 1).append(encode(pair.substring(eq + 1)));
        }
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", content));
        return encoded + "&sign=" + encode(sign);
    }

    private JsonObject wxPayInfo(Order order) {
        JsonObject data = new JsonObject();
        data.addProperty("appid", WX_APP_ID);
        data.addProperty("partnerid", WX_PARTNER_ID);
        data.addProperty("prepayid", "wx" + order.orderNo);
        data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("timestamp", String.valueOf(order.createdAt / 1000));
        data.addProperty("packageValue", "Sign=WXPay");
        String content = "appid=" + WX_APP_ID + "&noncestr=" + data.get("noncestr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                + "&prepayid=" + data.get("prepayid").getAsString()
                + "&timestamp=" + data.get("timestamp").getAsString();
        // WeChat Pay signs this string with the merchant's API key appended ("&key=..."); this
        // stub hashes it without any key.
        data.addProperty("sign", hex(digest("MD5", content)).toUpperCase());
        return data;
    }

    // ---- ID-photo task ----

    private Object createTask(HttpExchange ex, JsonObject body) {
        String size = str(body, "size");
        Matcher m = size == null ? null : SIZE.matcher(size);
        if (m == null || !m.matches() || Integer.parseInt(m.group(1)) == 0 || Integer.parseInt(m.group(2)) == 0) {
            return status(400, "size must be WxH in pixels, got " + size);
        }
        final int width = Integer.parseInt(m.group(1));
        final int height = Integer.parseInt(m.group(2));
        final String base64 = str(body, "image_base64");
        final Task task = new Task();
        task.id = UUID.randomUUID().toString();
        task.createdAt = System.currentTimeMillis() / 1000;
        task.image = baseUrl(ex) + "idphoto/images/" + task.id + ".png";
        synchronized (this) {
            tasks.put(task.id, task);
        }
        taskExecutor.execute(() -> process(task, base64, width, height));
        JsonObject data = new JsonObject();
        data.addProperty("task_id", task.id);
        JsonObject answer = status(200, "success");
        answer.add("data", data);
        return answer;
    }

    private void process(Task task, String base64, int width, int height) {
        task.processedAt = System.currentTimeMillis() / 1000;
        try {
            BufferedImage source = base64 == null ? null
                    : ImageIO.read(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (source == null) {
                task.state = -1;
                return;
            }
            task.progress = 50;
            // Centre crop to the requested aspect, then scale to exactly width x height.
            int sw = source.getWidth();
            int sh = source.getHeight();
            int cw = sw;
            int ch = sh;
            if ((long) sw * height > (long) sh * width) {
                cw = Math.max(1, Math.round(sh * (float) width / height));
            } else {
                ch = Math.max(1, Math.round(sw * (float) height / width));
            }
            BufferedImage out = new BufferedImage(width, height,
                    source.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            int x = (sw - cw) / 2;
            int y = (sh - ch) / 2;
            g.drawImage(source, 0, 0, width, height, x, y, x + cw, y + ch, null);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(out, "png", png);
            task.png = png.toByteArray();
            task.progress = 100;
            task.completedAt = System.currentTimeMillis() / 1000;
            task.state = 1;
        } catch (IOException | RuntimeException e) {
            task.state = -1;
        }
    }

    private JsonObject queryTask(HttpExchange ex, String taskId) {
        Task task;
        synchronized (this) {
            task = taskId == null ? null : tasks.get(taskId);
        }
        if (task == null) {
            return status(404, "task not found: " + taskId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("task_id", task.id);
        data.addProperty("state", task.state);
        data.addProperty("progress", task.progress);
        data.addProperty("created_at", task.createdAt);
        data.addProperty("processed_at", task.processedAt);
        data.addProperty("completed_at", task.completedAt);
        if (task.state == 1) {
            data.addProperty("image", task.image);
        }
        JsonObject answer = status(200, "success");
        answer.add("data", data);
        return answer;
    }

    private synchronized byte[] taskPng(String id) {
        Task task = tasks.get(id);
        return task == null ? null : task.png;
    }

    /** A plain placeholder icon, served for every category. */
    private byte[] icon() {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3D7BF7));
        g.fillRoundRect(8, 8, 80, 80, 24, 24);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            return null;
        }
        return png.toByteArray();
    }

    // ---- report ----

    private synchronized JsonObject report(JsonObject body) {
        reports.add(body);
        JsonObject resultData = new JsonObject();
        resultData.addProperty("reportId", String.valueOf(reports.size()));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("resultCode", "SUCCESS");
        answer.add("resultData", resultData);
        return answer;
    }

    private synchronized JsonObject collectLog(JsonObject body) {
        if (str(body, "data") == null) {
            JsonObject answer = error(1004, "empty log");
            answer.addProperty("data", false);
            return answer;
        }
        logs.add(body);
        return ok(true);
    }

    // ---- helpers ----

    private JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** The ID-photo service's answers carry status/message instead of code/msg. */
    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String token(HttpExchange ex) {
        String value = ex.getRequestHeaders().getFirst("Authorization");
        if (value == null || value.isEmpty()) {
            return null;
        }
        return value.startsWith("Bearer ") ? value.substring(7) : value;
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private JsonObject readBody(HttpExchange ex) throws IOException {
        try (Reader reader = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(reader);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private void sendJson(HttpExchange ex, int code, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void servePng(HttpExchange ex, byte[] png) throws IOException {
        if (png == null) {
            sendJson(ex, 404, error(404, "no such image"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(png);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing data file on the classpath: " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
