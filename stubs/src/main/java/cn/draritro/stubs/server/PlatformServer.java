// Stand-in for the platform's HTTP API server (not available here): a small loopback server that
// speaks the protocol the SDK's client code expects and computes each answer from the request.
package cn.draritro.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Requests: form POST or GET with p = Base64(AES/ECB(k, json)) and ts = Base64(RSA_public(k)); replies
 * {"code","msg","data":{"d": Base64(AES(k2, json)), "ts": Base64(RSA_private(k2))}}. Plain GETs (domain
 * config, downtime) and JSON POSTs (media reports, the Vivo version) answer plain JSON. An action or path
 * it does not serve answers code 404 naming it. Every request is recorded, with its decrypted parameters.
 */
public class PlatformServer {

    /** The port the example's fuse_cfg.properties points at. */
    public static final int PORT = 18480;

    /** One request as the server understood it. */
    public static class Record {
        public final String path;
        public final String action;
        public final JSONObject params;
        public final String body;
        /** The answer, decrypted. */
        public String reply;

        Record(String path, String action, JSONObject params, String body) {
            this.path = path;
            this.action = action;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            String request = params != null ? params.toString() : body.indexOf('\uFFFD') < 0 ? body : body.length() + " bytes";
            return (action == null ? path : action) + " <- " + request + " -> " + reply;
        }
    }

    private final HttpServer server;
    private final PrivateKey privateKey;
    private final List<Record> records = Collections.synchronizedList(new ArrayList<Record>());
    private final Map<String, Boolean> orders = Collections.synchronizedMap(new HashMap<String, Boolean>());
    private final Map<String, JSONObject> authCodes = Collections.synchronizedMap(new HashMap<String, JSONObject>());
    private final Set<String> verifiedUsers = Collections.synchronizedSet(new HashSet<String>());
    private final AtomicInteger orderCounter = new AtomicInteger();
    private final ThreadLocal<String> plainReply = new ThreadLocal<>();
    private volatile long lastAnswered;

