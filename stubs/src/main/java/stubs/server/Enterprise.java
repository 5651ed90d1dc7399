// Part of the loopback stand-in for the app's own servers: what an enterprise (a company of the
// store, see putCompany/putCompanyMember) shows its members. Its pending approvals (put with
// putPending, listed to the user they wait on), its schedule tags (putTag, the work categories a
// member picks from) and its directory: departments (putDepartment) with their members, a level at
// a time, a search by name and one colleague's data. A user's company account (landray_id) is their
// user name. Enterprise sign-in (landray/login-callback.do) takes the one-time code that the
// enterprise's own sign-in page hands the app (through a login link); that page is outside the app
// and this server, and putSignIn stands for it.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Enterprise {

    static void register(CocoServer s) {
        s.route("/landray_pending_approval/queryAll.do", r -> {
            if (r.user == null) return CocoServer.state("failed", "reason", "未登录");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> p : s.list("pendingApprovals"))
                if (CocoServer.num(p.get("to")) == Sharing.uid(r.user)) {
                    Map<String, Object> item = new LinkedHashMap<>(p);
                    item.remove("to");
                    data.add(item);
                }
            return CocoServer.ok("data", data);
        });
        // The code signs in the member it was issued to, while they are still in a stored company; it is used up.
        s.route("/landray/login-callback.do", r -> {
            Object userId = s.map("signInCodes").remove(r.get("code"));
            Map<String, Object> u = userId == null ? null : Accounts.byId(s, CocoServer.num(userId));
            if (u == null || company(s, u) == null) return CocoServer.state("failed", "reason", "登录失败");
            return Accounts.session(u);
        });
        s.route("/enterprise/schedule/tagList.do", r -> {
            Map<String, Object> c = company(s, r.user);
            if (c == null) return CocoServer.state("failed", "reason", "不是企业用户");
            return CocoServer.ok("data", c.getOrDefault("tags", new ArrayList<>()));
        });
        // One level of the directory: the users of department id, then its sub-departments (no id:
        // the company's top departments and the members in none).
        s.route("/landray/dept/list.do", r -> {
            Map<String, Object> c = company(s, r.user);
            if (c == null) return CocoServer.state("failed", "reason", "不是企业用户");
            String id = r.get("id");
            List<Object> users = new ArrayList<>(), departments = new ArrayList<>();
            for (Map<String, Object> d : departments(c))
                if (id.equals(d.get("parent"))) {
                    Map<String, Object> dj = deptJson(d);
                    dj.put("count", ((List<?>) d.get("users")).size());
                    departments.add(dj);
                }
            for (Object m : members(c)) {
                List<Map<String, Object>> in = departmentsOf(c, CocoServer.num(m));
                boolean here = id.isEmpty() ? in.isEmpty() : in.stream().anyMatch(d -> id.equals(d.get("id")));
                Map<String, Object> u = Accounts.byId(s, CocoServer.num(m));
                if (here && u != null) users.add(userJson(c, u));
            }
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("users", users);
            level.put("departments", departments);
            return CocoServer.ok("data", level);
        });
        s.route("/landray/dept/searchUser.do", r -> {
            Map<String, Object> c = company(s, r.user);
            if (c == null) return CocoServer.state("failed", "reason", "不是企业用户");
            String text = r.get("text").trim().toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Object m : members(c)) {
                Map<String, Object> u = Accounts.byId(s, CocoServer.num(m));
                if (u != null && !text.isEmpty() && (String.valueOf(Sharing.name(u)).toLowerCase().contains(text)
                        || String.valueOf(u.get("username")).toLowerCase().contains(text))) found.add(userJson(c, u));
            }
            return CocoServer.ok("data", found);
        });
        s.route("/landray/dept/userInfo.do", r -> {
            Map<String, Object> c = company(s, r.user);
            if (c == null) return CocoServer.state("failed", "reason", "不是企业用户");
            for (Object m : members(c)) {
                Map<String, Object> u = Accounts.byId(s, CocoServer.num(m));
                if (u != null && r.get("landray_id").equals(u.get("username"))) {
                    Map<String, Object> data = userJson(c, u);
                    data.put("mobile", u.get("cellphone") == null ? "" : u.get("cellphone"));
                    data.put("email", u.get("email") == null ? "" : u.get("email"));
                    return CocoServer.ok("data", data);
                }
            }
            return CocoServer.state("failed", "reason", "用户不存在");
        });
    }

    // ---- what a test (or an operator) puts in: the enterprise system's own data ----

    /**
     * What the enterprise's sign-in page does once a member of a stored company signed in there: issues a
     * one-time code for them (null for one in no company), which the app sends to landray/login-callback.do.
     */
    public static String putSignIn(CocoServer s, long userId) {
        synchronized (s.db) {
            Map<String, Object> u = Accounts.byId(s, userId);
            if (u == null || company(s, u) == null) return null;
            String code = UUID.randomUUID().toString().replace("-", "");
            s.map("signInCodes").put(code, userId);
            s.save();
            return code;
        }
    }

    /** An approval that waits on a user (fd_link: the item's page in the enterprise portal; fd_level: its urgency). */
    public static void putPending(CocoServer s, long userId, String subject, String link, String level) {
        synchronized (s.db) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", String.valueOf(s.nextId("pending")));
            p.put("fd_link", link);
            p.put("fd_subject", subject);
            p.put("fd_level", level);
            p.put("to", userId);
            s.list("pendingApprovals").add(p);
            s.save();
        }
    }

    /** A schedule tag of a stored company, in the form schedule/category.do lists categories. */
    @SuppressWarnings("unchecked")
    public static void putTag(CocoServer s, String companyId, String id, String title, String pic) {
        synchronized (s.db) {
            Map<String, Object> c = CocoServer.obj(s.map("companies").get(companyId)), t = new LinkedHashMap<>();
            t.put("id", id);
            t.put("title", title);
            t.put("pic", pic);
            t.put("attribute", 0);
            if (c != null) ((List<Object>) c.computeIfAbsent("tags", k -> new ArrayList<>())).add(t);
            s.save();
        }
    }

    /** A department of a stored company (parentId "" for a top one), with the users in it. */
    @SuppressWarnings("unchecked")
    public static void putDepartment(CocoServer s, String companyId, String id, String name, String parentId, long... userIds) {
        synchronized (s.db) {
            Map<String, Object> c = CocoServer.obj(s.map("companies").get(companyId)), d = new LinkedHashMap<>();
            d.put("id", id);
            d.put("name", name);
            d.put("parent", parentId);
            List<Object> users = new ArrayList<>();
            for (long u : userIds) users.add(u);
            d.put("users", users);
            if (c != null) ((List<Object>) c.computeIfAbsent("departments", k -> new ArrayList<>())).add(d);
            s.save();
        }
    }

    /** The id of the stored company the user is a member of ("" for none): the account's enterprise mark. */
    static String companyId(CocoServer s, Map<String, Object> user) {
        Map<String, Object> c = company(s, user);
        return c == null ? "" : String.valueOf(c.get("id"));
    }

    /** The stored company the user is a member of, or null. */
    private static Map<String, Object> company(CocoServer s, Map<String, Object> user) {
        if (user == null) return null;
        for (Object o : s.map("companies").values())
            if (members(CocoServer.obj(o)).contains(Sharing.uid(user))) return CocoServer.obj(o);
        return null;
    }

    private static List<?> members(Map<String, Object> c) {
        return (List<?>) c.getOrDefault("members", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> departments(Map<String, Object> c) {
        return (List<Map<String, Object>>) c.getOrDefault("departments", new ArrayList<>());
    }

    private static List<Map<String, Object>> departmentsOf(Map<String, Object> c, long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : departments(c))
            for (Object u : (List<?>) d.get("users")) if (CocoServer.num(u) == userId) out.add(d);
        return out;
    }

    private static Map<String, Object> deptJson(Map<String, Object> d) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", d.get("id"));
        j.put("name", d.get("name"));
        return j;
    }

    /** A colleague as the directory lists one: company account, name, avatar and departments. */
    private static Map<String, Object> userJson(Map<String, Object> c, Map<String, Object> u) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("landray_id", u.get("username"));
        j.put("name", Sharing.name(u));
        j.put("header", u.get("header") == null ? "" : u.get("header"));
        List<Object> depts = new ArrayList<>();
        for (Map<String, Object> d : departmentsOf(c, Sharing.uid(u))) depts.add(deptJson(d));
        j.put("deptInfo", depts);
        return j;
    }

    private Enterprise() {}
}
