// Stand-in for the tracker platform's HTTP server, written from the app's calls; not the real server.

package com.eltaza.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Answers the app's 23 POST paths from a data file loaded at start, with the envelope
 * {errcode, errmsg, data}. Writes live in memory until stop. Query parameters (apikey, sign...) are
 * ignored. One dispatcher thread serves every request, so no locking is needed. The path of
 * appInfo's url serves a placeholder APK, for the update download.
 * <p>
 * Times in the data file are seconds relative to today's local 00:00 (36000 = today 10:00, negative
 * = earlier days) and become epoch seconds at load; an absent time stays 0 in the app.
 */
public class TrackerServer {

    private static final Set<String> TIMES = Set.of("alarmTime", "handleTime", "locTime", "signalTime",
            "nextLocTime", "startTime", "endTime", "reportTime", "createTime", "activeTime", "serviceEndTime",
            "stopStartTime", "stopEndTime");
    private static final String[] STATE_NAMES = {"未激活", "在线", "离线", "休眠"};
    // getAddress answers the nearest place within this distance, else "lat,lon" with 5 decimals
    private static final double PLACE_METERS = 1500;

    private final JSONObject db;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final HttpServer server;

    private TrackerServer(JSONObject db, int port) throws IOException {
        this.db = db;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static TrackerServer start(String dataFile, int port) throws IOException {
        JSONObject db = JSON.parseObject(Files.readString(Path.of(dataFile)));
        shift(db, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        TrackerServer s = new TrackerServer(db, port);
        System.out.println("TrackerServer listening on http://127.0.0.1:" + s.port());
        return s;
    }

    /** The port listened on; start with port 0 to take a free one. */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "stubs/server/data.json", args.length > 1 ? Integer.parseInt(args[1]) : 9000);
    }

