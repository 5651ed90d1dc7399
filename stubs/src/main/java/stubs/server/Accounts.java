// Part of the loopback stand-in for the app's own servers: accounts (register by name or by phone
// with a verification code written to the server's log, log in, password reset, profile), the
// keys that stand for a session, and membership, which it never grants (only setMember, called by
// a test, makes a member), the members' data-report frequency and their trash of deleted
// schedules and to-dos (from the items the sync in Ds holds).
package stubs.server;

import com.sun.net.httpserver.Headers;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(CocoServer s) {
        // Checks a name, e-mail and password; for a signed-in user it also sets them on the account.
        s.route("/account/m-basicInfo.do", r -> {
            Map<String, Object> res = check(s, r.user, r.get("userName"), r.get("email"), r.get("password"));
            if (r.user != null && "ok".equals(res.get("state"))) {
                r.user.put("username", r.get("userName"));
                r.user.put("password", r.get("password"));
                if (!r.get("email").isEmpty()) r.user.put("email", r.get("email"));
            }
            return res;
        });
        s.route("/account/m-register2.do", r -> {
            Map<String, Object> err = check(s, null, r.get("username"), r.get("email"), r.get("password"));
            if (!"ok".equals(err.get("state"))) return err;
            Map<String, Object> u = newUser(s, r.get("username"), r.get("password"));
            u.put("email", r.get("email"));
            return CocoServer.ok("userid", String.valueOf(u.get("userid")));
        });
        s.route("/account/signup4clientV4.do", r -> login(s, find(s, "username", r.get("username")), r.get("password")));
        s.route("/account/p-login2.do", r -> login(s, find(s, "cellphone", r.get("phoneNumber")), r.get("password")));
        CocoServer.Handler retry = r -> login(s, byId(s, r.num("userid", -1)), r.get("password"));
        s.route("/account/retrySignup4Coco2.do", retry);
        s.route("/account/retrySignup4Coco.do", retry);
        s.route("/account/updateToken.do", r -> {
            Map<String, Object> u = r.accountKey == null ? null : find(s, "key", r.accountKey);
            if (u == null) return CocoServer.state("wrongpass");
            newKeys(u);
            return CocoServer.ok("x-365-http-key", u.get("httpKey"), "x-365-https-key", u.get("httpsKey"));
        });
        for (String kind : new String[]{"register", "resetpwd", "bind"}) {
            s.route("/account/p-" + kind + ".do", r -> sendCode(s, kind, r.get("phoneNumber")));
            s.route("/account/p-" + kind + "-verify.do", r -> {
                if (!codeMatches(s, r.get("phoneNumber"), r.get("code")))
                    return CocoServer.state("failed", "msg", "验证码错误");
                Map<String, Object> known = find(s, "cellphone", r.get("phoneNumber"));
                return known != null && known.get("nick") != null ? CocoServer.ok("nick", known.get("nick")) : CocoServer.ok();
            });
        }
        s.route("/account/p-register-done2.do", r -> {
            if (!codeMatches(s, r.get("phoneNumber"), r.get("code")))
                return CocoServer.state("failed", "msg", "验证码已过期", "error", "expired_code");
            if (find(s, "cellphone", r.get("phoneNumber")) != null)
                return CocoServer.state("failed", "msg", "该手机号已注册");
            Map<String, Object> u = newUser(s, "m" + r.get("phoneNumber"), r.get("password"));
            u.put("cellphone", r.get("phoneNumber"));
            u.put("nick", r.get("nick"));
            s.map("codes").remove(r.get("phoneNumber"));
            return login(s, u, r.get("password"));
        });
        s.route("/account/p-resetpwd-done2.do", r -> {
            Map<String, Object> u = find(s, "cellphone", r.get("phoneNumber"));
            if (u == null || !codeMatches(s, r.get("phoneNumber"), r.get("code")))
                return CocoServer.state("failed", "msg", "验证码已过期", "error", "expired_code");
            u.put("password", r.get("password"));
            s.map("codes").remove(r.get("phoneNumber"));
            return login(s, u, r.get("password"));
        });
        CocoServer.Handler bindDone = r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            if (!codeMatches(s, r.get("phoneNumber"), r.get("code")))
                return CocoServer.state("failed", "msg", "验证码已过期", "error", "expired_code");
            r.user.put("cellphone", r.get("phoneNumber"));
            return CocoServer.ok("cellphone", r.get("phoneNumber"));
        };
        s.route("/account/p-bind-done.do", bindDone);
        // Changing the bound phone: a code goes to the new number, which then replaces the old one.
        s.route("/account/modifyBind.do", r -> r.user == null ? CocoServer.state("wrongpass") : sendCode(s, "bind", r.get("phoneNumber")));
        s.route("/account/modifyPhoneNumber.do", bindDone);
        // The password check before a protected change; unbinding QQ ("qq") or WeChat ("weixin") checks it too
        // and drops that binding from the account (under the names the personal details would give it). A
        // wrong password is "failed" with no message (the app says "invalid password"; "wrongpass" ends the session).
        s.route("/account/p-check-password.do", r -> r.user == null ? CocoServer.state("wrongpass")
                : matches(r.user, r.get("password")) ? CocoServer.ok() : CocoServer.state("failed"));
        s.route("/account/p-unbind.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            if (!matches(r.user, r.get("password"))) return CocoServer.state("failed");
            r.user.remove(r.get("type").equals("qq") ? "qqzone" : "weixin");
            return CocoServer.ok();
        });
        // Password reset by e-mail: the mail goes to the server's log.
        s.route("/account/m-send-retrieve-email.do", r -> {
            if (!r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return CocoServer.state("invalid_email");
            Map<String, Object> u = find(s, "email", r.get("email"));
            if (u == null) return CocoServer.state("nouser");
            CocoServer.log("password reset mail to " + r.get("email") + " for user " + u.get("username"));
            return CocoServer.ok();
        });
        s.route("/account/getPersonalDetail.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            Map<String, Object> extend = new LinkedHashMap<>();
            extend.put("userId", r.user.get("userid"));
            extend.put("signature", r.user.get("signature"));
            Map<String, Object> user = new LinkedHashMap<>();
            for (String k : new String[]{"username", "email", "cellphone", "nick"}) user.put(k, r.user.get(k));
            user.put("userId", r.user.get("userid"));
            return CocoServer.ok("auto", false, "primary_cid", r.user.get("calendarID"), "extend", extend, "user", user,
                    "cellphone", r.user.get("cellphone"), "nick", r.user.get("nick"), "isVip", member(r.user),
                    "landray", Enterprise.companyId(s, r.user));
        });
        s.route("/account/setNick.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            r.user.put("nick", r.get("nick"));
            return CocoServer.ok("nick", r.get("nick"));
        });
        s.route("/account/setEmail.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            if (!r.get("email").contains("@")) return CocoServer.state("invalid_email");
            r.user.put("email", r.get("email"));
            return CocoServer.ok();
        });
        // Membership: "isUsed" true tells the app no free use is left to offer.
        s.route("/account/isUserMember.do", r -> CocoServer.ok("isUsed", true, "isMember", member(r.user)));
        s.route("/account/freeUseMember.do", r -> CocoServer.state("failed", "msg", "no free use"));
        s.route("/member/getExpireTime.do", r -> until(r.user) == null
                ? CocoServer.state("nomember") : CocoServer.ok("data", until(r.user)));
        // The members' data report: how often it is mailed ("7" weekly, "30" monthly, "0" never; a
        // comma list). Nothing stored means never, which the app reads from a missing "data".
        s.route("/member/getExportFrequency.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass", "reason", "请先登录");
            return r.user.get("exportFrequency") == null ? CocoServer.ok() : CocoServer.ok("data", r.user.get("exportFrequency"));
        });
        s.route("/member/setExportFrequency.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass", "reason", "请先登录");
            if (!member(r.user)) return CocoServer.state("nomember", "reason", "会员才能设置");
            if (!r.get("repeatType").matches("(0|7|30)(,(7|30))*")) return CocoServer.state("failed", "reason", "发送频率不正确");
            r.user.put("exportFrequency", r.get("repeatType"));
            return CocoServer.ok();
        });
        // The members' trash: the schedules (rili365) and to-dos (note365) that the sync deleted
        // and still holds the data of, newest first, a page at a time (pages count from 0).
        String[][] trash = {{"Sch", "rili365"}, {"Note", "note365"}};
        for (String[] kind : trash) {
            s.route("/member/deleted" + kind[0] + "List.do", r -> {
                if (r.user == null) return CocoServer.state("wrongpass", "reason", "请先登录");
                if (!member(r.user)) return CocoServer.state("nomember", "reason", "会员才能使用垃圾桶");
                List<Map<String, Object>> deleted = new ArrayList<>();
                for (Object o : Ds.itemsOf(s, r.user, kind[1]).values())
                    if (inTrash(CocoServer.obj(o))) deleted.add(CocoServer.obj(o));
                deleted.sort((a, b) -> Long.compare(CocoServer.num(b.get("deletedAt")), CocoServer.num(a.get("deletedAt"))));
                int from = (int) Math.max(0, r.num("page", 0)) * TRASH_PAGE, to = Math.min(deleted.size(), from + TRASH_PAGE);
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> item : deleted.subList(Math.min(from, to), to)) {
                    Map<Integer, Object> f = Ds.fields(item.get("data"));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", item.get("id"));
                    row.put("title", Ds.title(f));
                    String viewTime = Ds.time(f, kind[1].equals("rili365"));
                    if (viewTime != null) row.put("viewTime", viewTime);
                    data.add(row);
                }
                return CocoServer.ok("hasMore", to < deleted.size(), "data", data);
            });
            // Restoring marks the item live and changed now, so the next sync brings it back to the device.
            s.route("/member/revertDeleted" + kind[0] + ".do", r -> {
                if (r.user == null) return CocoServer.state("wrongpass", "reason", "请先登录");
                if (!member(r.user)) return CocoServer.state("nomember", "reason", "会员才能使用垃圾桶");
                for (Object o : Ds.itemsOf(s, r.user, kind[1]).values()) {
                    Map<String, Object> item = CocoServer.obj(o);
                    if (!inTrash(item) || CocoServer.num(item.get("id")) != r.num("id", -1)) continue;
                    item.put("deleted", false);
                    item.remove("deletedAt");
                    item.put("modified", System.currentTimeMillis());
                    return CocoServer.ok();
                }
                return CocoServer.state("failed", "reason", "垃圾桶里没有这一项");
            });
        }
        // Emptying the trash drops the data of both kinds; the deletions stay for the other devices' sync.
        s.route("/member/clearTrash.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass", "reason", "请先登录");
            if (!member(r.user)) return CocoServer.state("nomember", "reason", "会员才能使用垃圾桶");
            for (String[] kind : trash)
                for (Object o : Ds.itemsOf(s, r.user, kind[1]).values())
                    if (inTrash(CocoServer.obj(o))) {
                        CocoServer.obj(o).put("data", "");
                        CocoServer.obj(o).remove("deletedAt");
                    }
            return CocoServer.ok();
        });
    }

    private static final int TRASH_PAGE = 20;

    /** A synced item that was deleted and whose data is still held. */
    private static boolean inTrash(Map<String, Object> item) {
        return Boolean.TRUE.equals(item.get("deleted")) && item.get("data") != null && !"".equals(item.get("data"));
    }

    /** A member: one whose membership runs to today or later. */
    static boolean member(Map<String, Object> user) {
        String until = until(user);
        return until != null && until.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    /** The date a member's membership runs to, or null for everyone else. */
    static String until(Map<String, Object> user) {
        return user == null ? null : (String) user.get("memberUntil");
    }

    private static Map<String, Object> check(CocoServer s, Map<String, Object> self, String username, String email, String password) {
        if (username.isEmpty() || !username.matches("[\\w.@-]{2,40}")) return CocoServer.state("invalid_username");
        Map<String, Object> named = find(s, "username", username), mailed = find(s, "email", email);
        if (named != null && named != self) return CocoServer.state("exist_username");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return CocoServer.state("invalid_email");
        if (!email.isEmpty() && mailed != null && mailed != self) return CocoServer.state("exist_email");
        if (password.length() < 6) return CocoServer.state("invalid_new_password");
        return CocoServer.ok();
    }

    private static Map<String, Object> newUser(CocoServer s, String username, String password) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userid", s.nextId("user"));
        u.put("username", username);
        u.put("password", password);
        u.put("uuid", UUID.randomUUID().toString());
        // Each user gets a primary calendar of their own.
        u.put("calendarID", s.nextId("calendar"));
        u.put("calendarName", username);
        s.list("users").add(u);
        CocoServer.log("new user " + u.get("userid") + " " + username);
        return u;
    }

    /**
     * The app sends the password as typed when it registers, and through its PasswordEncoder when
     * it logs in; a password matches as given or as the MD5 hex of the stored one.
     */
    private static Map<String, Object> login(CocoServer s, Map<String, Object> u, String password) {
        if (u == null) return CocoServer.state("nouser");
        if (!matches(u, password)) return CocoServer.state("wrongpass");
        return session(u);
    }

    private static boolean matches(Map<String, Object> u, String password) {
        String stored = (String) u.get("password");
        return password.equals(stored) || password.equalsIgnoreCase(md5(stored)) || stored.equalsIgnoreCase(md5(password));
    }

    /** Signs the user in: new keys, answered with the account as the log-in answers give it. */
    static Map<String, Object> session(Map<String, Object> u) {
        newKeys(u);
        Map<String, Object> m = CocoServer.ok("userid", String.valueOf(u.get("userid")));
        for (String k : new String[]{"uuid", "calendarID", "calendarName", "username", "email", "cellphone", "nick"})
            if (u.get(k) != null) m.put(k, u.get(k));
        m.put("x-365rili-key", u.get("key"));
        m.put("x-365-http-key", u.get("httpKey"));
        m.put("x-365-https-key", u.get("httpsKey"));
        m.put("auto_reg", 0);
        return m;
    }

    private static void newKeys(Map<String, Object> u) {
        if (u.get("key") == null) u.put("key", token());
        u.put("httpKey", token());
        u.put("httpsKey", token());
    }

    private static Map<String, Object> sendCode(CocoServer s, String kind, String phone) {
        if (!phone.matches("\\+?\\d{5,15}")) return CocoServer.state("failed", "msg", "手机号格式不正确");
        boolean known = find(s, "cellphone", phone) != null;
        if (kind.equals("resetpwd") && !known) return CocoServer.state("failed", "msg", "该手机号未注册");
        if (!kind.equals("resetpwd") && known) return CocoServer.state("failed", "msg", "该手机号已注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.map("codes").put(phone, code);
        CocoServer.log("verification code for " + phone + " (" + kind + "): " + code);
        return CocoServer.ok();
    }

    private static boolean codeMatches(CocoServer s, String phone, String code) {
        return !code.isEmpty() && code.equals(s.map("codes").get(phone));
    }

    /** The signed-in user: the one whose key one of the request's headers carries. */
    static Map<String, Object> byHeaders(CocoServer s, Headers headers) {
        for (List<String> values : headers.values())
            for (String v : values)
                for (Map<String, Object> u : s.list("users"))
                    if (v != null && !v.isEmpty() && (v.equals(u.get("httpKey")) || v.equals(u.get("httpsKey")) || v.equals(u.get("key"))))
                        return u;
        return null;
    }

    static Map<String, Object> byId(CocoServer s, long id) {
        return find(s, "userid", id);
    }

    static Map<String, Object> find(CocoServer s, String field, Object value) {
        for (Map<String, Object> u : s.list("users")) {
            Object v = u.get(field);
            if (v != null && (v.equals(value) || v.toString().equals(String.valueOf(value)))) return u;
        }
        return null;
    }

    private static String token() {
        return new BigInteger(130, RANDOM).toString(32);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
