// Stands in for the app's own servers (the hosts ending in .example: accounts, schedule sync,
// group calendars, message box, weather, city and festival data, membership). A small HTTP server
// on loopback, plain JDK (and ZXing, which draws the group QR codes). The app, with its "server_base_address" setting set, sends
// https://api.calendar.example/account/p-login2.do as <base>/api.calendar.example/account/p-login2.do;
// the first path segment names the original host, the rest is the path that picks the handler.
// It stores what the app sends (in memory, or in the JSON file given by --data) and answers from
// that store. Start: java -cp stubs/target/classes stubs.server.CocoServer --port 8765 [--data file]
// [--city-db weathercity] (the city database that the app downloads).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class CocoServer {

    /** One handler per path (host left out: the app calls the same path on several hosts). */
    interface Handler {
        Map<String, Object> handle(Req r) throws Exception;
    }

    /**
     * A request as the handlers see it: its query and form fields, the signed-in user, if any, and
     * the address it reached this server at (for links to this server's own files).
     */
    static final class Req {
        final String host, path;
        final Map<String, String> p;
        final Map<String, Object> user;
        final String accountKey;
        String base = "";

        Req(String host, String path, Map<String, String> p, Map<String, Object> user, String accountKey) {
            this.host = host; this.path = path; this.p = p; this.user = user; this.accountKey = accountKey;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        long num(String k, long dflt) {
            try { return Long.parseLong(get(k).trim()); } catch (NumberFormatException e) { return dflt; }
        }
    }

    final Map<String, Object> db;
    private final File dataFile;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public CocoServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        if (dataFile != null && dataFile.exists()) {
            db = obj(Json.parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
        } else {
            db = new LinkedHashMap<>();
        }
        Accounts.register(this);
        Groups.register(this);
        Info.register(this);
        Tasks.register(this);
        Search.register(this);
        Uploads.register(this);
        Ds.register(this);
        Sharing.register(this);
        Enterprise.register(this);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Listens on loopback; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdown();
    }

    // ---- what a test (and only a test) may set, and what an operator fills in ----

    /** Makes a user a member until the given date (yyyy-MM-dd). No request path leads here. */
    public void setMember(long userId, String until) {
        synchronized (db) {
            Map<String, Object> u = Accounts.byId(this, userId);
            if (u != null) { u.put("memberUntil", until); save(); }
        }
    }

    /** Weather of one city in the form weather_get_cities.do returns it per city code. */
    public void putWeather(String cityCode, String json) {
        synchronized (db) { map("weather").put(cityCode, Json.parse(json)); save(); }
    }

    /** A city that getCityInfo.do finds by name or nearest position, and the recommended list shows. */
    public void putCity(String code, String name, String province, double lat, double lng) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("cityID", code); c.put("cityName", name); c.put("province", province);
        c.put("lat", lat); c.put("lng", lng);
        synchronized (db) { map("cities").put(code, c); save(); }
    }

    /** A punch task of the catalogue (id, title, des, pic, url, alarm_doc, alarm) under its category. */
    public void putTask(String categoryName, String categoryPic, String taskJson) {
        Map<String, Object> t = obj(Json.parse(taskJson));
        t.put("category_name", categoryName);
        t.put("category_pic", categoryPic);
        synchronized (db) { map("taskCatalogue").put(String.valueOf(t.get("id")), t); save(); }
    }

    /** A file the app downloads (e.g. "weathercity", the city database), kept in the store as Base64. */
    public void putFile(String name, byte[] content) {
        synchronized (db) {
            map("files").put(name, Base64.getEncoder().encodeToString(content));
            map("filesPut").put(name, System.currentTimeMillis());
            save();
        }
    }

    /** A word that checkSensitiveWord.do refuses in group names and descriptions (none by default). */
    public void putSensitiveWord(String word) {
        synchronized (db) { map("sensitiveWords").put(word, true); save(); }
    }

    /** The daily talk that daily/talk.do hands out for one day (yyyy-MM-dd); url may be null. */
    public void putTalk(String day, String content, String url) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("content", content);
        t.put("url", url);
        synchronized (db) { map("talks").put(day, t); save(); }
    }

    /** A company that landray/enterpriseList.do lists. */
    public void putCompany(String id, String name) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("name", name);
        synchronized (db) { map("companies").put(id, c); save(); }
    }

    /** A schedule category that schedule/category.do lists (none by default). */
    public void putCategory(String id, String title, String pic) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("title", title);
        c.put("pic", pic);
        c.put("attribute", 0);
        synchronized (db) { map("categories").put(id, c); save(); }
    }

    /**
     * A splash ad that getAdByCategory.do hands out for its category (the splash screen asks for 4):
     * image (a full URL), start_time and end_time (yyyy-MM-dd HH:mm:ss), click_url, duration...
     */
    @SuppressWarnings("unchecked")
    public void putAd(String category, String adJson) {
        synchronized (db) {
            List<Object> ads = (List<Object>) map("adsByCategory").computeIfAbsent(category, k -> new ArrayList<>());
            ads.add(Json.parse(adJson));
            save();
        }
    }

    /** Makes a user a member of a stored company, whose colleagues see their schedules. */
    @SuppressWarnings("unchecked")
    public void putCompanyMember(String companyId, long userId) {
        synchronized (db) {
            Map<String, Object> c = obj(map("companies").get(companyId));
            if (c != null) { ((List<Object>) c.computeIfAbsent("members", k -> new ArrayList<>())).add(userId); save(); }
        }
    }

    /** Festival/holiday data that getBootInfo.do hands out, in the app's {"data":[...]} form. */
    public void putHolidays(String json) {
        synchronized (db) { db.put("holidays", Json.parse(json)); save(); }
    }

    /** The online config that config/latest.json hands out (its "android" block, by channel or "base"). */
    public void putConfig(String json) {
        synchronized (db) { db.put("config", Json.parse(json)); save(); }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Map<String, Object> answer;
        try {
            String raw = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            String host = "";
            String[] seg = raw.split("/", 3);
            if (seg.length == 3 && seg[1].contains(".")) {
                host = seg[1];
                raw = "/" + seg[2];
            }
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            Handler h = routes.get(raw);
            // A route that ends in "/" serves every name in that folder (stored files: the handler reads the name off the path).
            if (h == null) h = routes.get(raw.substring(0, raw.lastIndexOf('/') + 1));
            if (h == null) {
                code = 404;
                answer = state("failed", "msg", "not served: " + host + raw);
            } else {
                synchronized (db) {
                    String key = ex.getRequestHeaders().getFirst("x-365rili-key");
                    Map<String, Object> user = Accounts.byHeaders(this, ex.getRequestHeaders());
                    Req req = new Req(host, raw, p, user, key);
                    req.base = "http://" + ex.getRequestHeaders().getFirst("Host");
                    answer = h.handle(req);
                    save();
                }
            }
            log(ex.getRequestMethod() + " " + host + raw + " -> " + answer.get("state"));
        } catch (Exception e) {
            code = 500;
            answer = state("failed", "msg", String.valueOf(e));
            log("error " + ex.getRequestURI() + ": " + e);
        }
        // A file answer (a download) goes out as its bytes, of the answer's "type" if it names one; a missing file as 404.
        if (answer.containsKey("file")) code = answer.get("file") == null ? 404 : code;
        byte[] body = answer.get("file") != null ? Base64.getDecoder().decode((String) answer.get("file"))
                : Json.write(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.get("file") == null ? "application/json; charset=utf-8"
                : answer.get("type") != null ? (String) answer.get("type") : "application/octet-stream");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    void save() {
        if (dataFile == null) return;
        try {
            Files.write(dataFile.toPath(), Json.write(db).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            log("cannot save " + dataFile + ": " + e);
        }
    }

    static void log(String line) {
        System.out.println("[coco-server] " + line);
    }

    // ---- store helpers ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String name) {
        return (Map<String, Object>) db.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Ids count up per kind from 1001, so they never meet the app's own local ids 1..n. */
    long nextId(String kind) {
        Map<String, Object> seq = map("seq");
        long id = seq.containsKey(kind) ? ((Number) seq.get(kind)).longValue() + 1 : 1001;
        seq.put(kind, id);
        return id;
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : o == null ? 0 : Long.parseLong(o.toString());
    }

    static Map<String, Object> state(String state, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        return state("ok", kv);
    }

    public static void main(String[] args) throws Exception {
        int port = 8765;
        File data = null, cityDb = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = new File(args[i + 1]);
            else if (args[i].equals("--city-db")) cityDb = new File(args[i + 1]);
        }
        CocoServer server = new CocoServer(data);
        if (cityDb != null) server.putFile("weathercity", Files.readAllBytes(cityDb.toPath()));
        int bound = server.start(port);
        log("listening on http://127.0.0.1:" + bound + (data != null ? ", data in " + data : ", data in memory"));
    }
}
