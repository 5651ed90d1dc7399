// Part of the loopback stand-in for the app's own servers: the start-up information (membership
// flags, festival data, the other boot-info sections that the store's "bootInfo" holds), the
// online config, the splash ads per category, the schedule categories, weather per city, the city
// lookup and the recommended cities, the city database file and other stored files by name, all
// answered from what putWeather/putCity/putHolidays/putFile/putAd/putCategory or the --data file
// stored (also the festival database, the daily talks and the companies that
// putFile/putTalk/putCompany hold), feedback, which it keeps, and the period calendar's coming
// days, computed from the settings that the app posts.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Info {
    static void register(CocoServer s) {
        s.route("/tmpmessage/getBootInfo.do", r -> {
            Map<String, Object> m = CocoServer.ok("isVip", Accounts.member(r.user), "isMigo", false, "isYhouse", false);
            if (s.db.get("holidays") != null) m.put("holidays", Json.write(s.db.get("holidays")));
            // The other sections, as the store's "bootInfo" object (e.g. the --data file) holds them.
            Map<String, Object> boot = s.map("bootInfo");
            for (String k : new String[]{"cells", "hotevent", "tabs", "boot_flash", "advertisement", "config", "festivals", "huangli"}) {
                if (boot.get(k) != null) m.put(k, Json.write(boot.get(k)));
            }
            return m;
        });
        // The splash ads of the asked category that have not ended yet.
        s.route("/tmpmessage/getAdByCategory.do", r -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            List<Object> ads = new ArrayList<>();
            for (Object o : (List<?>) s.map("adsByCategory").getOrDefault(r.get("category"), new ArrayList<>())) {
                Map<String, Object> ad = CocoServer.obj(o);
                Object end = ad.get("end_time") != null ? ad.get("end_time") : ad.get("endtime");
                if (end == null || end.toString().compareTo(now) > 0) ads.add(ad);
            }
            return CocoServer.ok("advertisements", ads);
        });
        s.route("/schedule/category.do", r -> CocoServer.ok("data", new ArrayList<>(s.map("categories").values())));
        s.route("/config/latest.json", r -> {
            Map<String, Object> m = new LinkedHashMap<>(s.map("config"));
            m.put("state", "ok");
            return m;
        });
        s.route("/weather_get_cities.do", r -> {
            Map<String, Object> m = CocoServer.ok();
            for (Object code : (List<?>) Json.parse(r.get("citycodes").isEmpty() ? "[]" : r.get("citycodes"))) {
                Object w = s.map("weather").get(String.valueOf(code));
                if (w != null) m.put(String.valueOf(code), w);
            }
            return m;
        });
        s.route("/location/getCityInfo.do", r -> {
            Map<String, Object> best = null;
            double bestDist = Double.MAX_VALUE;
            for (Object o : s.map("cities").values()) {
                Map<String, Object> c = CocoServer.obj(o);
                String name = String.valueOf(c.get("cityName"));
                if (!r.get("city").isEmpty() && (r.get("city").startsWith(name) || name.startsWith(r.get("city")))) {
                    best = c;
                    break;
                }
                try {
                    double dLat = Double.parseDouble(r.get("lat")) - ((Number) c.get("lat")).doubleValue();
                    double dLng = Double.parseDouble(r.get("lng")) - ((Number) c.get("lng")).doubleValue();
                    if (dLat * dLat + dLng * dLng < bestDist) {
                        bestDist = dLat * dLat + dLng * dLng;
                        best = c;
                    }
                } catch (NumberFormatException e) {
                    // no position sent: only the name can match
                }
            }
            if (best == null) return CocoServer.state("failed", "msg", "未知城市");
            Map<String, Object> loc = new LinkedHashMap<>();
            loc.put("cityID", best.get("cityID"));
            loc.put("cityName", best.get("cityName"));
            return CocoServer.ok("location", loc);
        });
        // The cities the store holds, each as {name: code}, in the order they were put.
        s.route("/get_recommend_city.do", r -> {
            List<Object> recommend = new ArrayList<>();
            for (Object o : s.map("cities").values()) {
                Map<String, Object> c = CocoServer.obj(o), one = new LinkedHashMap<>();
                one.put(String.valueOf(c.get("cityName")), c.get("cityID"));
                recommend.add(one);
            }
            return CocoServer.ok("recommend", recommend);
        });
        s.route("/coco/weather/weathercity", r -> s.map("files").get("weathercity") == null
                ? CocoServer.state("failed", "file", null) : CocoServer.ok("file", s.map("files").get("weathercity")));
        s.route("/dl/festival.db.zip", r -> s.map("files").get("festival.db.zip") == null
                ? CocoServer.state("failed", "file", null) : CocoServer.ok("file", s.map("files").get("festival.db.zip")));
        // A file that an answer links to by name (e.g. the APK of a download that a config or ad
        // answer names): the bytes that putFile stored under that name.
        s.route("/dl/file", r -> s.map("files").get(r.get("name")) == null
                ? CocoServer.state("failed", "file", null) : CocoServer.ok("file", s.map("files").get(r.get("name"))));
        // The period calendar's coming days, from what the app posts: the first day of the last
        // period (yyyy年M月d日), the cycle length and the period length (digits, maybe with "天").
        // For each cycle that starts within a year: its period (after the posted one) and its
        // ovulation day, 14 days before the next period; all-day entries.
        s.route("/safeperoid/getList.do", r -> {
            Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
            start.setTime(new SimpleDateFormat("yyyy年M月d日").parse(r.get("scyjrq")));
            end.setTime(start.getTime());
            end.add(Calendar.YEAR, 1);
            int cycle = Integer.parseInt(r.get("yjzq").replaceAll("\\D", ""));
            int days = Integer.parseInt(r.get("pjxjts").replaceAll("\\D", ""));
            List<Object> list = new ArrayList<>();
            for (int k = 0; start.before(end); k++, start.add(Calendar.DATE, cycle)) {
                if (k > 0) list.add(periodDay("月经期", start, days));
                Calendar ovulation = (Calendar) start.clone();
                ovulation.add(Calendar.DATE, cycle - 14);
                list.add(periodDay("排卵日", ovulation, 1));
            }
            return CocoServer.ok("list", list);
        });
        s.route("/daily/talk.do", r -> {
            Object t = s.map("talks").get(r.get("day"));
            return t == null ? CocoServer.state("failed", "reason", "暂无内容") : CocoServer.ok("data", Json.write(t));
        });
        s.route("/landray/enterpriseList.do", r -> CocoServer.ok("data", new ArrayList<>(s.map("companies").values())));
        s.route("/coop/softbundle_feedback.do", r -> {
            Map<String, Object> f = new LinkedHashMap<>(r.p);
            f.put("time", System.currentTimeMillis());
            s.list("feedback").add(f);
            return CocoServer.ok();
        });
    }

    private static Map<String, Object> periodDay(String text, Calendar day, int days) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(day.getTime()));
        m.put("duration", days * 86400);
        m.put("allday_event", 1);
        return m;
    }
}
