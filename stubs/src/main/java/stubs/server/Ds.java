// Part of the loopback stand-in for the app's own servers: the item sync behind sync.example/ds,
// which the app's sync engine calls with the items of one source (schedules, notes, birthdays).
// It keeps each user's items per source by key, with the time each last changed, and answers with
// a status per item it took and the items that changed since the client's last anchor; and the
// notify service's question of what changed since its last time. A deleted item keeps its last
// data (the members' trash in Accounts lists and restores it from there).
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Ds {
    static void register(CocoServer s) {
        s.route("/ds", r -> {
            // The engine sends the session's user name (the user id) and its token.
            Map<String, Object> u = Accounts.byId(s, r.num("user", -1));
            String key = r.get("key");
            if (u == null || key.isEmpty() || !(key.equals(u.get("key")) || key.equals(u.get("httpKey")) || key.equals(u.get("httpsKey"))))
                return CocoServer.state("wrongpass");
            Map<String, Object> store = itemsOf(s, u, r.get("source"));
            long anchor = r.num("anchor", 0), now = System.currentTimeMillis();
            List<Object> statuses = new ArrayList<>();
            List<String> sent = new ArrayList<>();
            for (Object o : (List<?>) Json.parse(r.get("items").isEmpty() ? "[]" : r.get("items"))) {
                Map<String, Object> in = CocoServer.obj(o);
                String itemKey = String.valueOf(in.get("key")), cmd = String.valueOf(in.get("cmd"));
                Map<String, Object> item = new LinkedHashMap<>(), old = CocoServer.obj(store.get(itemKey));
                boolean known = old != null;
                // Each item keeps one number (the trash names it by that); a Delete keeps the
                // item's last data, so the member's trash can list and restore it.
                item.put("id", known && old.get("id") != null ? old.get("id") : s.nextId("item"));
                item.put("modified", now);
                item.put("deleted", cmd.equals("Delete"));
                item.put("data", !cmd.equals("Delete") ? in.get("data") : known ? old.get("data") : "");
                if (cmd.equals("Delete")) item.put("deletedAt", now);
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
                out.put("data", Boolean.TRUE.equals(item.get("deleted")) ? "" : item.get("data"));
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

    /** One user's items of one source (rili365 schedules, note365 notes, birth), keyed by the app's uuid. */
    static Map<String, Object> itemsOf(CocoServer s, Map<String, Object> user, String source) {
        Map<String, Object> byUser = CocoServer.obj(s.map("ds").computeIfAbsent(String.valueOf(user.get("userid")), k -> new LinkedHashMap<>()));
        return CocoServer.obj(byUser.computeIfAbsent(source, k -> new LinkedHashMap<>()));
    }

    /**
     * The top-level fields of an item's data (Base64 of the protobuf the app's sync source sends):
     * field number to a Long (varint) or the bytes (length-delimited); fixed-width fields skipped.
     */
    static Map<Integer, Object> fields(Object base64) throws IOException {
        Map<Integer, Object> f = new LinkedHashMap<>();
        ByteArrayInputStream in = new ByteArrayInputStream(Base64.getDecoder().decode(String.valueOf(base64)));
        while (in.available() > 0) {
            long tag = varint(in);
            int type = (int) (tag & 7);
            if (type == 0) f.put((int) (tag >>> 3), varint(in));
            else if (type == 2) {
                byte[] b = new byte[(int) varint(in)];
                if (in.read(b, 0, b.length) != b.length) throw new IOException("item data cut short");
                f.put((int) (tag >>> 3), b);
            } else if (type == 1 || type == 5) in.skip(type == 1 ? 8 : 4);
            else throw new IOException("item data not understood");
        }
        return f;
    }

    /** An item's title: field 5 of ProtoSchedule and of ProtoNote. */
    static String title(Map<Integer, Object> f) {
        return f.get(5) == null ? "" : new String((byte[]) f.get(5), StandardCharsets.UTF_8);
    }

    /**
     * A schedule's start (ProtoSchedule: 3 start in ms, 12 all-day, 51 time zone) or a to-do's
     * deadline (ProtoNote: 10, in ms, 0 none) as text, the day alone when all-day; null for none.
     */
    static String time(Map<Integer, Object> f, boolean schedule) {
        SimpleDateFormat day = new SimpleDateFormat(schedule && CocoServer.num(f.get(12)) == 0 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        if (f.get(51) != null) day.setTimeZone(TimeZone.getTimeZone(new String((byte[]) f.get(51), StandardCharsets.UTF_8)));
        long when = when(f, schedule);
        return when == 0 ? null : day.format(new Date(when));
    }

    /** A schedule's start (ProtoSchedule field 3) or a to-do's deadline (ProtoNote field 10), in ms; 0 for none. */
    static long when(Map<Integer, Object> f, boolean schedule) {
        return CocoServer.num(f.get(schedule ? 3 : 10));
    }

    private static long varint(ByteArrayInputStream in) throws IOException {
        long v = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = in.read();
            if (b < 0) throw new IOException("item data cut short");
            v |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return v;
        }
        throw new IOException("item data not understood");
    }
}
