/*
 * Runs an HTTP server on loopback whose one synchronized handler serves stored files and passes
 * every other path to answer, which replies in a code/message/data envelope, or with 404 when
 * nothing matches. A client calls members/idcode/api/ext/send, reads the code from code(phone) or
 * the console, then posts it to checkLogin for a token. Later requests carry that token in a
 * "token" header, or they get 90021. On the report paths, another person's data, named by
 * authToken, needs that person's friends entry for the caller to be 1, or the answer is 80012.
 * failNext fails only the next request to a path, and all writes stay in memory.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend server: every UrlManager path, the multipart upload and the
 * device sync, on loopback, answered as MsgResponse {code, message, data}. State lives in memory,
 * seeded from a data file (stubs/backend/data.json); "records" maps a path to stored data per user
 * phone ("*" = any user), keyed or filtered by the request parameter(s) named in "by" (a day without
 * a record gets the "*" user's "*" entry, the answer of a day without data); the calendars list
 * the days that have records; "files" are served as they are (a path under files/ that holds none is
 * answered 404), and "{backend}" in an answer becomes this server's address.
 * Run: java backend.Backend PORT DATAFILE (PORT 0 picks a free port).
 */
public class Backend {
    /** Paths whose bodies are only kept (in "received"). */
    private static final List<String> KEEP = Arrays.asList("members/us/api/saveContactUs", "uploadAppLog.do",
            "members/user/api/uploadPhoneInfo", "dress/abn/api/saveAbnTag", "dress/device/api/sync");
    private final HttpServer server;
    private final JSONObject state;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    private Backend(int port, File data) throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        obj(state, "files").forEach((k, v) -> files.put(k, v.toString().getBytes(StandardCharsets.UTF_8)));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port, File data) throws IOException {
        return new Backend(port, data);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code sent to a phone (also printed). */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** The next request to the path is answered with that code and no data, as a failing server answers. */
    public synchronized void failNext(String path, int code) {
        failures.put(path, code);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend on http://127.0.0.1:" + start(Integer.parseInt(args[0]), new File(args[1])).port() + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes(), out = files.get(path);
        if (out == null && !path.startsWith("files/")) {
            try {
                JSONObject res = answer(path, ex, body);
                out = res == null ? null : res.toJSONString().replace("{backend}", "http://127.0.0.1:" + port()).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = reply(500, e.toString(), null).toJSONString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", path.startsWith("files/") ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    private JSONObject answer(String path, HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/");
        JSONObject req = multipart || body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        String phone = req.getString("phoneNumber");
        Integer failure = failures.remove(path);
        if (failure != null) return reply(failure, "server error", null);
        if (path.equals("members/idcode/api/ext/send")) {
            codes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            System.out.println("verification code for " + phone + ": " + codes.get(phone));
            return ok(null);
        }
        JSONObject users = obj(state, "users"), tokens = obj(state, "tokens"), devices = obj(state, "devices");
        if (path.equals("members/user/api/ext/checkLogin")) {
            if (!Objects.equals(req.getString("creditValue"), codes.get(phone))) return reply(400, "wrong verification code", null);
            codes.remove(phone);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            return ok(new JSONObject().fluentPut("token", token).fluentPut("phoneNumber", phone).fluentPut("hasInfo", users.containsKey(phone)));
        }
        String token = ex.getRequestHeaders().getFirst("token"), me = token == null ? null : tokens.getString(token);
        if (me == null) return reply(90021, "token expired", null);
        JSONObject user = users.getJSONObject(me), device = devices.getJSONObject(me), friends = obj(state, "friends");
        JSONObject mine = obj(friends, me);
        String other = req.getString("authToken"), owner = other == null || other.isEmpty() ? me : other;
        switch (path) {
            case "filectl/file/api/ext/uploadFiles":
            case "filectl/file/api/upload":
                return ok(upload(type, body, multipart));
            case "members/user/api/getUser":
                return ok(user == null ? new JSONObject().fluentPut("phone", me) : user);
            case "members/user/api/saveUserInfo":
                if (user == null) users.put(me, user = new JSONObject().fluentPut("phone", me));
                user.putAll(req);
                return ok(user);
            case "members/user/api/ext/whenOpen":
                if (user != null) user.put("alias", "alias" + me);
                return ok(new JSONObject().fluentPut("token", token).fluentPut("alias", "alias" + me));
            case "dress/device/api/filterDevices":
                JSONArray sns = new JSONArray(req.getJSONArray("deviceSns"));
                sns.retainAll(state.getJSONArray("serials"));
                return ok(sns);
            case "dress/device/api/bind":
                String sn = req.getString("deviceSn");
                for (String p : new ArrayList<>(devices.keySet())) {
                    if (p.equals(me) || !sn.equals(devices.getJSONObject(p).getString("deviceSn"))) continue;
                    if (!req.getBooleanValue("forced")) return reply(500, "device bound to another account", null);
                    devices.remove(p);
                }
                devices.put(me, new JSONObject().fluentPut("deviceSn", sn).fluentPut("deviceAddress", sn).fluentPut("deviceName", req.getString("deviceName"))
                        .fluentPut("nickName", req.getString("deviceName")).fluentPut("bindTime", now()).fluentPut("status", 1));
                return ok(null);
            case "dress/device/api/unbind":
                if (device != null && device.getString("deviceSn").equals(req.getString("deviceSn"))) devices.remove(me);
                return ok(null);
            case "dress/device/api/updateTitle":
                if (device != null) device.put("nickName", req.getString("nickName"));
                return ok(null);
            case "dress/device/api/userDevice":
                return ok(device == null ? new JSONObject() : device);
            case "dress/motion/api/saveSetting":
                obj(obj(obj(state, "records"), "dress/motion/api/getSetting"), me).putAll(req);
                return ok(null);
            case "hrv/sleep/api/setSleepInfo":
                JSONArray nights = own(obj(obj(state, "records"), "hrv/sleep/api/list"), me);
                for (Object o : req.getJSONArray("setSleepInfos")) {
                    JSONObject n = (JSONObject) o, old = find(nights, "id", n.getString("id"));
                    if (old != null) old.putAll(n);
                    else nights.add(n.fluentPut("id", String.valueOf(nextId++)));
                }
                return ok(null);
            case "dress/tag/api/addBehavior":
                own(obj(state, "behaviors"), me).add(req.fluentPut("id", nextId++));
                return ok(null);
            case "dress/tag/api/updateBehavior":
                JSONObject tag = find(own(obj(state, "behaviors"), me), "id", req.getString("id"));
                if (tag != null) tag.putAll(req);
                return ok(null);
            case "dress/tag/api/delBehavior":
                own(obj(state, "behaviors"), me).removeIf(t -> req.getString("id").equals(((JSONObject) t).getString("id")));
                return ok(null);
            case "dress/motion/api/putMotionRecord":
                String start = req.getString("startTime");
                // What the server works out from an upload: km, duration, pace and speed; the recovery time is still being computed.
                long secs = req.getLongValue("useTime");
                int pace = req.getIntValue("speed");
                req.fluentPut("distance", String.format("%.2f", req.getDoubleValue("distance") / 1000)).fluentPut("recoverTime", "0")
                        .fluentPut("motionTime", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60))
                        .fluentPut("avgPace", String.format("%d'%02d\"", pace / 60, pace % 60)).fluentPut("avgSpeed", pace == 0 ? "0" : String.format("%.1f", 3600.0 / pace))
                        .fluentPut("endTime", req.getString("endTime").replace('-', '/').substring(0, 16));
                own(obj(state, "motions"), me).add(req.fluentPut("dateTime", start).fluentPut("motionDate", start.substring(0, 10)));
                return ok(null);
            case "members/friend/api/share":
                JSONArray list = new JSONArray();
                for (String p : mine.keySet()) {
                    if (!req.containsKey("confirm") || req.getIntValue("confirm") == mine.getIntValue(p)) list.add(row(p).fluentPut("status", mine.get(p)));
                }
                JSONObject me1 = row(me);
                return ok(new JSONObject().fluentPut("name", me1.get("name")).fluentPut("image", me1.get("headImageUrl")).fluentPut("authUrl", "http://authcode.example/?a=" + me)
                        .fluentPut("authNumber", mine.values().stream().filter(s -> s.equals(1)).count()).fluentPut("friendList", list));
            case "members/friend/api/verify":
                if (req.getIntValue("confirm") == 0) mine.remove(other);
                else mine.put(other, req.getIntValue("confirm"));
                return ok(null);
            case "members/friend/api/authRequest":
            case "members/friend/api/auth":
                String id = req.getString("identity");
                if (!users.containsKey(id)) return reply(500, "unknown identity", null);
                if (path.endsWith("auth")) mine.put(id, 1);
                else obj(friends, id).put(me, 2);
                return ok(row(id));
            case "members/friend/api/deAuth":
                mine.remove(other);
                obj(friends, other).remove(me);
                return ok(null);
            case "members/friend/api/shareList":
                JSONArray rows = new JSONArray();
                for (String p : friends.keySet()) if (Objects.equals(obj(friends, p).get(me), 1)) rows.add(row(p));
                return ok(new JSONObject().fluentPut("rows", rows));
        }
        // someone else's data without their sharing: 80012, the code the report screens take for an authorization that has lapsed
        if (!owner.equals(me) && !Objects.equals(obj(friends, owner).get(me), 1)) return reply(80012, "not authorized", null);
        JSONArray motions = own(obj(state, "motions"), owner);
        JSONArray workouts = new JSONArray();
        for (Object o : motions) if (((JSONObject) o).getIntValue("motionType") != 4) workouts.add(o); // meditation (4) is listed apart
        switch (path) {
            case "dress/tag/api/getBehavior":
                Map<String, JSONArray> days = new LinkedHashMap<>();
                int count = 0;
                for (Object o : own(obj(state, "behaviors"), owner)) {
                    String t = ((JSONObject) o).getString("tagStartTime"), day = req.getString("tagStartTime");
                    if (day != null && !day.isEmpty() && !match(t, day)) continue;
                    days.computeIfAbsent(t.substring(0, 10), d -> new JSONArray()).add(o);
                    count++;
                }
                JSONArray groups = new JSONArray();
                days.forEach((d, l) -> groups.add(new JSONObject().fluentPut("dayTime", d).fluentPut("behaviorTagResps", l)));
                // no tags (or a page past them): no list, which the screens read as "no tags"
                return ok(new JSONObject().fluentPut("countTag", count).fluentPut("behaviorTagRespList", groups.isEmpty() || req.getIntValue("pageIndex") > 0 ? null : groups));
            case "dress/motion/api/getMotionList":
                Map<String, JSONArray> byDay = new LinkedHashMap<>();
                for (int i = workouts.size() - 1; i >= 0; i--) {
                    JSONObject m = (JSONObject) workouts.getJSONObject(i).clone();
                    m.remove("coordArray");
                    byDay.computeIfAbsent(m.getString("motionDate"), d -> new JSONArray()).add(m);
                }
                JSONArray lists = new JSONArray();
                byDay.forEach((d, l) -> lists.add(new JSONObject().fluentPut("dateTime", d).fluentPut("motionListResp", l)));
                // a page past the workouts: no list, as for the tags
                return ok(new JSONObject().fluentPut("total", workouts.size()).fluentPut("motionLists", req.getIntValue("pageIndex") > 0 ? null : lists));
            case "dress/motion/api/getMotionTotal":
                double distance = 0, calorie = 0, time = 0;
                for (Object o : workouts) {
                    distance += ((JSONObject) o).getDoubleValue("distance");
                    calorie += ((JSONObject) o).getDoubleValue("allCalorie");
                    time += ((JSONObject) o).getDoubleValue("useTime");
                }
                return ok(new JSONObject().fluentPut("totalNumber", workouts.size()).fluentPut("totalDistance", km(distance))
                        .fluentPut("totalCalorie", (int) calorie).fluentPut("totalUseTime", String.valueOf((long) time / 60))
                        .fluentPut("avgPace", distance == 0 ? "0'00\"" : String.format("%d'%02d\"", (int) (time / distance) / 60, (int) (time / distance) % 60)));
            case "dress/motion/api/getHomePageInfo":
                // The stored summary with the distances per type and the meditation count and minutes worked out from the records.
                JSONObject home = (JSONObject) obj(obj(state, "records"), path).getJSONObject("*").clone();
                Map<Integer, Double> byType = new LinkedHashMap<>();
                long meditated = 0;
                for (Object o : workouts) byType.merge(((JSONObject) o).getIntValue("motionType"), ((JSONObject) o).getDoubleValue("distance"), Double::sum);
                for (Object o : motions) if (((JSONObject) o).getIntValue("motionType") == 4) meditated += ((JSONObject) o).getLongValue("useTime");
                JSONArray perType = new JSONArray();
                byType.forEach((t, d) -> perType.add(new JSONObject().fluentPut("motionType", t).fluentPut("distance", km(d))));
                return ok(home.fluentPut("allDistance", km(byType.values().stream().mapToDouble(Double::doubleValue).sum())).fluentPut("motionDistanceList", perType)
                        .fluentPut("meditationTotal", motions.size() - workouts.size()).fluentPut("meditationTime", meditated / 60));
            case "dress/mainPage/api/getNewMainPage":
                // The day's page, with the distances of that day and in all worked out from the workouts ("0.00" is the app's "none today").
                JSONObject pages = obj(obj(state, "records"), path);
                JSONObject page = JSON.parseObject(JSON.toJSONString(pick(pages, owner, req)));
                double today = 0, all = 0;
                for (Object o : workouts) {
                    all += ((JSONObject) o).getDoubleValue("distance");
                    if (match(((JSONObject) o).getString("motionDate"), req.getString("currentTime"))) today += ((JSONObject) o).getDoubleValue("distance");
                }
                page.getJSONObject("mainInfo").fluentPut("distanceToday", today == 0 ? "0.00" : km(today)).fluentPut("distanceTotal", km(all));
                return ok(page);
            case "dress/motion/api/getMeditationList":
                JSONArray med = new JSONArray();
                for (Object o : motions) {
                    JSONObject m = (JSONObject) o;
                    if (m.getString("motionType").equals(req.getString("motionType"))) med.add(((JSONObject) m.clone()).fluentPut("dateTime", m.getString("startTime").replaceAll("\\D", "")));
                }
                return ok(page(new JSONObject().fluentPut("rows", med), req));
            case "dress/motion/api/getNewestType":
                // the number a new session of that type takes: the next one no session of the person has
                int used = 0;
                for (Object o : motions) used = Math.max(used, ((JSONObject) o).getIntValue("currentNumber"));
                return ok(used + 1);
            case "dress/motion/api/getTrail":
                // the session of that number (numbers are the person's own, whatever the type: a new workout's result asks with type 0)
                JSONObject session = find(motions, "currentNumber", req.getString("currentNumber"));
                return ok(new JSONObject().fluentPut("coordArray", session == null ? null : session.get("coordArray")));
            case "dress/heartStati/api/getReportDayNumber":
                // The days with a day report on both sides of dayTime: the screens keep the side they asked for.
                List<String> around = days("hrv/draw/api/hrv", owner);
                around.remove(norm(req.getString("dayTime")));
                return ok(new JSONObject().fluentPut("dayList", around).fluentPut("status", false));
            case "dress/abn/api/getAbnormalCalendar":
                return ok(dashed(days("dress/abn/api/getAbnormalReport", owner), null));
            case "hrv/userHrv/api/getMspfCalendar":
                return ok(dashed(days("hrv/userHrv/api/getMsDetail", owner), null));
            case "hrv/sleep/api/getSleepCalendar":
                return ok(dashed(days("hrv/sleep/api/getSleepInfo", owner), null));
            case "dress/heartStati/api/getCalendar":
                // the month of dateTime ("2024-5-1 23:59:59"): its days with a day report
                String[] ym = req.getString("dateTime").split("\\D+");
                return ok(new JSONObject().fluentPut("month", dashed(days("hrv/draw/api/hrv", owner), String.format("%s%02d", ym[0], Integer.parseInt(ym[1])))));
            case "dress/heartStati/api/getDayValidSurvey":
                // The day's collection with the averages (h:mm) worked out from the collection times held: the person's days of that month, everyone's days (the app's).
                JSONObject surveys = obj(obj(state, "records"), path);
                JSONObject survey = (JSONObject) ((JSONObject) pick(surveys, owner, req)).clone();
                String month = norm(req.getString("dayTime")).substring(0, 6);
                List<String> ofMonth = new ArrayList<>(), everyone = new ArrayList<>();
                for (String p : surveys.keySet()) {
                    if (p.equals("*") || !(surveys.get(p) instanceof JSONObject)) continue;
                    for (Map.Entry<String, Object> d : surveys.getJSONObject(p).entrySet()) {
                        if (d.getKey().equals("*")) continue;
                        everyone.add(((JSONObject) d.getValue()).getString("todayTime"));
                        if (p.equals(owner) && norm(d.getKey()).startsWith(month)) ofMonth.add(((JSONObject) d.getValue()).getString("todayTime"));
                    }
                }
                return ok(survey.fluentPut("ofMonthAvg", average(ofMonth)).fluentPut("youAvg", average(everyone)));
            case "dress/device/api/ota":
                // an update only for a device whose version is older than the firmware on offer
                JSONObject offer = obj(obj(state, "records"), path).getJSONObject("*");
                String has = req.getString("firmwareVersion");
                if (has != null && older(has, offer.getString("newFirmwareAlias"))) return ok(((JSONObject) offer.clone()).fluentPut("currentFirmwareAlias", has));
                return ok(new JSONObject().fluentPut("currentFirmwareAlias", has));
        }
        JSONObject rec = obj(state, "records").getJSONObject(path);
        if (rec != null) return ok(page(pick(rec, owner, req), req));
        if (!KEEP.contains(path)) return null;
        JSONArray kept = obj(state, "received").getJSONArray(path);
        if (kept == null) obj(state, "received").put(path, kept = new JSONArray());
        kept.add(req.fluentPut("user", me));
        if (path.endsWith("sync") && device != null && device.getString("deviceSn").equals(req.getString("deviceSn"))) {
            for (String k : new String[]{"deviceAddress", "voltage", "deviceVersion", "status"}) device.put(k, req.get(k));
        }
        return ok(null);
    }

    /**
     * The stored data for one request: the person's (the "*" user's if she has none), a map keyed by the "by" parameter (by "a,b":
     * keyed by a, then each entry by b), or a list filtered by it or by startTime..endTime.
     */
    private Object pick(JSONObject rec, String owner, JSONObject req) {
        Object d = rec.containsKey(owner) ? rec.get(owner) : rec.get("*");
        String by = rec.getString("by"), v = by == null ? null : req.getString(by);
        if (d instanceof JSONObject && by != null) {
            JSONObject any = rec.getJSONObject("*");
            for (String b : by.split(",")) {
                JSONObject m = (JSONObject) d;
                String w = req.getString(b), hit = null;
                for (String k : m.keySet()) if (hit == null && w != null && match(k, w)) hit = k;
                if (hit == null) return m.containsKey("*") ? m.get("*") : any != null && any.containsKey("*") ? any.get("*") : new JSONObject();
                d = m.get(hit);
            }
            return d;
        }
        if (!(d instanceof JSONArray)) return d;
        JSONArray out = new JSONArray();
        String from = req.getString("startTime"), to = req.getString("endTime");
        for (Object o : (JSONArray) d) {
            if (o instanceof JSONObject) {
                JSONObject e = (JSONObject) o;
                String t = e.containsKey("dateTime") ? e.getString("dateTime") : e.getString("dayTime");
                if (v != null && !match(e.getString(by), v)) continue;
                if (from != null && to != null && t != null && (cmp(t, from) < 0 || cmp(t, to) > 0)) continue;
            }
            out.add(o);
        }
        return out;
    }

    /** The days (yyyyMMdd, in order) that hold a record of the path for that person. */
    private List<String> days(String path, String owner) {
        Object m = obj(obj(state, "records"), path).get(owner);
        java.util.TreeSet<String> out = new java.util.TreeSet<>();
        if (m instanceof JSONObject) for (String k : ((JSONObject) m).keySet()) if (norm(k).length() >= 8) out.add(norm(k).substring(0, 8));
        return new ArrayList<>(out);
    }

    /** The days as yyyy-MM-dd, only those of the month (yyyyMM) if one is given. */
    private static JSONArray dashed(List<String> days, String month) {
        JSONArray out = new JSONArray();
        for (String d : days) if (month == null || d.startsWith(month)) out.add(d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6));
        return out;
    }

    /** Whether version a ("3.0.1", "V1.0") comes before b, number by number. */
    private static boolean older(String a, String b) {
        String[] x = a.replaceAll("^\\D+", "").split("\\D+"), y = b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    /** The average of times "h:mm", as "h:mm" ("0:00" of none). */
    private static String average(List<String> times) {
        int minutes = 0;
        for (String t : times) minutes += Integer.parseInt(t.split(":")[0]) * 60 + Integer.parseInt(t.split(":")[1]);
        minutes = times.isEmpty() ? 0 : Math.round((float) minutes / times.size());
        return String.format("%d:%02d", minutes / 60, minutes % 60);
    }

    /** Pages after the first (pageIndex counts from 0) hold empty lists. */
    private static Object page(Object d, JSONObject req) {
        if (req.getIntValue("pageIndex") <= 0) return d;
        if (d instanceof JSONArray) return new JSONArray();
        if (!(d instanceof JSONObject)) return d;
        JSONObject o = (JSONObject) ((JSONObject) d).clone();
        o.replaceAll((k, x) -> x instanceof JSONArray ? new JSONArray() : x);
        return o;
    }

    private JSONArray upload(String type, byte[] body, boolean multipart) {
        JSONArray out = new JSONArray();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        List<String> parts = multipart ? Arrays.asList(all.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) : Arrays.asList(all);
        for (String part : parts) {
            int h = multipart ? part.indexOf("\r\n\r\n") : -4, f = part.indexOf("filename=\"");
            if (multipart && (h < 0 || f < 0 || f > h)) continue;
            String name = multipart ? part.substring(f + 10, part.indexOf('"', f + 10)) : ".bin";
            String key = "files/" + (nextId++) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            files.put(key, part.substring(h + 4, part.length() - (multipart ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1));
            out.add(new JSONObject().fluentPut("path", "http://127.0.0.1:" + port() + "/" + key));
        }
        return out;
    }

    /** A person as BeanShareList.RowsBean; the token is the phone, sent back as authToken. */
    private JSONObject row(String phone) {
        JSONObject u = obj(state, "users").containsKey(phone) ? obj(state, "users").getJSONObject(phone) : new JSONObject();
        return new JSONObject().fluentPut("token", phone).fluentPut("name", u.get("nickName")).fluentPut("headImageUrl", u.get("headImgUrl")).fluentPut("sex", u.get("sex"));
    }

    /** Digits of both (the text if there are none), the same or, for days and times, one a prefix of the other: "2024-05-01" matches "20240501 08:00". */
    private static boolean match(String a, String b) {
        a = norm(a);
        b = norm(b);
        return !a.isEmpty() && !b.isEmpty() && (a.equals(b) || Math.min(a.length(), b.length()) >= 8 && (a.startsWith(b) || b.startsWith(a)));
    }

    private static int cmp(String a, String b) {
        a = norm(a);
        b = norm(b);
        int n = Math.min(a.length(), b.length());
        return a.substring(0, n).compareTo(b.substring(0, n));
    }

    private static String norm(String s) {
        return s == null ? "" : s.matches(".*\\d.*") ? s.replaceAll("\\D", "") : s;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) if (value != null && value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    private static String km(double d) {
        return new java.math.BigDecimal(String.format(java.util.Locale.ROOT, "%.2f", d)).stripTrailingZeros().toPlainString();
    }

    private static JSONObject obj(JSONObject parent, String key) {
        JSONObject o = parent.getJSONObject(key);
        if (o == null) parent.put(key, o = new JSONObject(true));
        return o;
    }

    /** The user's own list, first copied from the "*" list. */
    private static JSONArray own(JSONObject map, String user) {
        JSONArray l = map.getJSONArray(user);
        if (l == null) map.put(user, l = map.containsKey("*") ? JSON.parseArray(map.getJSONArray("*").toJSONString()) : new JSONArray());
        return l;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject ok(Object data) {
        return reply(200, "success", data);
    }

    private static JSONObject reply(int code, String message, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }
}
