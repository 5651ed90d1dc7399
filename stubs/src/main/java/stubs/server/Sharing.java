// Part of the loopback stand-in for the app's own servers: schedules shared with people. A
// schedule's followers are its owner and the users invited to it; the server keeps the invited
// ids on the schedule, lists a group's members and one's frequent contacts (the people one shares
// calendars with) as candidates, the schedules two people follow together, a colleague's schedules
// (to the members of one stored company), the comments written in a calendar, and the schedule
// that one creates with contacts, shared with them from the start; and a schedule's share link.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Sharing {
    private static final int PAGE = 20;

    @SuppressWarnings("unchecked")
    static void register(CocoServer s) {
        // Invites users to a schedule: only someone who may write to its calendar may.
        s.route("/schedule/invitePersonJoinSchedule.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            Map<String, Object> sch = byUuid(s, r.num("cid", -1), r.get("uuid"));
            if (sch == null || !Groups.mayWrite(s, r.user, r.num("cid", -1))) return CocoServer.state("failed", "msg", "无权限");
            List<Object> invited = (List<Object>) sch.computeIfAbsent("participants", k -> new ArrayList<>());
            int added = 0;
            for (String id : r.get("inviteUserIds").split(",")) {
                if (!id.trim().matches("\\d+") || Accounts.byId(s, Long.parseLong(id.trim())) == null) continue;
                if (!followers(sch).contains(Long.parseLong(id.trim()))) invited.add(Long.parseLong(id.trim()));
                added++;
            }
            return added == 0 ? CocoServer.state("failed", "msg", "没有可邀请的用户") : CocoServer.ok();
        });
        // A schedule of one's own calendar shared at once with contacts (invitees: user ids), kept
        // as updateV3.do keeps a schedule, the invitees as its participants.
        s.route("/schedule/createScheduleShareWithContact.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            long cid = r.num("calendarId", -1);
            if (!Groups.mayWrite(s, r.user, cid)) return CocoServer.state("failed", "msg", "无权限");
            Map<String, Object> sch = Groups.saveSchedule(s, r, cid, Groups.schedulesOf(s, cid));
            List<Object> invited = (List<Object>) sch.computeIfAbsent("participants", k -> new ArrayList<>());
            for (String id : r.get("invitees").split(","))
                if (id.trim().matches("\\d+") && Accounts.byId(s, Long.parseLong(id.trim())) != null
                        && !followers(sch).contains(Long.parseLong(id.trim()))) invited.add(Long.parseLong(id.trim()));
            return CocoServer.ok("sid", sch.get("id"), "uuid", sch.get("uuid"));
        });
        // A group's members, a page at a time, each marked "selected" if already invited to schedule sid.
        s.route("/coco/shareGroupScheduleUserList.do", r -> {
            Map<String, Object> c = Groups.calendar(s, r.num("cid", -1));
            if (c == null || r.user == null || Groups.member(c, uid(r.user)) == null) return CocoServer.state("failed", "reason", "removed");
            Map<String, Object> sch = null;
            for (Map<String, Object> x : s.list("schedules")) if (CocoServer.num(x.get("id")) == r.num("sid", -1)) sch = x;
            List<Map<String, Object>> all = Groups.members(c);
            int from = (int) Math.max(0, r.num("index", 0));
            List<Object> page = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
                Map<String, Object> m = Groups.memberJson(s, all.get(i));
                m.put("selected", sch != null && followers(sch).contains(CocoServer.num(m.get("user_id"))));
                page.add(m);
            }
            return CocoServer.ok("cid", c.get("id"), "count", all.size(), "hasMore", from + PAGE < all.size(),
                    "nextIndex", Math.min(all.size(), from + PAGE), "userList", page);
        });
        // The people who share a group calendar with the user; with cid and uuid (type 2), those
        // already following that schedule are marked "selected".
        s.route("/account/getFrenqucyContacts.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            Map<String, Object> sch = r.get("type").equals("2") ? byUuid(s, r.num("cid", -1), r.get("uuid")) : null;
            Map<Long, Map<String, Object>> contacts = new LinkedHashMap<>();
            for (Map<String, Object> c : s.list("calendars")) {
                if (Groups.member(c, uid(r.user)) == null) continue;
                for (Map<String, Object> m : Groups.members(c)) {
                    long id = CocoServer.num(m.get("user_id"));
                    Map<String, Object> u = Accounts.byId(s, id);
                    if (id == uid(r.user) || u == null || contacts.containsKey(id)) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("userId", id);
                    item.put("nick", name(u));
                    item.put("header", u.get("header") == null ? "" : u.get("header"));
                    item.put("from", c.get("title"));
                    item.put("selected", sch != null && followers(sch).contains(id));
                    contacts.put(id, item);
                }
            }
            return CocoServer.ok("data", new ArrayList<>(contacts.values()));
        });
        // The schedules that the user and userId both follow.
        s.route("/account/getJoinTogetherScheduleList.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> sch : s.list("schedules")) {
                List<Long> f = followers(sch);
                if ("d".equals(sch.get("syncState")) || !f.contains(uid(r.user)) || !f.contains(r.num("userId", -1))) continue;
                data.add(contactItem(s, sch));
            }
            return CocoServer.ok("data", data);
        });
        // A colleague's schedules, from their own calendar: only to someone of one stored company with them.
        s.route("/company/getCompanyShareScheduleList.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            Map<String, Object> other = Accounts.byId(s, r.num("userId", -1));
            boolean colleagues = false;
            for (Object o : s.map("companies").values()) {
                List<?> members = (List<?>) CocoServer.obj(o).getOrDefault("members", new ArrayList<>());
                colleagues |= other != null && members.contains(uid(r.user)) && members.contains(uid(other));
            }
            if (!colleagues) return CocoServer.state("failed", "msg", "无权限");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> sch : Groups.schedulesOf(s, CocoServer.num(other.get("calendarID"))))
                if (!"d".equals(sch.get("syncState"))) data.add(contactItem(s, sch));
            return CocoServer.ok("data", data);
        });
        // One schedule, for the members of its calendar and its followers.
        s.route("/schedule/getSharedSchedule.do", r -> {
            long cid = r.num("cid", -1);
            Map<String, Object> sch = byUuid(s, cid, r.get("uuid"));
            if (sch == null || "d".equals(sch.get("syncState"))) return CocoServer.state("failed", "msg", "日程不存在");
            if (r.user == null || !(Groups.mayRead(s, r.user, cid) || followers(sch).contains(uid(r.user))))
                return CocoServer.state("failed", "msg", "无权限");
            Map<String, Object> copy = new LinkedHashMap<>(sch);
            copy.put("alarm", copy.remove("before_minutes"));
            return CocoServer.ok("schedule", copy);
        });
        // Sharing a schedule to WeChat: the user's own synced schedule (or a group schedule they may read) by uuid;
        // the answer gives the link that the app's LinkListener opens as "join this schedule" (its path also stands
        // as the mini program's page), the schedule's title and its time.
        s.route("/schedule/shareScheduleToWeixin.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            Map<String, Object> item = CocoServer.obj(Ds.itemsOf(s, r.user, "rili365").get(r.get("uuid")));
            Map<String, Object> sch = byUuid(s, r.num("cid", -1), r.get("uuid"));
            Object title, time;
            if (item != null && !Boolean.TRUE.equals(item.get("deleted"))) {
                Map<Integer, Object> f = Ds.fields(item.get("data"));
                title = Ds.title(f);
                time = Ds.time(f, true);
            } else if (sch != null && !"d".equals(sch.get("syncState")) && Groups.mayRead(s, r.user, r.num("cid", -1))) {
                title = sch.get("title");
                time = contactItem(s, sch).get("start_time");
            } else return CocoServer.state("failed", "msg", "日程不存在");
            String path = "schedule?scheduleUuid=" + r.get("uuid") + "&cid=" + r.get("cid") + "&action=join";
            return CocoServer.ok("url", "https://" + r.host + "/" + path, "mapath", path, "ma_title", title, "desc", time);
        });

        // Comments in a calendar: added one by one, listed newest first a page at a time, newer
        // (H) or older (T) than the comment the app last holds.
        s.route("/comment/addComment.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            if (!Groups.mayRead(s, r.user, r.num("cid", -1))) return CocoServer.state("no-access");
            if (r.get("content").trim().isEmpty()) return CocoServer.state("failed", "msg", "内容为空");
            Map<String, Object> cm = new LinkedHashMap<>();
            cm.put("id", s.nextId("comment"));
            cm.put("calendarID", r.num("cid", -1));
            cm.put("content", r.get("content"));
            cm.put("userID", r.user.get("userid"));
            cm.put("username", name(r.user));
            cm.put("created", System.currentTimeMillis());
            cm.put("type", r.num("type", 0));
            cm.put("objectID", r.get("sid"));
            for (Map<String, Object> x : s.list("comments"))
                if (CocoServer.num(x.get("id")) == r.num("reply", -1)) {
                    cm.put("reply_user_id", x.get("userID"));
                    cm.put("replyUsername", x.get("username"));
                }
            s.list("comments").add(cm);
            return CocoServer.ok("id", cm.get("id"));
        });
        s.route("/comment/getCalendarCommentList.do", r -> {
            long cid = r.num("calendarID", -1), last = r.num("lastCommentID", 0);
            if (r.user == null || !Groups.mayRead(s, r.user, cid)) return CocoServer.state("no-access");
            boolean newer = !r.get("direction").equals("T");
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> all = s.list("comments");
            for (int i = all.size() - 1; i >= 0 && list.size() < PAGE; i--) {
                Map<String, Object> x = all.get(i);
                long id = CocoServer.num(x.get("id"));
                if (CocoServer.num(x.get("calendarID")) == cid && (last == 0 || (newer ? id > last : id < last))) list.add(x);
            }
            return list.isEmpty() ? CocoServer.state("empty") : CocoServer.ok("list", list);
        });
    }

    /** A schedule as the contact's schedule list shows it: time in its own zone, calendar and followers. */
    static Map<String, Object> contactItem(CocoServer s, Map<String, Object> sch) {
        List<Long> f = followers(sch);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        fmt.setTimeZone(TimeZone.getTimeZone(String.valueOf(sch.get("timezone"))));
        Map<String, Object> c = Groups.calendar(s, CocoServer.num(sch.get("calendarId")));
        List<Object> people = new ArrayList<>();
        for (long id : f) {
            Map<String, Object> u = Accounts.byId(s, id), p = new LinkedHashMap<>();
            p.put("u", id);
            p.put("n", u == null ? "" : name(u));
            p.put("head", u == null || u.get("header") == null ? "" : u.get("header"));
            people.add(p);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", sch.get("id"));
        item.put("uuid", sch.get("uuid"));
        item.put("cid", sch.get("calendarId"));
        item.put("text", sch.get("title"));
        item.put("start_time", fmt.format(CocoServer.num(sch.get("startTime"))));
        item.put("allday_event", sch.get("allDayEvent"));
        item.put("duration", sch.get("duration"));
        item.put("alarmSize", String.valueOf(sch.get("before_minutes")).matches("-?\\d+") ? 1 : 0);
        item.put("isGroupCalendar", c != null);
        item.put("from", c != null ? c.get("title") : "");
        item.put("followers", people);
        return item;
    }

    static long uid(Map<String, Object> user) {
        return CocoServer.num(user.get("userid"));
    }

    /** The name others see: the nick, or else the user name. */
    static Object name(Map<String, Object> u) {
        return u.get("nick") != null ? u.get("nick") : u.get("username");
    }

    /** The schedule's owner, then the users invited to it. */
    static List<Long> followers(Map<String, Object> sch) {
        List<Long> out = new ArrayList<>();
        out.add(CocoServer.num(sch.get("ownerId")));
        if (sch.get("participants") != null)
            for (Object o : (List<?>) sch.get("participants")) out.add(CocoServer.num(o));
        return out;
    }

    private static Map<String, Object> byUuid(CocoServer s, long cid, String uuid) {
        for (Map<String, Object> x : s.list("schedules"))
            if (CocoServer.num(x.get("calendarId")) == cid && uuid.equals(x.get("uuid"))) return x;
        return null;
    }

    private Sharing() {}
}