    private static void shift(Object node, long base) {
        if (node instanceof JSONArray a) {
            for (Object o : a) shift(o, base);
        } else if (node instanceof JSONObject o) {
            for (Map.Entry<String, Object> e : o.entrySet()) {
                if (TIMES.contains(e.getKey()) && e.getValue() instanceof Number n) e.setValue(base + n.longValue());
                else shift(e.getValue(), base);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().equals(URI.create(db.getJSONObject("appInfo").getString("url")).getPath())) {
            download(ex);
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JSONObject q = new JSONObject();
            if (type != null && type.contains("json")) {
                if (!body.isBlank()) q = JSON.parseObject(body);
            } else {
                for (String pair : body.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Object[] r = dispatch(ex.getRequestURI().getPath(), q, token == null ? null : tokens.get(token));
            reply.put("errcode", r[0]);
            reply.put("errmsg", r[1]);
            reply.put("data", r[2]);
        } catch (Exception e) {
            reply.put("errcode", 1000);
            reply.put("errmsg", "服务器错误: " + e);
            reply.put("data", null);
        }
        byte[] out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The APK at appInfo's url (the update download): a placeholder of a few bytes. */
    private void download(HttpExchange ex) throws IOException {
        byte[] out = ("placeholder APK, version " + db.getJSONObject("appInfo").get("version")).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Object[] ok(Object data) {
        return new Object[]{0, "成功", data};
    }

    private static Object[] fail(int code, String msg) {
        return new Object[]{code, msg, null};
    }

    private Object[] dispatch(String path, JSONObject q, JSONObject me) {
        switch (path) {
            case "/api/member/login": return login(q, "phone");
            case "/api/member/deviceLogin": return login(q, "imei");
            case "/api/device/getAppInfo": return ok(db.get("appInfo"));
        }
        if (me == null) return fail(1004, "登录已过期");
        switch (path) {
            case "/api/member/updateUserPassword": return updatePassword(q, me);
            case "/api/member/getOrganTree": return ok(tree(organ(me.getLongValue("organId")), 0));
            case "/api/device/getDevices": return getDevices(q, me);
            case "/api/device/homeStat": return homeStat(me);
            case "/api/device/getAddress": return getAddress(q);
            case "/api/device/searchAlarm": return searchAlarm(q, me);
            case "/api/device/handleAlarm": return handleAlarm(q);
            case "/api/device/getTrace": {
                Set<String> types = csv(q.getString("locType"));
                return ok(byDevice("tracks", q, "locTime", false,
                        p -> types == null || types.contains(p.getString("locType"))));
            }
            case "/api/device/getFence": {
                for (JSONObject f : list("fences")) if (f.getString("imei").equals(q.getString("imei"))) return ok(f);
                return ok(null);
            }
            case "/api/device/removeFence":
                return db.getJSONArray("fences").removeIf(f -> ((JSONObject) f).getLongValue("id") == q.getLongValue("id"))
                        ? ok(null) : fail(1003, "围栏不存在");
            case "/api/device/getState": {
                JSONArray rows = new JSONArray();
                for (String imei : String.valueOf(q.getString("imeis")).split(",")) {
                    JSONObject d = device(imei.trim());
                    if (d == null) continue;
                    JSONObject r = copy(d.getJSONObject("realInfo"));
                    r.putAll(pick(d, "imei", "deviceType"));
                    r.put("onlineState", d.get("state"));
                    rows.add(r);
                }
                return ok(rows);
            }
            case "/api/device/getCarInfo", "/api/device/saveCarInfo", "/api/device/getCommands", "/api/device/sendCommand",
                    "/api/device/saveFence", "/api/device/updateFence", "/api/device/getStopsByDevice",
                    "/api/device/getMileagesByDevice", "/api/device/getCommandsByDevice": break;
            default: return fail(1404, "接口不存在");
        }
        // the rest name one device
        JSONObject d = device(q.getString("imei"));
        if (d == null) return fail(1002, "设备不存在");
        switch (path) {
            case "/api/device/getCarInfo": {
                JSONObject info = copy(d.getJSONObject("carInfo"));
                info.putAll(pick(d, "imei", "deviceName"));
                info.put("organName", organ(d.getLongValue("organId")).get("name"));
                return ok(info);
            }
            case "/api/device/saveCarInfo": {
                String name = q.getString("deviceName");
                if (name != null && !name.isEmpty()) d.put("deviceName", name);
                d.getJSONObject("carInfo").putAll(q);
                return ok(null);
            }
            case "/api/device/getStopsByDevice": return ok(byDevice("stops", q, "startTime", false, null));
            case "/api/device/getMileagesByDevice": return ok(byDevice("mileages", q, "reportTime", false, null));
            case "/api/device/getCommandsByDevice": return ok(byDevice("cmdLog", q, "createTime", true, null));
            case "/api/device/getCommands": return ok(commands(d));
            case "/api/device/sendCommand": return sendCommand(q, d, me);
            case "/api/device/saveFence": {
                long id = 0;
                for (JSONObject f : list("fences")) id = Math.max(id, f.getLongValue("id"));
                // one fence per device
                db.getJSONArray("fences").removeIf(f -> d.get("imei").equals(((JSONObject) f).get("imei")));
                db.getJSONArray("fences").add(fence(new JSONObject(), q).fluentPut("id", id + 1));
                return ok(null);
            }
            default: // updateFence
                for (JSONObject f : list("fences")) {
                    if (f.getLongValue("id") == q.getLongValue("id")) {
                        fence(f, q);
                        return ok(null);
                    }
                }
                return fail(1003, "围栏不存在");
        }
    }

    private Object[] login(JSONObject q, String key) {
        String name = q.getString(key);
        for (JSONObject m : list("members")) {
            if (name != null && name.equals(m.getString(key)) && m.getString("password").equals(q.getString("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, m);
                JSONObject bean = pick(m, "memberId", "organId");
                bean.put("token", token);
                bean.put("phone", name);
                bean.put("organName", organ(m.getLongValue("organId")).get("name"));
                bean.put("expire", System.currentTimeMillis() / 1000 + 30 * 86400);
                return ok(bean);
            }
        }
        return fail(1001, "账号或密码错误");
    }

    private Object[] updatePassword(JSONObject q, JSONObject me) {
        String newPassword = q.getString("newPassword");
        if (!me.getString("password").equals(q.getString("oldPassword"))) return fail(1005, "原密码错误");
        if (newPassword == null || newPassword.isEmpty()) return fail(1005, "新密码不能为空");
        me.put("password", newPassword);
        return ok(null);
    }

    private Object[] getDevices(JSONObject q, JSONObject me) {
        Long organId = q.getLong("organId");
        Set<Long> organs = organId == null ? null : subtree(organId);
        String key = q.getString("key");
        Integer state = q.getInteger("state");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : devices(me)) {
            String name = d.getString("deviceName") + "-" + d.getString("deviceModelName");
            if (organs != null && !organs.contains(d.getLong("organId"))) continue;
            if (key != null && !d.getString("imei").contains(key) && !name.contains(key)) continue;
            if (state != null && state != d.getIntValue("state")) continue;
            JSONObject row = pick(d, "imei", "deviceName", "deviceType", "state", "deviceModel", "deviceModelName");
            row.put("organName", organ(d.getLongValue("organId")).get("name"));
            rows.add(row);
        }
        return page(q, rows);
    }

    private Object[] homeStat(JSONObject me) {
        int[] counts = new int[STATE_NAMES.length];
        Map<String, Integer> models = new LinkedHashMap<>();
        for (JSONObject d : devices(me)) {
            counts[d.getIntValue("state")]++;
            models.merge(d.getString("deviceModelName"), 1, Integer::sum);
        }
        JSONArray states = new JSONArray(), modelStat = new JSONArray();
        for (int i = 0; i < counts.length; i++) {
            states.add(new JSONObject().fluentPut("onlineState", i).fluentPut("deviceCount", counts[i])
                    .fluentPut("onlineStateName", STATE_NAMES[i]));
        }
        models.forEach((k, v) -> modelStat.add(new JSONObject().fluentPut("deviceModelName", k).fluentPut("deviceCount", v)));
        return ok(new JSONObject().fluentPut("onlineStateStat", states).fluentPut("modelStat", modelStat));
    }

    private Object[] getAddress(JSONObject q) {
        double lat = q.getDoubleValue("lat"), lon = q.getDoubleValue("lon"), best = PLACE_METERS;
        String address = String.format("%.5f,%.5f", lat, lon);
        for (JSONObject p : list("places")) {
            double dy = (p.getDoubleValue("lat") - lat) * 111320;
            double dx = (p.getDoubleValue("lon") - lon) * 111320 * Math.cos(Math.toRadians(lat));
            if (Math.hypot(dx, dy) < best) {
                best = Math.hypot(dx, dy);
                address = p.getString("name");
            }
        }
        return ok(new JSONObject().fluentPut("address", address));
    }

    private Object[] searchAlarm(JSONObject q, JSONObject me) {
        Map<String, JSONObject> mine = new HashMap<>();
        for (JSONObject d : devices(me)) mine.put(d.getString("imei"), d);
        String imei = q.getString("imei"), key = q.getString("key");
        Integer status = q.getInteger("handleStatus");
        Set<String> types = csv(q.getString("alarmType"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : list("alarms")) {
            JSONObject d = mine.get(a.getString("imei"));
            if (d == null || !inRange(q, a, "alarmTime")) continue;
            if (imei != null && !imei.isEmpty() && !imei.equals(a.getString("imei"))) continue;
            if (key != null && !a.getString("imei").contains(key) && !d.getString("deviceName").contains(key)) continue;
            if (status != null && status != 2 && status != a.getIntValue("handleStatus")) continue;
            if (types != null && !types.contains(a.getString("alarmType"))) continue;
            rows.add(copy(a).fluentPut("deviceName", d.get("deviceName")));
        }
        rows.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("alarmTime")).reversed());
        return page(q, rows);
    }

    private Object[] handleAlarm(JSONObject q) {
        JSONObject target = null;
        for (JSONObject a : list("alarms")) if (a.getString("alarmId").equals(q.getString("alarmId"))) target = a;
        int type = q.getIntValue("handleType");
        if (target == null) return fail(1003, "报警不存在");
        if (type < 1 || type > 3) return fail(1003, "请选择处理方式");
        for (JSONObject a : list("alarms")) {
            boolean same = a.getIntValue("handleStatus") != 1 && a.getString("imei").equals(target.getString("imei"))
                    && (type == 3 || type == 2 && a.getString("alarmType").equals(target.getString("alarmType")));
            if (a == target || same) {
                a.put("handleStatus", 1);
                a.put("handleRemark", q.getString("handleRemark"));
                a.put("handleTime", System.currentTimeMillis() / 1000);
            }
        }
        return ok(null);
    }

    private Object[] sendCommand(JSONObject q, JSONObject d, JSONObject me) {
        String code = q.getString("cmdCode"), name = code;
        for (JSONObject c : commands(d)) if (c.getString("code").equals(code)) name = c.getString("description");
        JSONObject note = pick(d, "imei").fluentPut("createTime", System.currentTimeMillis() / 1000)
                .fluentPut("cmdCode", code).fluentPut("cmdName", name).fluentPut("sendContent", q.getString("cmdData"))
                .fluentPut("status", "已发送").fluentPut("returnContent", "")
                .fluentPut("sendUser", me.containsKey("phone") ? me.get("phone") : me.get("imei"));
        db.getJSONArray("cmdLog").add(note);
        return ok(null);
    }

    /** Rows of a per-device table for the request's imei within startTime..endTime, sorted by time. */
    private List<JSONObject> byDevice(String table, JSONObject q, String time, boolean newestFirst, Predicate<JSONObject> also) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : list(table)) {
            if (r.getString("imei").equals(q.getString("imei")) && inRange(q, r, time) && (also == null || also.test(r))) {
                rows.add(r);
            }
        }
        Comparator<JSONObject> order = Comparator.comparingLong(r -> r.getLongValue(time));
        rows.sort(newestFirst ? order.reversed() : order);
        return rows;
    }

    private static JSONObject fence(JSONObject f, JSONObject q) {
        return f.fluentPut("imei", q.getString("imei")).fluentPut("fenceName", q.getString("fenceName"))
                .fluentPut("lat", q.getDoubleValue("lat")).fluentPut("lon", q.getDoubleValue("lon"))
                .fluentPut("shapeScope", q.getIntValue("shapeScope")).fluentPut("inOut", q.getIntValue("inOut"))
                .fluentPut("mapType", q.getIntValue("mapType"));
    }

    private static Object[] page(JSONObject q, List<JSONObject> rows) {
        Integer index = q.getInteger("pageIndex"), size = q.getInteger("pageSize");
        int n = size == null || size < 1 ? 20 : size, from = ((index == null || index < 1 ? 1 : index) - 1) * n;
        List<JSONObject> part = rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size()));
        return ok(new JSONObject().fluentPut("total", rows.size()).fluentPut("rows", part));
    }

    private static boolean inRange(JSONObject q, JSONObject row, String time) {
        Long start = q.getLong("startTime"), end = q.getLong("endTime");
        long t = row.getLongValue(time);
        return (start == null || t >= start) && (end == null || t <= end);
    }

    private static Set<String> csv(String s) {
        return s == null || s.isEmpty() ? null : new HashSet<>(Arrays.asList(s.split(",")));
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }

    private List<JSONObject> list(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : db.getJSONArray(table)) rows.add((JSONObject) o);
        return rows;
    }

