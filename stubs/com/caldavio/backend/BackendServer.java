// Stand-in for the app's backend: a small HTTP server on this machine with real state, talks from talks.json.
package com.caldavio.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * One user's backend. Money is in 1/10000 yuan; the data file's {host} becomes this server's
 * address. Start with main(port) or start(0) (ephemeral port) from tests.
 */
public final class BackendServer {
    private static final int FIRST_TALKS = 3;
    private static final int BATCH = 4;
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static JsonObject data;
    private static State state = new State();

    private static final class State {
        long balance;
        final Set<LocalDate> days = new HashSet<>();
        final Map<Integer, Integer> cursors = new HashMap<>();
        final Set<String> usedOnce = new HashSet<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final Map<String, List<String>> uploads = new HashMap<>();
    }

    private BackendServer() {
    }

    /** Starts the server once on the loopback address (port 0 = any free port) and gives its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String json;
            try (InputStream in = BackendServer.class.getResourceAsStream("talks.json")) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            data = JsonParser.parseString(json.replace("{host}", "http://localhost:" + s.getAddress().getPort()))
                    .getAsJsonObject();
            s.createContext("/", BackendServer::handle);
            s.start();
            server = s;
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        reset();
    }

    /** Forgets the user: balance, days, feeds, withdrawals and uploads start over. */
    public static void reset() {
        synchronized (LOCK) {
            state = new State();
        }
    }

    /** Bodies uploaded to "tracking" or "adEvent", oldest first. */
    public static List<String> received(String kind) {
        synchronized (LOCK) {
            return new ArrayList<>(state.uploads.getOrDefault(kind, new ArrayList<>()));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://localhost:" + port + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", png(path));
            return;
        }
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) p.putAll(params(body));
        JsonObject reply;
        synchronized (LOCK) {
            try {
                reply = route(path, p, body);
            } catch (RuntimeException e) {
                reply = fail(400, "bad request: " + e.getMessage());
            }
        }
        if (reply == null) send(ex, 404, "application/json", GSON.toJson(fail(404, "not found")).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject route(String path, Map<String, String> p, String body) {
        if (!path.startsWith("/api/")) return null;
        state.days.add(LocalDate.now());
        switch (path) {
            case "/api/groups":
                return ok(data.get("groups"));
            case "/api/talks":
            case "/api/talks/first":
                return talks(Integer.parseInt(p.get("groupId")), path.endsWith("first"), p.get("talkId"));
            case "/api/redpackage/open":
                return openRedpackage(p.get("type"));
            case "/api/center":
                return ok(center());
            case "/api/withdraw":
                return withdraw(p.get("id"), p.get("name"), p.get("account"));
            case "/api/withdraw/history":
                return ok(state.withdrawals);
            case "/api/config/app":
                return ok(data.get("app"));
            case "/api/config/ad":
                return ok(adConfig());
            case "/api/tracking":
            case "/api/adEvent":
                state.uploads.computeIfAbsent(path.substring(5), k -> new ArrayList<>()).add(body);
                return ok(null);
            default:
                return null;
        }
    }

    /** First talks restart the group's feed after them; talkId gives the batch after it; else the feed goes on, round. */
    private static JsonObject talks(int groupId, boolean first, String talkId) {
        JsonArray all = data.getAsJsonObject("talks").getAsJsonArray(String.valueOf(groupId));
        if (all == null) return fail(404, "no such group");
        int size = all.size();
        JsonArray out = new JsonArray();
        if (first || talkId != null) {
            int from = first ? 0 : Integer.parseInt(talkId);
            for (int i = from; i < Math.min(size, from + (first ? FIRST_TALKS : BATCH)); i++) out.add(talk(all, groupId, i));
            if (first) state.cursors.put(groupId, FIRST_TALKS % size);
        } else {
            int from = state.cursors.getOrDefault(groupId, 0);
            for (int k = 0; k < BATCH; k++) out.add(talk(all, groupId, (from + k) % size));
            state.cursors.put(groupId, (from + BATCH) % size);
        }
        return ok(out);
    }

    private static JsonObject talk(JsonArray all, int groupId, int index) {
        JsonObject t = all.get(index).getAsJsonObject().deepCopy();
        t.addProperty("talkId", index + 1);
        t.addProperty("groupId", groupId);
        return t;
    }

    /** "fallRedpackage" grants the configured fall-package gold, other red packets 1000..3000. */
    private static JsonObject openRedpackage(String type) {
        if (type == null || type.isEmpty()) return fail(400, "缺少红包类型");
        long amount = "fallRedpackage".equals(type)
                ? data.getAsJsonObject("app").get("fallPackageGold").getAsLong()
                : 1000 + RANDOM.nextInt(2001);
        state.balance += amount;
        JsonObject bean = new JsonObject();
        bean.addProperty("giveAmount", amount);
        return ok(bean);
    }

    private static JsonObject center() {
        JsonArray options = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("withdraws")) {
            JsonObject w = e.getAsJsonObject();
            if (usedUp(w)) continue;
            int must = w.get("mustConditionValue").getAsInt();
            int current = Math.min(state.days.size(), must);
            JsonObject o = new JsonObject();
            for (String key : Arrays.asList("id", "name", "amount", "canRepeater", "mustConditionValue")) o.add(key, w.get(key));
            o.addProperty("showStatus", current >= must ? 1 : 0);
            o.addProperty("currentConditionValue", current);
            options.add(o);
        }
        JsonObject c = new JsonObject();
        c.addProperty("userAmount", state.balance);
        c.addProperty("activeDay", state.days.size());
        c.add("withdrawElementDataList", options);
        return c;
    }

