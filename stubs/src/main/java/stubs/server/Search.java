// Part of the loopback stand-in for the app's own servers: the search of group calendars and
// their schedules by a key word, over all group calendars or only those the user has joined,
// answered from the calendars and schedules it stores.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Search {
    private static final int PAGE = 20;

    static void register(CocoServer s) {
        s.route("/search/calendar.do", r -> CocoServer.ok("calendars", page(calendars(s, r, false), r)));
        s.route("/search/joinCalendar.do", r -> CocoServer.ok("calendars", page(calendars(s, r, true), r)));
        s.route("/search/schedule.do", r -> CocoServer.ok("schedules", page(schedules(s, r, false), r)));
        s.route("/search/joinSchedule.do", r -> CocoServer.ok("schedules", page(schedules(s, r, true), r)));
        s.route("/search/all.do", r -> CocoServer.ok("calendars", page(calendars(s, r, false), r),
                "schedules", page(schedules(s, r, false), r)));
        s.route("/search/joinAll.do", r -> CocoServer.ok("calendars", page(calendars(s, r, true), r),
                "schedules", page(schedules(s, r, true), r)));
    }

    private static boolean joined(Map<String, Object> c, CocoServer.Req r) {
        return r.user != null && Groups.member(c, CocoServer.num(r.user.get("userid"))) != null;
    }

    private static List<Map<String, Object>> calendars(CocoServer s, CocoServer.Req r, boolean joinedOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        String key = r.get("key").toLowerCase();
        for (Map<String, Object> c : s.list("calendars")) {
            if (joinedOnly && !joined(c, r)) continue;
            if (!(String.valueOf(c.get("title")) + " " + c.get("description")).toLowerCase().contains(key)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", c.get("id"));
            item.put("title", c.get("title"));
            item.put("description", c.get("description"));
            item.put("logo", c.get("logo") == null ? "" : c.get("logo"));
            item.put("user_count", Groups.members(c).size());
            for (Map<String, Object> m : Groups.members(c))
                if (CocoServer.num(m.get("access_type")) == Groups.OWNER) {
                    Map<String, Object> u = Accounts.byId(s, CocoServer.num(m.get("user_id")));
                    if (u != null) item.put("creator", u.get("nick") != null ? u.get("nick") : u.get("username"));
                }
            out.add(item);
        }
        return out;
    }

    private static List<Map<String, Object>> schedules(CocoServer s, CocoServer.Req r, boolean joinedOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        String key = r.get("key").toLowerCase();
        for (Map<String, Object> c : s.list("calendars")) {
            if (joinedOnly && !joined(c, r)) continue;
            for (Map<String, Object> sch : s.list("schedules")) {
                if (CocoServer.num(sch.get("calendarId")) != CocoServer.num(c.get("id")) || "d".equals(sch.get("syncState"))) continue;
                if (!(String.valueOf(sch.get("title")) + " " + sch.get("description")).toLowerCase().contains(key)) continue;
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                f.setTimeZone(TimeZone.getTimeZone(String.valueOf(sch.get("timezone"))));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", sch.get("id"));
                item.put("uuid", sch.get("uuid"));
                item.put("title", sch.get("title"));
                item.put("description", sch.get("description"));
                item.put("td", f.format(CocoServer.num(sch.get("startTime"))));
                item.put("cid", c.get("id"));
                item.put("calName", c.get("title"));
                out.add(item);
            }
        }
        return out;
    }

    /** One page (page=0 first) of the hits, with the count of all of them. */
    private static Map<String, Object> page(List<Map<String, Object>> hits, CocoServer.Req r) {
        int from = (int) Math.max(0, r.num("page", 0)) * PAGE;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", hits.size());
        m.put("data", new ArrayList<>(hits.subList(Math.min(from, hits.size()), Math.min(from + PAGE, hits.size()))));
        return m;
    }

    private Search() {}

}