    private PlatformServer(int port) throws Exception {
        Properties keys = new Properties();
        try (InputStream in = PlatformServer.class.getResourceAsStream("server_key.properties")) {
            keys.load(in);
        }
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(keys.getProperty("private"))));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static PlatformServer start() throws Exception {
        return start(PORT);
    }

    /** Waits up to a minute while another run on this machine holds the port. */
    public static PlatformServer start(int port) throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                PlatformServer platformServer = new PlatformServer(port);
                platformServer.server.start();
                return platformServer;
            } catch (java.net.BindException e) {
                if (attempt >= 120) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Record> records() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /** The requests recorded for one action (the "ac" query value) or path. */
    public List<Record> records(String actionOrPath) {
        List<Record> result = new ArrayList<>();
        for (Record record : records()) {
            if (actionOrPath.equals(record.action) || actionOrPath.equals(record.path)) {
                result.add(record);
            }
        }
        return result;
    }

    /** When the last request was answered (epoch millis). */
    public long lastAnswered() {
        return lastAnswered;
    }

    /** Only a test's own call marks an order paid; orders stay unpaid otherwise. */
    public void markPaid(String orderId) {
        orders.put(orderId, true);
    }

    public boolean isPaid(String orderId) {
        return Boolean.TRUE.equals(orders.get(orderId));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery(), 1);
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String action = query.get("ac");
        Record record = null;
        try {
            String reply;
            if (query.containsKey("encmask")) {
                // the data SDK's upload: mpn names the events
                record = new Record(path, "apm:" + query.get("mpn"), collect(query.get("encmask"), raw), raw.length + " bytes sealed for a key this server does not hold");
                reply = "";
                record.reply = reply;
            } else if (path.equals("/apm/options")) {
                record = new Record(path, "apm:options", null, exchange.getRequestURI().getRawQuery());
                reply = Base64.getEncoder().encodeToString(new JSONObject().put("options",
                        new JSONObject().put("enable.report", true).put("keepalive.gap", 60)).toString().getBytes(StandardCharsets.UTF_8));
                record.reply = reply;
            } else if (query.containsKey("p") || body.startsWith("p=") || body.contains("&p=")) {
                Map<String, String> fields = query.containsKey("p") ? query : form(body, 2);
                JSONObject params = new JSONObject(decrypt(fields.get("p"), fields.get("ts")));
                record = new Record(path, action, params, null);
                reply = encryptedReply(action == null ? path : action, params);
                record.reply = plainReply.get();
            } else {
                JSONObject json = body.startsWith("{") ? new JSONObject(body) : null;
                record = new Record(path, action, json, body);
                reply = plainReply(path, action, json, body);
                record.reply = reply;
            }
            records.add(record);
            send(exchange, 200, reply);
            lastAnswered = System.currentTimeMillis();
        } catch (Exception e) {
            send(exchange, 500, "{\"code\":500,\"msg\":\"" + e + "\"}");
        }
    }

    // ------------------------------------------------------------------ answers

    /**
     * The host framework's login exchange: an auth code issued by the login above gives its account;
     * the second step (no auth code) answers the id prefix.
     */
    private String oauth(JSONObject param) throws Exception {
        String ext3 = param.optString("ext3");
        JSONObject reply = new JSONObject().put("pid_prefix", "kkk").put("user_type", param.optString("user_type"));
        if (!ext3.isEmpty()) {
            JSONObject account = authCodes.get(new JSONObject(ext3).optString("auth_code"));
            if (account == null) {
                return new JSONObject().put("status", "fail").put("msg", "unknown auth_code").toString();
            }
            reply.put("custom_data", account);
        } else {
            // the token step names the account it was given: pid = uid + "_" + channel id
            String pid = param.optString("pid");
            reply.put("custom_data", new JSONObject().put("uid", param.optString("ext1"))
                    .put("guid", new JSONObject(param.optString("ext2", "{}")).optString("guid"))
                    .put("channel_id", pid.contains("_") ? Integer.parseInt(pid.substring(pid.lastIndexOf('_') + 1)) : 0));
        }
        return reply.put("status", "ok").toString();
    }

    private String plainReply(String path, String action, JSONObject json, String body) throws Exception {
        String self = url();
        switch (path) {
            case "/domain": {
                JSONObject domain = new JSONObject();
                for (String key : new String[]{"gnsdk_domain", "gnuser_domain", "gnpay_domain", "ucenter_domain", "kpay_domain"}) {
                    domain.put(key, new JSONArray().put(self));
                }
                JSONObject cdn = new JSONObject();
                cdn.put("halt_notice_url", new JSONArray().put(self + "/downtime"));
                cdn.put("news_url", new JSONArray().put(self + "/news"));
                return new JSONObject().put("domain", domain).put("cdn", cdn).toString();
            }
            case "/downtime": {
                // the last maintenance window ended an hour ago
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long now = System.currentTimeMillis();
                return new JSONObject().put("start_time", format.format(new Date(now - 3 * 3600_000L)))
                        .put("end_time", format.format(new Date(now - 3600_000L)))
                        .put("title", "维护公告").put("content", "服务器维护已结束").put("url", "").put("url_type", "0").toString();
            }
            case "/v1/client/report/event": {
                // event 1: the client reports the event's own code to its media plugin
                JSONObject data = new JSONObject().put("unique_device", json == null ? "" : json.optString("unique_device"))
                        .put("event", 1).put("server_control", 0);
                return new JSONObject().put("code", 0).put("msg", "ok").put("data", data).toString();
            }
            case "/oauth":
                return oauth(new JSONObject(form(body, 1).get("rsdk_param")));
            case "/v1/client/report/poll":
                return new JSONObject().put("code", 0).put("msg", "ok").put("data", new JSONObject().put("events", new JSONArray())).toString();
            case "/v1/client/report/log":
                return new JSONObject().put("code", 0).put("msg", "ok").toString();
            default:
                if ("vivoVersion".equals(action) && json != null) {
                    JSONObject bizParam = json.optJSONObject("bizParam");
                    return vivoVersion(bizParam == null ? "" : bizParam.optString("packageName"));
                }
                return new JSONObject().put("code", 404).put("msg", "unknown " + (action == null ? "path " + path : "action " + action)).toString();
        }
    }

    /**
     * The version the store publishes for a package: system property "vivoVersion." + package name,
     * read when asked, so a test can change it. A package with none published answers code 1.
     */
    private String vivoVersion(String packageName) throws Exception {
        String version = System.getProperty("vivoVersion." + packageName);
        if (version == null) {
            return new JSONObject().put("code", 1).put("msg", "no version published for " + packageName).toString();
        }
        return new JSONObject().put("code", 0).put("data", new JSONObject().put("versionCode", version)
                .put("token", "dt" + hash(packageName + ":" + version))).toString();
    }

    private String encryptedReply(String action, JSONObject params) throws Exception {
        JSONObject common = params.optJSONObject("common");
        String userId = params.optString("user_id", common == null ? "" : common.optString("user_id"));
        JSONObject data;
        switch (action == null ? "" : action) {
            case "init":
                data = new JSONObject().put("union", new JSONObject()
                        .put("tkid", "tk" + hash(common == null ? "" : common.optString("device_uuid")))
                        .put("privacy_cfg", privacyConfig()))
                        .put("channel", new JSONObject());
                break;
            case "privacy":
                data = privacyConfig();
                break;
            case "login": {
                String channelUid = params.optString("user_id");
                String id = "" + hash("user:" + channelUid);
                boolean verified = verifiedUsers.contains(id);
                String guid = "g" + hash("guid:" + channelUid);
                String authCode = "a" + hash("auth:" + channelUid + ":" + System.nanoTime());
                authCodes.put(authCode, new JSONObject().put("uid", id).put("guid", guid)
                        .put("channel_id", common == null ? 0 : common.optInt("channel_id")));
                data = new JSONObject()
                        .put("user_id", id)
                        .put("cp_user_id", "cp" + id)
                        .put("guid", guid)
                        .put("auth_code", authCode)
                        .put("is_reg_user", 0)
                        .put("is_bind_phone", 0)
                        .put("bind_phone_url", url() + "/bindPhone?user_id=" + id)
                        .put("addiction_cfg", new JSONObject().put("heartbeat_enable", 1).put("heartbeat_interval", 300))
                        .put("age", verified ? 30 : 0)
                        .put("real_name_status", verified ? 1 : 3)
                        .put("real_name_msg", verified ? "" : "根据国家规定，游戏用户需要进行实名认证");
                // the exchange of the channel's code (or user id) for the channel's token and user
                JSONObject extChannel = params.optJSONObject("ext_channel");
                String channelCode = extChannel == null ? "" : extChannel.optString("code", extChannel.optString("authorize_code"));
                String channelUser = channelUid.isEmpty() ? "cu" + hash("code:" + channelCode) : channelUid;
                data.put("ext_channel_resp", new JSONObject().put("access_token", "at" + hash("token:" + channelUser + channelCode))
                        .put("user_id", channelUser));
                if (!verified) {
                    // an account not yet verified must pass the real-name step (skip 0 = forced)
                    data.put("login_real_name_cfg", new JSONObject().put("skip", 0).put("freq", 1));
                }
                break;
            }
            case "realName": {
                String idNumber = params.optString("id_number");
                if ((idNumber.length() != 18 && idNumber.length() != 15) || params.optString("real_name").isEmpty()) {
                    return reply(4003, "身份证号码或姓名有误", null);
                }
                int birthYear = idNumber.length() == 18 ? Integer.parseInt(idNumber.substring(6, 10)) : 1900 + Integer.parseInt(idNumber.substring(6, 8));
                int age = Math.max(0, java.time.Year.now().getValue() - birthYear);
                verifiedUsers.add(userId);
                data = new JSONObject().put("age", age).put("real_name_status", 1).put("real_name_msg", "实名认证成功")
                        .put("addiction_cfg", new JSONObject().put("is_intercept_login", 1).put("intercept_msg", ""));
                break;
            }
            case "order": {
                String orderId = "o" + System.currentTimeMillis() + orderCounter.incrementAndGet();
                orders.put(orderId, false);
                data = new JSONObject().put("order_id", orderId).put("notify_url", url() + "/notify")
                        .put("ext_channel_resp", new JSONObject().put("sign", "s" + hash(orderId)).put("signature", "s" + hash(orderId))
                                .put("notifyUrl", url() + "/notify").put("token", "t" + hash(orderId)).put("serial", orderId)
                                .put("channel_result", new JSONObject().put("out_order_no", orderId)))
                        .put("order_amount", params.optString("order_amount"));
                break;
            }
            case "orderStatus":
                data = new JSONObject().put("order_id", params.optString("order_id")).put("status", isPaid(params.optString("order_id")) ? 2 : 1);
                break;
            case "getRole":
                data = new JSONObject().put("channel_server_id", params.optInt("server_id"));
                break;
            case "ysdkBalance":
                data = new JSONObject().put("balance", 0);
                break;
            case "share":
                data = new JSONObject().put("share_id", params.optString("share_id"));
                break;
            case "reportRole":
            case "onlineTime":
            case "track":
            case "huaweiNotice":
            case "/notify":
                // role reports, online time, tracked steps, order notices (its own notify url too): accepted, nothing marked paid
                data = null;
                break;
            default:
                return reply(404, "unknown action " + action, null);
        }
        return reply(0, "ok", data);
    }

    private JSONObject privacyConfig() throws Exception {
        return new JSONObject().put("version", 1)
                .put("sdk_cfg", new JSONObject().put("is_intercept_login", 1).put("url", url() + "/privacy"))
                .put("game_cfg", new JSONObject().put("is_selected", 0).put("url", url() + "/agreement").put("age_level", 16));
    }

    // ------------------------------------------------------------------ protocol

    private String reply(int code, String msg, JSONObject data) throws Exception {
        JSONObject reply = new JSONObject().put("code", code).put("msg", msg);
        plainReply.set(new JSONObject(reply.toString()).put("data", data == null ? JSONObject.NULL : data).toString());
        if (data != null) {
            String key = randomKey();
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, privateKey);
            reply.put("data", new JSONObject()
                    .put("d", Base64.getEncoder().encodeToString(aes.doFinal(data.toString().getBytes(StandardCharsets.UTF_8))))
                    .put("ts", Base64.getEncoder().encodeToString(rsa.doFinal(key.getBytes(StandardCharsets.UTF_8)))));
        }
        return reply.toString();
    }

    private String decrypt(String p, String ts) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] key = rsa.doFinal(Base64.getMimeDecoder().decode(ts));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(aes.doFinal(Base64.getMimeDecoder().decode(p)), StandardCharsets.UTF_8);
    }

    /**
     * Opens a data SDK upload: encmask = RSA(AES key + IV), body = gzip(AES/CBC(URL-encoded JSON)).
     * Uploads sealed for another key than the one this server holds stay closed (null).
     */
    private JSONObject collect(String encmask, byte[] body) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] keyIv = rsa.doFinal(Base64.getMimeDecoder().decode(encmask));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyIv, 0, 16, "AES"), new javax.crypto.spec.IvParameterSpec(keyIv, 16, 16));
            byte[] zipped;
            try (InputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body))) {
                zipped = readAll(in);
            }
            return new JSONObject(URLDecoder.decode(new String(aes.doFinal(zipped), StandardCharsets.UTF_8), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static String randomKey() {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }

    static long hash(String text) {
        return Math.abs((long) text.hashCode()) % 100000000L;
    }

    /** Splits a query or form body; the client URL-encodes p and ts before Volley encodes the form again. */
    private static Map<String, String> form(String text, int decodeTimes) {
        Map<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                for (int i = 0; i < decodeTimes; i++) {
                    value = URLDecoder.decode(value, StandardCharsets.UTF_8);
                }
                map.put(pair.substring(0, eq), value);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
