// Part of the loopback stand-in for the app's own servers: the item sync behind sync.example/ds,
// which the app's sync engine calls with the items of one source (schedules, notes, birthdays).
// It keeps each user's items per source by key, with the time each last changed, and answers with
// a status per item it took and the items that changed since the client's last anchor; and the
// notify service's question of what changed since its last time.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ds {
    static void register(CocoServer s) {
        s.route("/ds", r -> {
            // The engine sends the session's user name (the user id) and its token.
            Map<String, Object> u = Accounts.byId(s, r.num("user", -1));
            String key = r.get("key");
            if (u == null || key.isEmpty() || !(key.equals(u.get("key")) || key.equals(u.get("httpKey")) || key.equals(u.get("httpsKey"))))
                return CocoServer.state("wrongpass");
            Map<String, Object> byUser = CocoServer.obj(s.map("ds").computeIfAbsent(String.valueOf(u.get("userid")), k -> new LinkedHashMap<>()));
            Map<String, Object> store = CocoServer.obj(byUser.computeIfAbsent(r.get("source"), k -> new LinkedHashMap<>()));
            long anchor = r.num("anchor", 0), now = System.currentTimeMillis();
            List<Object> statuses = new ArrayList<>();
            List<String> sent = new ArrayList<>();
            for (Object o : (List<?>) Json.parse(r.get("items").isEmpty() ? "[]" : r.get("items"))) {
                Map<String, Object> in = CocoServer.obj(o);
                String itemKey = String.valueOf(in.get("key")), cmd = String.valueOf(in.get("cmd"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("modified", now);
                item.put("deleted", cmd.equals("Delete"));
                item.put("data", cmd.equals("Delete") ? "" : in.get("data"));
                boolean known = store.containsKey(itemKey);
                store.put(itemKey, item);
                sent.add(itemKey);
                Map<String, Object> st = new LinkedHashMap<>();
                st.put("key", itemKey);
                st.put("cmd", cmd);
                st.put("status", cmd.equals("Add") && !known ? 201 : 200);
                statuses.add(st);
            }
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, Object> e : store.entrySet()) {
                Map<String, Object> item = CocoServer.obj(e.getValue());
                if (sent.contains(e.getKey()) || CocoServer.num(item.get("modified")) <= anchor) continue;
                if (anchor == 0 && Boolean.TRUE.equals(item.get("deleted"))) continue;
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("key", e.getKey());
                out.put("cmd", Boolean.TRUE.equals(item.get("deleted")) ? "Delete" : "Add");
                out.put("data", item.get("data"));
                items.add(out);
            }
            return CocoServer.ok("anchor", now, "statuses", statuses, "items", items);
        });
        // The notify service asks what changed since ts: the birthday and note sources (in "u"),
        // the city database, and the schedules (its own item sync or those of the calendars in cids).
        s.route("/q.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            long ts = r.num("ts", 0);
            List<Object> u = new ArrayList<>();
            boolean schedule = false;
            Object byUser = s.map("ds").get(String.valueOf(r.user.get("userid")));
            for (Map.Entry<String, Object> src : byUser == null ? new LinkedHashMap<String, Object>().entrySet() : CocoServer.obj(byUser).entrySet()) {
                boolean changed = false;
                for (Object item : CocoServer.obj(src.getValue()).values())
                    changed |= CocoServer.num(CocoServer.obj(item).get("modified")) >= ts;
                String kind = src.getKey().contains("birth") ? "birth" : src.getKey().contains("note") ? "note" : null;
                if (changed && kind != null && !u.contains(kind)) u.add(kind);
                schedule |= changed && kind == null;
            }
            if (CocoServer.num(s.map("filesPut").get("weathercity")) > ts) u.add("weather_city");
            for (Object o : (List<?>) Json.parse(r.get("cids").isEmpty() ? "[]" : r.get("cids"))) {
                long cid = CocoServer.num(CocoServer.obj(o).get("id"));
                if (!Groups.mayRead(s, r.user, cid)) continue;
                for (Map<String, Object> x : Groups.schedulesOf(s, cid)) schedule |= CocoServer.num(x.get("modified")) >= ts;
            }
            return CocoServer.ok("w", 60, "u", u, "schedule", schedule, "t", System.currentTimeMillis());
        });
    }
}
