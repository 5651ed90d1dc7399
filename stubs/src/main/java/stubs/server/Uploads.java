// Part of the loopback stand-in for the app's own servers: the upload signatures the app asks for
// before it sends an image to the image store (a policy naming the bucket, the file's name and an
// expiry, signed with this server's own secret), the image store's form upload itself and the stored images, the names of uploaded avatars and calendar logos
// that the app then sets, and schedule export: each request is kept as a record and its mail,
// with the count of the schedules of the user's calendars and of their synced schedules and to-dos
// in the range, goes to the server's log.
package stubs.server;

import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Uploads {
    private static final String BUCKET = "schedule-pics";
    private static final long DAY = 24L * 3600 * 1000;

    static void register(CocoServer s) {
        // One signature per file; signatureV2 names the files (the schedule already holds those names, so they are
        // kept), m-signatures counts them (each gets a new name).
        s.route("/schedule/signatureV2.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            List<Object> out = new ArrayList<>();
            for (String name : r.get("filenames").split(","))
                if (!name.trim().isEmpty()) out.add(sign(s, r, name.trim(), true));
            return CocoServer.ok("signatures", out);
        });
        s.route("/schedule/m-signatures.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            List<Object> out = new ArrayList<>();
            for (long i = 0; i < r.num("fileCount", 0); i++) out.add(sign(s, r, "image.jpg", false));
            return CocoServer.ok("signatures", out);
        });
        CocoServer.Handler one = r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            Map<String, Object> m = CocoServer.ok();
            m.putAll(sign(s, r, "logo.jpg", false));
            return m;
        };
        s.route("/coco/signature.do", one);
        s.route("/account/signature.do", one);

        s.route("/account/setHeader.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            if (!signed(s, r, r.get("header"))) return CocoServer.state("failed", "msg", "未上传的图片");
            r.user.put("header", r.get("header"));
            return CocoServer.ok("header", r.get("header"));
        });
        s.route("/group/setCalendarLogo.do", r -> {
            Map<String, Object> c = owned(s, r);
            if (c == null || !signed(s, r, r.get("logo"))) return CocoServer.state("failed", "msg", "无权限");
            c.put("logo", r.get("logo"));
            return CocoServer.ok("logo", r.get("logo"));
        });
        s.route("/coco/setCalendarLogo.do", r -> {
            Map<String, Object> c = owned(s, r);
            if (c == null) return CocoServer.state("failed", "msg", "无权限");
            Map<String, Object> theme = CocoServer.obj(Json.parse(r.get("logo").isEmpty() ? "{}" : r.get("logo")));
            c.put("theme", theme);
            Map<String, Object> extend = new LinkedHashMap<>();
            extend.put("theme", theme);
            return CocoServer.ok("extend", extend);
        });

        // The image store's form upload (the UpYun stand-in posts its form to <address>/<bucket>): the policy must
        // be one this server signed and not expired; the file (Base64) is kept under the policy's save-key.
        s.route("/" + BUCKET, r -> {
            Object secret = s.map("uploadSecret").get("secret");
            if (secret == null || !r.get("signature").equals(Accounts.md5(r.get("policy") + "&" + secret)))
                return store(401, "signature does not match the policy");
            Map<String, Object> policy;
            byte[] file;
            try {
                policy = CocoServer.obj(Json.parse(new String(Base64.getDecoder().decode(r.get("policy")), StandardCharsets.UTF_8)));
                file = Base64.getDecoder().decode(r.get("file"));
            } catch (RuntimeException e) {
                return store(400, "bad form: " + e.getMessage());
            }
            if (!BUCKET.equals(policy.get("bucket"))) return store(403, "policy is for another bucket");
            if (CocoServer.num(policy.get("expiration")) < System.currentTimeMillis() / 1000) return store(403, "policy expired");
            if (file.length == 0) return store(400, "no file");
            String key = (String) policy.get("save-key");
            s.map("pics").put(key, r.get("file"));
            Map<String, Object> m = store(200, "ok");
            m.put("url", key);
            m.put("time", System.currentTimeMillis() / 1000);
            return m;
        });

        // The stored images as the app fetches a schedule's pictures: <host>/schedule_pics/default/<name>.
        s.route("/schedule_pics/default/", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            return CocoServer.ok("file", s.map("pics").get("/" + name), "type", URLConnection.guessContentTypeFromName(name));
        });

        // Export: the schedules of the user's calendars, their synced schedules and to-dos between two dates
        // (yyyy-MM-dd), by mail.
        s.route("/account/queryExportEmailVerifyStatus.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass", "reason", "请先登录");
            return email(r) == null ? CocoServer.state("error", "reason", "邮箱未验证") : CocoServer.ok("email", email(r));
        });
        s.route("/account/exportSchedulesAndToDos.do", r -> {
            if (r.user == null) return CocoServer.state("failed", "reason", "请先登录");
            if (email(r) == null) return CocoServer.state("error", "reason", "请先设置邮箱");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            long from, to;
            try {
                from = f.parse(r.get("fromDate")).getTime();
                to = f.parse(r.get("toDate")).getTime() + DAY;
            } catch (ParseException e) {
                return CocoServer.state("failed", "reason", "日期格式错误");
            }
            if (from >= to) return CocoServer.state("error", "reason", "开始日期晚于结束日期");
            int[] counts = new int[2];
            for (Map<String, Object> x : s.list("schedules")) {
                long start = CocoServer.num(x.get("startTime"));
                if (!"d".equals(x.get("syncState")) && start >= from && start < to
                        && Groups.mayRead(s, r.user, CocoServer.num(x.get("calendarId")))) counts[0]++;
            }
            // And the user's own live synced items: schedules (rili365) by their start and to-dos (note365, the
            // path asks for them too) by their deadline.
            String[] sources = {"rili365", "note365"};
            for (int k = 0; k < 2; k++)
                for (Object o : Ds.itemsOf(s, r.user, sources[k]).values()) {
                    Map<String, Object> item = CocoServer.obj(o);
                    if (Boolean.TRUE.equals(item.get("deleted"))) continue;
                    long when = Ds.when(Ds.fields(item.get("data")), k == 0);
                    if (when >= from && when < to) counts[k]++;
                }
            int count = counts[0], todos = counts[1];
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("user", r.user.get("userid"));
            rec.put("export_time", System.currentTimeMillis());
            rec.put("from_date", r.get("fromDate"));
            rec.put("to_date", r.get("toDate"));
            rec.put("count", count);
            rec.put("todos", todos);
            s.list("exports").add(rec);
            CocoServer.log("export mail to " + email(r) + ": " + count + " schedules and " + todos + " to-dos from "
                    + r.get("fromDate") + " to " + r.get("toDate"));
            return CocoServer.ok("count", count, "todos", todos);
        });
        s.route("/account/queryExportScheduleAndToDoRecords.do", r -> {
            if (r.user == null) return CocoServer.state("failed", "reason", "请先登录");
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> rec : s.list("exports"))
                if (CocoServer.num(rec.get("user")) == CocoServer.num(r.user.get("userid"))) records.add(rec);
            return CocoServer.ok("records", records);
        });
    }

    /** The image store's answer: its code (200 when stored) and message. */
    private static Map<String, Object> store(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    private static String email(CocoServer.Req r) {
        Object e = r.user.get("email");
        return e == null || e.toString().isEmpty() ? null : e.toString();
    }

    /** The group calendar the signed-in user owns, named by calendarID. */
    private static Map<String, Object> owned(CocoServer s, CocoServer.Req r) {
        Map<String, Object> c = Groups.calendar(s, r.num("calendarID", -1));
        Map<String, Object> me = c == null || r.user == null ? null : Groups.member(c, CocoServer.num(r.user.get("userid")));
        return me != null && CocoServer.num(me.get("access_type")) == Groups.OWNER ? c : null;
    }

    /** Whether this server signed an upload of that name for the user. */
    private static boolean signed(CocoServer s, CocoServer.Req r, String filename) {
        for (Map<String, Object> u : s.list("uploads"))
            if (filename.equals(u.get("filename")) && CocoServer.num(u.get("user")) == CocoServer.num(r.user.get("userid"))) return true;
        return false;
    }

    /** A policy for one file, under its own name or a new unique one, and its signature: md5(policy + "&" + secret). */
    private static Map<String, Object> sign(CocoServer s, CocoServer.Req r, String name, boolean keepName) {
        Map<String, Object> keys = s.map("uploadSecret");
        if (keys.get("secret") == null) keys.put("secret", new BigInteger(130, new SecureRandom()).toString(32));
        int dot = name.lastIndexOf('.');
        String filename = keepName ? name : UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? ".jpg" : name.substring(dot));
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("bucket", BUCKET);
        policy.put("save-key", "/" + filename);
        policy.put("expiration", System.currentTimeMillis() / 1000 + 1800);
        String encoded = Base64.getEncoder().encodeToString(Json.write(policy).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("policy", encoded);
        m.put("bucket", BUCKET);
        m.put("signature", Accounts.md5(encoded + "&" + keys.get("secret")));
        m.put("filename", filename);
        Map<String, Object> upload = new LinkedHashMap<>(m);
        upload.put("user", r.user.get("userid"));
        upload.put("original", name);
        s.list("uploads").add(upload);
        return m;
    }
}