    private static boolean usedUp(JsonObject w) {
        return w.get("canRepeater").getAsInt() == 0 && state.usedOnce.contains(w.get("id").getAsString());
    }

    private static JsonObject withdraw(String id, String name, String account) {
        JsonObject w = null;
        for (JsonElement e : data.getAsJsonArray("withdraws")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) w = e.getAsJsonObject();
        }
        if (w == null) return fail(400, "提现选项不存在");
        if (name == null || name.isBlank() || account == null || account.isBlank()) return fail(400, "请填写姓名和账号");
        if (usedUp(w)) return fail(400, "该提现只能领取一次");
        if (state.days.size() < w.get("mustConditionValue").getAsInt()) return fail(400, "未达到提现条件");
        long units = new BigDecimal(w.get("amount").getAsString()).movePointRight(4).longValueExact();
        if (state.balance < units) return fail(400, "余额不足");
        state.balance -= units;
        state.usedOnce.add(id);
        boolean instant = w.get("instant").getAsBoolean();
        JsonObject record = new JsonObject();
        record.add("name", w.get("name"));
        record.add("amount", w.get("amount"));
        record.addProperty("withdrawStatus", instant ? 1 : 0);
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        state.withdrawals.add(0, record);
        JsonObject result = new JsonObject();
        result.addProperty("withdrawStatus", instant ? 1 : 0);
        result.addProperty("describe", instant ? "提现成功" : data.get("delayDescribe").getAsString());
        return ok(result);
    }

    /** Every position of the data file with the platforms in list order, each with a numeric unit id. */
    private static JsonArray adConfig() {
        JsonArray out = new JsonArray();
        JsonArray platforms = data.getAsJsonArray("adPlatforms");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("adPositions").entrySet()) {
            int id = Integer.parseInt(e.getKey());
            JsonArray list = new JsonArray();
            for (int k = 0; k < platforms.size(); k++) {
                JsonObject ad = new JsonObject();
                ad.add("advertisingType", platforms.get(k));
                ad.addProperty("adsenseId", String.valueOf(9000000 + id * 10 + k));
                list.add(ad);
            }
            JsonObject position = new JsonObject();
            position.add("advertisingDataList", list);
            position.addProperty("appAdsenseId", id);
            position.add("poolType", e.getValue());
            out.add(position);
        }
        return out;
    }

    private static JsonObject ok(Object body) {
        JsonObject o = fail(200, "success");
        o.add("data", GSON.toJsonTree(body));
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    /** A solid square whose colour follows the image name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        img.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