    private JSONObject device(String imei) {
        for (JSONObject d : list("devices")) if (d.getString("imei").equals(imei)) return d;
        return null;
    }

    private List<JSONObject> commands(JSONObject d) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : db.getJSONObject("commands").getJSONArray(d.getString("deviceType"))) rows.add((JSONObject) o);
        return rows;
    }

    private JSONObject organ(long id) {
        for (JSONObject o : list("organs")) if (o.getLongValue("id") == id) return o;
        return new JSONObject();
    }

    /** The organisation and all its descendants. */
    private Set<Long> subtree(long id) {
        Set<Long> ids = new HashSet<>(List.of(id));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JSONObject o : list("organs")) if (ids.contains(o.getLong("pid"))) grew |= ids.add(o.getLong("id"));
        }
        return ids;
    }

    private JSONObject tree(JSONObject organ, int level) {
        JSONObject g = pick(organ, "id", "pid", "name").fluentPut("level", level);
        JSONArray childs = new JSONArray();
        for (JSONObject o : list("organs")) {
            if (o.getLongValue("pid") == organ.getLongValue("id")) childs.add(tree(o, level + 1));
        }
        return g.fluentPut("childs", childs);
    }

    /** A company account sees its organisation's devices, a device account only its own device. */
    private List<JSONObject> devices(JSONObject me) {
        Set<Long> organs = subtree(me.getLongValue("organId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : list("devices")) {
            if (me.containsKey("imei") ? me.get("imei").equals(d.get("imei")) : organs.contains(d.getLong("organId"))) {
                rows.add(d);
            }
        }
        return rows;
    }
}
