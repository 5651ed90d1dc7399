// Part of the loopback stand-in for the app's own servers: punch tasks. It holds the task catalogue
// (filled by putTask, by a command or a test), each user's tasks with their alarms and check-in
// dates as the app syncs them, and computes the scores (participants, today's check-ins, average
// days kept) from those check-ins.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tasks {
    @SuppressWarnings("unchecked")
    static void register(CocoServer s) {
        s.route("/task/all.do", r -> {
            Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
            for (Object o : s.map("taskCatalogue").values()) {
                Map<String, Object> t = CocoServer.obj(o);
                Map<String, Object> c = categories.computeIfAbsent(String.valueOf(t.get("category_name")), k -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("category_name", k);
                    m.put("category_pic", t.get("category_pic"));
                    m.put("tasks", new ArrayList<>());
                    return m;
                });
                Map<String, Object> item = new LinkedHashMap<>();
                for (String k : new String[]{"id", "title", "des", "url"}) item.put(k, t.get(k));
                ((List<Object>) c.get("tasks")).add(item);
            }
            return CocoServer.ok("data", new ArrayList<>(categories.values()));
        });
        s.route("/task/detail.do", r -> {
            Object t = s.map("taskCatalogue").get(r.get("id"));
            if (t == null) return CocoServer.state("failed", "msg", "任务不存在");
            Map<String, Object> m = CocoServer.ok();
            m.putAll(CocoServer.obj(t));
            m.put("state", "ok");
            return m;
        });
        s.route("/task/getShareInfo.do", r -> {
            Map<String, Object> t = CocoServer.obj(s.map("taskCatalogue").get(r.get("id")));
            if (t == null) return CocoServer.state("failed", "msg", "任务不存在");
            String url = String.valueOf(t.get("url"));
            return CocoServer.ok("link", url.contains("?") ? url.substring(0, url.indexOf('?')) : url,
                    "title", t.get("title"), "content", t.get("des"), "image", t.get("pic"));
        });
        s.route("/task/score.do", r -> {
            long today = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()));
            List<Object> scores = new ArrayList<>();
            for (String id : r.get("tasks").split(",")) {
                if (id.trim().isEmpty()) continue;
                int total = 0, todayCount = 0, days = 0;
                for (Object o : s.map("punch").values()) {
                    Map<String, Object> mine = CocoServer.obj(CocoServer.obj(o).get(id.trim()));
                    if (mine == null) continue;
                    List<?> dates = (List<?>) mine.get("check_date");
                    total++;
                    days += dates.size();
                    for (Object d : dates) if (CocoServer.num(d) == today) todayCount++;
                }
                Map<String, Object> score = new LinkedHashMap<>();
                score.put("id", Long.parseLong(id.trim()));
                score.put("total_num", total);
                score.put("today_check_num", todayCount);
                score.put("average_insist_days", total == 0 ? 0 : Math.round((double) days / total));
                scores.add(score);
            }
            return CocoServer.ok("scores", scores);
        });
        // The app sends its changed tasks and new check-in dates; the answer is all of the user's
        // tasks with every check-in date any device sent, and the tasks the user deleted.
        s.route("/task/sync.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            String uid = String.valueOf(r.user.get("userid"));
            Map<String, Object> mine = CocoServer.obj(s.map("punch").computeIfAbsent(uid, k -> new LinkedHashMap<>()));
            List<Object> deleted = (List<Object>) s.map("punchDeleted").computeIfAbsent(uid, k -> new ArrayList<>());
            Map<String, Object> data = CocoServer.obj(Json.parse(r.get("data").isEmpty() ? "{}" : r.get("data")));
            for (Object o : data.get("data") == null ? new ArrayList<>() : (List<?>) data.get("data")) {
                Map<String, Object> in = CocoServer.obj(o);
                long id = CocoServer.num(in.get("id"));
                if ("d".equals(in.get("sync_state"))) {
                    mine.remove(String.valueOf(id));
                    if (!deleted.contains(id)) deleted.add(id);
                    continue;
                }
                deleted.remove(id);
                Map<String, Object> task = CocoServer.obj(mine.computeIfAbsent(String.valueOf(id), k -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("check_date", new ArrayList<>());
                    return m;
                }));
                if (in.containsKey("alarm")) task.put("alarm", in.get("alarm"));
                if (in.containsKey("created")) task.put("created", in.get("created"));
                List<Object> dates = (List<Object>) task.get("check_date");
                if (in.get("check_date") != null)
                    for (Object d : (List<?>) in.get("check_date")) if (!dates.contains(d)) dates.add(d);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Object> e : mine.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                Object t = s.map("taskCatalogue").get(e.getKey());
                if (t != null)
                    for (String k : new String[]{"title", "des", "pic", "alarm_doc", "alarm"}) item.put(k, CocoServer.obj(t).get(k));
                item.putAll(CocoServer.obj(e.getValue()));
                item.put("id", Long.parseLong(e.getKey()));
                if (item.get("alarm") != null) item.put("alarm", Json.write(item.get("alarm")));
                out.add(item);
            }
            return CocoServer.ok("data", out, "delete", new ArrayList<>(deleted));
        });
    }
}
