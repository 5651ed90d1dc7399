// Part of the loopback stand-in for the app's own servers: calendars (each user's own, and group
// calendars with members and their access), the schedules the app uploads and syncs back, and the
// message box, whose messages the server writes when a member is removed or a group dismissed, and
// each group's share link, also as a QR code image.
package stubs.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Groups {
    /** access_type values as the app reads them: 3 owns the calendar (may dismiss it), 2 and 3 may add schedules. */
    static final long OWNER = 3, EDITOR = 2, MEMBER = 1;
    private static final int PAGE = 20;

    static void register(CocoServer s) {
        s.route("/group/createCalendarWithCategory.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            if (r.get("name").trim().isEmpty()) return CocoServer.state("failed", "msg", "name");
            Map<String, Object> c = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            c.put("id", s.nextId("calendar"));
            c.put("title", r.get("name"));
            c.put("description", r.get("desc"));
            c.put("color", r.get("color"));
            c.put("category", r.get("category"));
            c.put("enroll", r.get("method"));
            c.put("code", r.get("code"));
            c.put("created", now);
            c.put("modified", now);
            c.put("members", new ArrayList<>());
            s.list("calendars").add(c);
            addMember(c, CocoServer.num(r.user.get("userid")), OWNER);
            return CocoServer.ok("calendar", calendarJson(c), "logo", "");
        });
        s.route("/group/subscribeCalendars.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            List<Object> data = new ArrayList<>();
            long uid = CocoServer.num(r.user.get("userid"));
            for (Map<String, Object> c : s.list("calendars")) {
                Map<String, Object> m = member(c, uid);
                if (m == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("calendar_id", c.get("id"));
                item.put("title", c.get("title"));
                item.put("description", c.get("description"));
                item.put("color", m.get("color") != null ? m.get("color") : c.get("color"));
                item.put("count", members(c).size());
                int count = 0;
                for (Map<String, Object> x : schedulesOf(s, CocoServer.num(c.get("id"))))
                    if (!"d".equals(x.get("syncState"))) count++;
                item.put("scheduleCount", count);
                item.put("access_type", m.get("access_type"));
                data.add(item);
            }
            return CocoServer.ok("data", data);
        });
        s.route("/coco/joinPublicGroupCalendar.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            if (c == null) return CocoServer.state("failed", "msg", "日历不存在");
            long uid = CocoServer.num(r.user.get("userid"));
            if (member(c, uid) != null) return CocoServer.state("exist_user");
            // Only a group anyone may join: the app asks the owner of an "approval" group (applyPermission) and
            // sends the code of a "code" group (joinByCodeV2).
            if ("code".equals(c.get("enroll"))) return CocoServer.state("failed", "msg", "需要口令加入");
            if ("approval".equals(c.get("enroll"))) return CocoServer.state("failed", "msg", "需要申请加入");
            addMember(c, uid, MEMBER);
            return CocoServer.ok("cid", c.get("id"), "title", c.get("title"), "desc", c.get("description"),
                    "access_type", MEMBER, "enroll", c.get("enroll"));
        });
        // One outside a "code" group joins with the code its owner set (on creating it or on the join-way screen).
        s.route("/coco/joinByCodeV2.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            if (c == null) return CocoServer.state("failed", "msg", "日历不存在");
            long uid = CocoServer.num(r.user.get("userid"));
            if (member(c, uid) != null) return CocoServer.state("exist_user");
            if (!"code".equals(c.get("enroll")) || c.get("code") == null || !r.get("code").equals(c.get("code").toString()))
                return CocoServer.state("failed", "msg", "口令错误");
            addMember(c, uid, MEMBER);
            return CocoServer.ok("cid", c.get("id"), "title", c.get("title"), "desc", c.get("description"),
                    "access_type", MEMBER, "enroll", c.get("enroll"));
        });
        s.route("/coco/groupCalendarInfo.do", r -> {
            Map<String, Object> c = calendar(s, r.num("cid", -1));
            if (c == null) return CocoServer.state("failed", "reason", "removed");
            Map<String, Object> m = r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            // As the calendar screens read it: -1 for one outside the group, and "none" for a group
            // anyone may join (the app sets that method as "public"; only "approval" and "code" ask more).
            Object enroll = "approval".equals(c.get("enroll")) || "code".equals(c.get("enroll")) ? c.get("enroll") : "none";
            return CocoServer.ok("title", c.get("title"), "desc", c.get("description"), "enroll", enroll,
                    "access_type", m == null ? -1 : m.get("access_type"), "isJoined", m != null);
        });
        // One outside an "approval" group asks to join: each owner gets a request (type 101) that
        // names the applicant and carries the message, and grantPermission answers it.
        s.route("/coco/applyPermission.do", r -> {
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            if (c == null || r.user == null || member(c, CocoServer.num(r.user.get("userid"))) != null
                    || !"approval".equals(c.get("enroll"))) return CocoServer.state("failed", "msg", "无法申请");
            for (Map<String, Object> m : members(c))
                if (CocoServer.num(m.get("access_type")) == OWNER) {
                    Map<String, Object> msg = message(s, CocoServer.num(m.get("user_id")), c, 101,
                            Sharing.name(r.user) + "申请加入共享日历“" + c.get("title") + "”：" + r.get("verifyMsg"));
                    CocoServer.obj(msg.get("extend")).put("applicant_id", r.user.get("userid"));
                    CocoServer.obj(msg.get("extend")).put("acceptType", -1);
                }
            return CocoServer.ok();
        });
        s.route("/coco/groupUserList.do", r -> {
            Map<String, Object> c = calendar(s, r.num("cid", -1));
            Map<String, Object> me = c == null || r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            if (me == null) return CocoServer.state("failed", "reason", "removed");
            List<Map<String, Object>> all = members(c);
            int from = (int) Math.max(0, r.num("index", 0));
            List<Object> page = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
                Map<String, Object> m = all.get(i);
                Map<String, Object> u = Accounts.byId(s, CocoServer.num(m.get("user_id")));
                Map<String, Object> out = new LinkedHashMap<>(m);
                out.put("nick", u == null ? "" : u.get("nick") != null ? u.get("nick") : u.get("username"));
                page.add(out);
            }
            boolean more = from + PAGE < all.size();
            return CocoServer.ok("access_type", me.get("access_type"), "userList", page, "hasMore", more, "nextIndex", from + PAGE);
        });
        s.route("/coco/unsubscribe.do", r -> {
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            if (c == null || r.user == null) return CocoServer.state("failed");
            members(c).remove(member(c, CocoServer.num(r.user.get("userid"))));
            return CocoServer.ok();
        });
        s.route("/calendar/dismissGroupCalendar.do", r -> {
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            Map<String, Object> me = c == null || r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            if (me == null || CocoServer.num(me.get("access_type")) != OWNER) return CocoServer.state("failed", "msg", "无权限");
            for (Map<String, Object> m : members(c))
                if (m != me) message(s, CocoServer.num(m.get("user_id")), c, 104, "共享日历“" + c.get("title") + "”已被废除");
            s.list("calendars").remove(c);
            return CocoServer.ok();
        });
        s.route("/coco/removeShare.do", r -> {
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            Map<String, Object> me = c == null || r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            if (me == null || CocoServer.num(me.get("access_type")) != OWNER) return CocoServer.state("failed", "msg", "无权限");
            Map<String, Object> gone = member(c, r.num("userId", -1));
            if (gone == null || gone == me) return CocoServer.state("failed");
            members(c).remove(gone);
            message(s, CocoServer.num(gone.get("user_id")), c, 106, "您已被移出共享日历“" + c.get("title") + "”");
            return CocoServer.ok();
        });
        s.route("/coco/adjustUserAccess.do", r -> {
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            Map<String, Object> me = c == null || r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            Map<String, Object> other = c == null ? null : member(c, r.num("userId", -1));
            long access = r.num("newAccessType", -1);
            if (me == null || CocoServer.num(me.get("access_type")) != OWNER || other == null || other == me
                    || access < MEMBER || access >= OWNER) return CocoServer.state("failed", "msg", "无权限");
            other.put("access_type", access);
            return CocoServer.ok();
        });
        s.route("/calendar/transferGroupCalendarOwner.do", r -> {
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            Map<String, Object> me = c == null || r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            Map<String, Object> other = c == null ? null : member(c, r.num("newOwnerID", -1));
            if (me == null || CocoServer.num(me.get("access_type")) != OWNER || other == null || other == me)
                return CocoServer.state("failed", "msg", "无权限");
            other.put("access_type", OWNER);
            me.put("access_type", EDITOR);
            return CocoServer.ok();
        });

        // The calendar as its detail page shows it: the caller's access and colour, the members,
        // and the join code for the owner only.
        s.route("/coco/groupCalendarDetail.do", r -> {
            Map<String, Object> c = calendar(s, r.num("cid", -1));
            if (c == null) return CocoServer.state("failed", "reason", "removed");
            Map<String, Object> m = r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> x : members(c)) users.add(memberJson(s, x));
            List<Object> category = new ArrayList<>();
            if (c.get("category") != null && !c.get("category").toString().isEmpty()) category.add(c.get("category"));
            Map<String, Object> out = CocoServer.ok("title", c.get("title"), "desc", c.get("description"),
                    "enroll", c.get("enroll"), "logo", c.get("logo") == null ? "" : c.get("logo"),
                    "color", m != null && m.get("color") != null ? m.get("color") : c.get("color"),
                    "count", members(c).size(), "access_type", m == null ? -1 : m.get("access_type"),
                    "isJoined", m != null, "category", category, "userList", users);
            if (m != null && CocoServer.num(m.get("access_type")) == OWNER) out.put("code", c.get("code"));
            return out;
        });
        s.route("/calendar/setGroupCalendarEnrollMethod.do", r -> {
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            Map<String, Object> me = c == null || r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            if (me == null || CocoServer.num(me.get("access_type")) != OWNER) return CocoServer.state("failed", "reason", "无权限");
            String method = r.get("newMethod");
            if (!method.equals("public") && !method.equals("approval") && !method.equals("code"))
                return CocoServer.state("failed", "reason", "未知的加入方式");
            if (method.equals("code") && r.get("code").isEmpty() && (c.get("code") == null || c.get("code").toString().isEmpty()))
                return CocoServer.state("failed", "reason", "请设置口令");
            if (!r.get("code").isEmpty()) c.put("code", r.get("code"));
            c.put("enroll", method);
            return CocoServer.ok();
        });
        // Each member picks the colour the calendar shows in for them; one's own calendar keeps it on the account.
        s.route("/coco/updateCalendarColor.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            if (!r.get("color").matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) return CocoServer.state("failed", "msg", "颜色无效");
            long cid = r.num("calendarID", -1);
            Map<String, Object> c = calendar(s, cid);
            Map<String, Object> m = c == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            if (m != null) m.put("color", r.get("color"));
            else if (CocoServer.num(r.user.get("calendarID")) == cid) r.user.put("calendarColor", r.get("color"));
            else return CocoServer.state("failed", "msg", "无权限");
            return CocoServer.ok();
        });
        // The colours the stored calendars use, the most used first.
        s.route("/coco/recommendColors.do", r -> {
            Map<String, Integer> uses = new LinkedHashMap<>();
            for (Map<String, Object> c : s.list("calendars"))
                if (c.get("color") != null && !c.get("color").toString().isEmpty()) uses.merge(c.get("color").toString(), 1, Integer::sum);
            if (uses.isEmpty()) return CocoServer.state("failed", "msg", "没有颜色");
            List<String> colors = new ArrayList<>(uses.keySet());
            colors.sort((a, b) -> uses.get(b) - uses.get(a));
            return CocoServer.ok("data", colors);
        });
        s.route("/group/checkSensitiveWord.do", r -> {
            List<String> found = new ArrayList<>();
            for (String w : s.map("sensitiveWords").keySet())
                if (r.get("content").toLowerCase().contains(w.toLowerCase())) found.add(w);
            return found.isEmpty() ? CocoServer.ok() : CocoServer.state("invalid", "sensitive", found.toString());
        });
        // A link that the app's LinkListener opens as "join this calendar".
        s.route("/calendar/getShareUrl.do", r -> {
            Map<String, Object> c = calendar(s, r.num("calendarID", -1));
            if (c == null || r.user == null || member(c, CocoServer.num(r.user.get("userid"))) == null)
                return CocoServer.state("failed", "reason", "无权限");
            return CocoServer.ok("title", c.get("title"), "desc", c.get("description"), "url", shareUrl(r.host, c));
        });
        // The QR code of that link: the answer names this server's image of it, which the app loads
        // as it is. Drawn at the highest error correction, so the logo the app lays over its middle
        // leaves it readable.
        s.route("/calendar/getCalendarQrcode.do", r -> {
            Map<String, Object> c = calendar(s, r.num("cid", -1));
            if (c == null || r.user == null || member(c, CocoServer.num(r.user.get("userid"))) == null)
                return CocoServer.state("failed", "reason", "无权限");
            return CocoServer.ok("qrcodeUrl", r.base + "/" + r.host + "/calendar/qrcode.png?cid=" + c.get("id"), "addLogo", true);
        });
        s.route("/calendar/qrcode.png", r -> {
            Map<String, Object> c = calendar(s, r.num("cid", -1));
            if (c == null) return CocoServer.state("failed", "file", null);
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bits = new QRCodeWriter().encode(shareUrl(r.host, c), BarcodeFormat.QR_CODE, 430, 430, hints);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < bits.getHeight(); y++)
                for (int x = 0; x < bits.getWidth(); x++) img.setRGB(x, y, bits.get(x, y) ? 0xff000000 : 0xffffffff);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return CocoServer.ok("file", Base64.getEncoder().encodeToString(png.toByteArray()), "type", "image/png");
        });
        // The calendar's schedules as a feed of changes, newest first.
        s.route("/calendar/getGroupCalendarFeeds.do", r -> {
            long cid = r.num("cid", -1), ts = 0;
            if (r.user == null || !mayRead(s, r.user, cid)) return CocoServer.state("failed", "msg", "无权限");
            List<Map<String, Object>> list = schedulesOf(s, cid);
            list.sort((a, b) -> Long.compare(CocoServer.num(b.get("modified")), CocoServer.num(a.get("modified"))));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> x : list) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", x.get("id"));
                f.put("title", x.get("title"));
                f.put("modified", x.get("modified"));
                f.put("calendar_id", cid);
                f.put("uuid", x.get("uuid"));
                f.put("sync_state", "d".equals(x.get("syncState")) ? "d" : CocoServer.num(x.get("created")) == CocoServer.num(x.get("modified")) ? "n" : "u");
                data.add(f);
                ts = Math.max(ts, CocoServer.num(x.get("modified")));
            }
            return CocoServer.ok("data", data, "ts", ts);
        });
        // The latest tab: the calendar's schedules, the last saved first, 20 a page (pages count from 0), each
        // with the member who saved it last.
        s.route("/schedule/recentModified.do", r -> {
            long cid = r.num("cid", -1);
            if (r.user == null || !mayRead(s, r.user, cid)) return CocoServer.state("failed", "msg", "无权限");
            List<Map<String, Object>> live = new ArrayList<>();
            for (Map<String, Object> x : schedulesOf(s, cid)) if (!"d".equals(x.get("syncState"))) live.add(x);
            live.sort((a, b) -> Long.compare(CocoServer.num(b.get("modified")), CocoServer.num(a.get("modified"))));
            int from = (int) Math.min(live.size(), Math.max(0, r.num("page", 0)) * PAGE);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : live.subList(from, Math.min(live.size(), from + PAGE))) {
                Map<String, Object> sch = new LinkedHashMap<>(), editor = new LinkedHashMap<>(), item = new LinkedHashMap<>();
                for (String k : new String[]{"uuid", "title", "modified"}) sch.put(k, x.get(k));
                sch.put("cid", cid);
                Map<String, Object> u = Accounts.byId(s, CocoServer.num(x.get(x.containsKey("editorId") ? "editorId" : "ownerId")));
                editor.put("user_id", u == null ? null : u.get("userid"));
                editor.put("nick", u == null ? "" : Sharing.name(u));
                editor.put("head", u == null || u.get("header") == null ? "" : u.get("header"));
                item.put("editor", editor);
                item.put("schedule", sch);
                list.add(item);
            }
            return CocoServer.ok("list", list, "more", from + PAGE < live.size(), "total", live.size());
        });
        // The schedules of 181 days from fromDate on (Next) or up to it (Expire), and where the next page starts.
        for (boolean next : new boolean[]{true, false}) {
            s.route(next ? "/schedule/listGroupCalendarNextPhrase.do" : "/schedule/listGroupCalendarExpirePhrase.do", r -> {
                if (r.user == null) return CocoServer.state("wrongpass");
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                Calendar start = Calendar.getInstance();
                try { start.setTime(day.parse(r.get("fromDate"))); } catch (ParseException e) { return CocoServer.state("failed", "msg", "日期格式错误"); }
                if (!next) start.add(Calendar.DAY_OF_YEAR, -180);
                Calendar end = (Calendar) start.clone(), mark = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_YEAR, 181);
                mark.add(Calendar.DAY_OF_YEAR, next ? 181 : -1);
                List<Map<String, Object>> hits = new ArrayList<>();
                for (String cid : r.get("calendarId").split(",")) {
                    if (!cid.trim().matches("\\d+") || !mayRead(s, r.user, Long.parseLong(cid.trim()))) continue;
                    for (Map<String, Object> x : schedulesOf(s, Long.parseLong(cid.trim())))
                        if (!"d".equals(x.get("syncState")) && CocoServer.num(x.get("startTime")) >= start.getTimeInMillis()
                                && CocoServer.num(x.get("startTime")) < end.getTimeInMillis()) hits.add(x);
                }
                hits.sort((a, b) -> Long.compare(CocoServer.num(a.get("startTime")), CocoServer.num(b.get("startTime"))));
                List<Object> data = new ArrayList<>();
                for (Map<String, Object> x : hits) data.add(dayItem(x));
                return CocoServer.ok("data", data, next ? "next" : "previous", day.format(mark.getTime()));
            });
        }
        // The month view: the schedules that start on one day, and the days of a range that have any
        // (both by the day in each schedule's own zone).
        s.route("/schedule/listGroupScheduleByDay.do", r -> {
            long cid = r.num("cid", -1);
            if (r.user == null || !mayRead(s, r.user, cid)) return CocoServer.state("failed", "msg", "无权限");
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> x : schedulesOf(s, cid))
                if (!"d".equals(x.get("syncState")) && r.get("date").equals(startDay(x))) hits.add(x);
            hits.sort((a, b) -> Long.compare(CocoServer.num(a.get("startTime")), CocoServer.num(b.get("startTime"))));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> x : hits) data.add(dayItem(x));
            return CocoServer.ok("data", data);
        });
        s.route("/schedule/listGroupDates.do", r -> {
            long cid = r.num("calendarId", -1);
            if (r.user == null || !mayRead(s, r.user, cid)) return CocoServer.state("failed", "msg", "无权限");
            TreeSet<String> dates = new TreeSet<>();
            for (Map<String, Object> x : schedulesOf(s, cid)) {
                String d = startDay(x);
                if (!"d".equals(x.get("syncState")) && d.compareTo(r.get("fromDate")) >= 0 && d.compareTo(r.get("toDate")) <= 0) dates.add(d);
            }
            return CocoServer.ok("dates", new ArrayList<>(dates));
        });
        // A member asks to manage the calendar: the owner gets a message (type 501) naming the applicant.
        s.route("/group/applyToBeManager.do", r -> {
            Map<String, Object> c = calendar(s, r.num("cid", -1));
            Map<String, Object> me = c == null || r.user == null ? null : member(c, CocoServer.num(r.user.get("userid")));
            if (me == null || CocoServer.num(me.get("access_type")) != MEMBER) return CocoServer.state("failed", "msg", "无法申请");
            for (Map<String, Object> m : members(c))
                if (CocoServer.num(m.get("access_type")) == OWNER) {
                    Map<String, Object> msg = message(s, CocoServer.num(m.get("user_id")), c, 501,
                            Sharing.name(r.user) + "申请成为共享日历“" + c.get("title") + "”的管理员");
                    CocoServer.obj(msg.get("extend")).put("applicant_id", r.user.get("userid"));
                    CocoServer.obj(msg.get("extend")).put("acceptType", -1);
                }
            return CocoServer.ok();
        });
        // The owner agrees to a request to join (a type 101 message): the applicant becomes a member.
        CocoServer.Handler grant = r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            for (Map<String, Object> msg : s.list("messages")) {
                if (CocoServer.num(msg.get("id")) != r.num("messageID", -1) || CocoServer.num(msg.get("to")) != CocoServer.num(r.user.get("userid"))
                        || CocoServer.num(msg.get("type")) != 101) continue;
                Map<String, Object> extend = CocoServer.obj(msg.get("extend"));
                Map<String, Object> c = calendar(s, CocoServer.num(msg.get("calendarId")));
                Map<String, Object> me = c == null ? null : member(c, CocoServer.num(r.user.get("userid")));
                if (me == null || CocoServer.num(me.get("access_type")) != OWNER || extend.get("applicant_id") == null) break;
                if (member(c, CocoServer.num(extend.get("applicant_id"))) == null) addMember(c, CocoServer.num(extend.get("applicant_id")), MEMBER);
                extend.put("acceptType", 1);
                return CocoServer.ok();
            }
            return CocoServer.state("failed", "msg", "无权限");
        };
        for (String dir : new String[]{"coco", "app", "calendar"}) s.route("/" + dir + "/grantPermission.do", grant);

        // Schedules: uploaded one by one, handed back per calendar by the sync.
        s.route("/schedule/updateV3.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            long cid = r.num("calendarId", -1);
            if (!mayWrite(s, r.user, cid)) return CocoServer.state("failed", "msg", "无权限");
            Map<String, Object> sch = saveSchedule(s, r, cid, s.list("schedules"));
            return CocoServer.ok("uuid", sch.get("uuid"), "sid", sch.get("id"));
        });
        s.route("/schedule/mobileDelete.do", r -> {
            for (Map<String, Object> x : s.list("schedules"))
                if (CocoServer.num(x.get("id")) == r.num("scheduleId", -1) && r.user != null
                        && mayWrite(s, r.user, CocoServer.num(x.get("calendarId")))) {
                    x.put("syncState", "d");
                    x.put("modified", System.currentTimeMillis());
                    return CocoServer.ok();
                }
            return CocoServer.state("failed", "msg", "日程不存在");
        });
        s.route("/schedule/getScheduleWithExtend.do", r -> {
            long cid = r.num("cid", -1);
            if (r.user == null || !mayRead(s, r.user, cid)) return CocoServer.state("failed", "msg", "无权限");
            for (Map<String, Object> sch : schedulesOf(s, cid)) {
                if (!r.get("uuid").equals(sch.get("uuid")) || "d".equals(sch.get("syncState"))) continue;
                Map<String, Object> copy = new LinkedHashMap<>(sch);
                copy.put("alarm", copy.remove("before_minutes"));
                Map<String, Object> c = calendar(s, cid);
                Map<String, Object> m = c == null ? null : member(c, CocoServer.num(r.user.get("userid")));
                return CocoServer.ok("schedule", copy, "ownerId", sch.get("ownerId"),
                        "accessType", m == null ? OWNER : m.get("access_type"),
                        "calName", c == null ? r.user.get("calendarName") : c.get("title"));
            }
            return CocoServer.state("failed", "msg", "日程不存在");
        });
        s.route("/schedule/syncDataV2.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            List<Object> list = new ArrayList<>();
            List<Object> dates = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Object o : (List<?>) Json.parse(r.get("data").isEmpty() ? "[]" : r.get("data"))) {
                Map<String, Object> want = CocoServer.obj(o);
                long cid = CocoServer.num(want.get("cid"));
                long ts = want.get("ts") == null || want.get("ts").toString().isEmpty() ? 0 : CocoServer.num(want.get("ts"));
                boolean access = mayRead(s, r.user, cid);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("cid", cid);
                d.put("startDate", want.get("startDate"));
                d.put("endDate", want.get("endDate"));
                d.put("access", access ? 1 : 0);
                dates.add(d);
                if (!access) continue;
                for (Map<String, Object> sch : schedulesOf(s, cid)) {
                    if (CocoServer.num(sch.get("modified")) <= ts) continue;
                    Map<String, Object> copy = new LinkedHashMap<>(sch);
                    Object before = copy.remove("before_minutes");
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("schedule", Json.write(copy));
                    List<Object> alarms = new ArrayList<>();
                    if (before != null && before.toString().matches("-?\\d+")) alarms.add(Long.parseLong(before.toString()));
                    item.put("alarms", alarms);
                    list.add(item);
                }
            }
            return CocoServer.ok("list", list, "ts", now, "calDateList", dates);
        });

        // Message box.
        s.route("/message/getMessageByType.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            long ts = r.num("ts", 0), next = ts;
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : s.list("messages")) {
                if (CocoServer.num(m.get("to")) != CocoServer.num(r.user.get("userid")) || CocoServer.num(m.get("timeStamp")) <= ts) continue;
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.remove("to");
                out.add(copy);
                next = Math.max(next, CocoServer.num(m.get("timeStamp")));
            }
            return CocoServer.ok("messages", Json.write(out), "nextTS", next);
        });
        s.route("/message/getstatus.do", r -> {
            if (r.user == null) return CocoServer.state("wrongpass");
            int count = 0;
            for (Map<String, Object> m : s.list("messages"))
                if (CocoServer.num(m.get("to")) == CocoServer.num(r.user.get("userid"))
                        && CocoServer.num(m.get("timeStamp")) > r.num("personalMsgTs", 0)) count++;
            return CocoServer.ok("personalMsgCount", count, "groupRedFlag", false, "w", 60);
        });
    }

    /** A member as the member lists show one: id, access, nick and avatar. */
    static Map<String, Object> memberJson(CocoServer s, Map<String, Object> m) {
        Map<String, Object> u = Accounts.byId(s, CocoServer.num(m.get("user_id")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user_id", m.get("user_id"));
        out.put("access_type", m.get("access_type"));
        out.put("nick", u == null ? "" : Sharing.name(u));
        out.put("head", u == null || u.get("header") == null ? "" : u.get("header"));
        return out;
    }

    /** The link that the app's LinkListener opens as "join this calendar". */
    static String shareUrl(String host, Map<String, Object> c) {
        return "https://" + host + "/calendar?cid=" + c.get("id") + "&action=join";
    }

    static Map<String, Object> calendar(CocoServer s, long id) {
        for (Map<String, Object> c : s.list("calendars")) if (CocoServer.num(c.get("id")) == id) return c;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> members(Map<String, Object> c) {
        return (List<Map<String, Object>>) c.get("members");
    }

    static Map<String, Object> member(Map<String, Object> c, long userId) {
        for (Map<String, Object> m : members(c)) if (CocoServer.num(m.get("user_id")) == userId) return m;
        return null;
    }

    private static void addMember(Map<String, Object> c, long userId, long access) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", userId);
        m.put("access_type", access);
        members(c).add(m);
        c.put("modified", System.currentTimeMillis());
    }

    /** Everyone writes to their own primary calendar; in a group calendar its editors and owner do. */
    static boolean mayWrite(CocoServer s, Map<String, Object> user, long cid) {
        if (CocoServer.num(user.get("calendarID")) == cid) return true;
        Map<String, Object> c = calendar(s, cid);
        Map<String, Object> m = c == null ? null : member(c, CocoServer.num(user.get("userid")));
        return m != null && CocoServer.num(m.get("access_type")) >= EDITOR;
    }

    static boolean mayRead(CocoServer s, Map<String, Object> user, long cid) {
        if (CocoServer.num(user.get("calendarID")) == cid) return true;
        Map<String, Object> c = calendar(s, cid);
        return c != null && member(c, CocoServer.num(user.get("userid"))) != null;
    }

    static List<Map<String, Object>> schedulesOf(CocoServer s, long cid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : s.list("schedules"))
            if (CocoServer.num(x.get("calendarId")) == cid) out.add(x);
        return out;
    }

    private static Map<String, Object> calendarJson(Map<String, Object> c) {
        Map<String, Object> j = new LinkedHashMap<>();
        for (String k : new String[]{"id", "title", "description", "color", "created", "modified"}) j.put(k, c.get(k));
        j.put("syncState", "");
        return j;
    }

    private static Map<String, Object> message(CocoServer s, long to, Map<String, Object> c, int type, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.nextId("message"));
        m.put("to", to);
        m.put("calendarId", c.get("id"));
        m.put("type", type);
        m.put("message", text);
        m.put("timeStamp", System.currentTimeMillis());
        m.put("read", false);
        m.put("extend", new LinkedHashMap<>());
        s.list("messages").add(m);
        return m;
    }

    /** A schedule as the group lists give one: its start as "yyyy-MM-dd HH:mm" in its own zone. */
    private static Map<String, Object> dayItem(Map<String, Object> x) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone(String.valueOf(x.get("timezone"))));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", x.get("id"));
        item.put("start_time", f.format(CocoServer.num(x.get("startTime"))));
        item.put("text", x.get("title"));
        item.put("allday_event", x.get("allDayEvent"));
        item.put("cid", x.get("calendarId"));
        item.put("uuid", x.get("uuid"));
        return item;
    }

    private static String startDay(Map<String, Object> x) {
        return ((String) dayItem(x).get("start_time")).substring(0, 10);
    }

    /**
     * Stores a schedule as the app posts it (updateV3.do's form): the one of candidates with the posted
     * scheduleId, or a new one of the asking user; answers it.
     */
    static Map<String, Object> saveSchedule(CocoServer s, CocoServer.Req r, long cid, List<Map<String, Object>> candidates) {
        Map<String, Object> sch = null;
        for (Map<String, Object> x : candidates)
            if (CocoServer.num(x.get("id")) == r.num("scheduleId", -1)) sch = x;
        long now = System.currentTimeMillis();
        if (sch == null) {
            sch = new LinkedHashMap<>();
            sch.put("id", s.nextId("schedule"));
            sch.put("uuid", UUID.randomUUID().toString());
            sch.put("ownerId", r.user.get("userid"));
            sch.put("created", now);
            s.list("schedules").add(sch);
        }
        TimeZone tz = TimeZone.getTimeZone(r.get("timeZone").isEmpty() ? "UTC" : r.get("timeZone"));
        sch.put("calendarId", cid);
        sch.put("title", r.get("schTitle"));
        sch.put("allDayEvent", Boolean.parseBoolean(r.get("alldayEvent")));
        sch.put("startTime", time(r.get("startTime"), tz));
        sch.put("timezone", tz.getID());
        sch.put("duration", r.num("duration", 0));
        sch.put("description", r.get("description"));
        sch.put("repeatType", r.num("repeatType", 0));
        sch.put("calendarType", r.get("calendarType"));
        sch.put("extend", r.get("extend"));
        sch.put("repeatCount", r.num("repeatCount", 0));
        sch.put("repeatFrequency", r.num("repeatFrequency", 0));
        sch.put("repeatDay", r.get("repeatDay"));
        sch.put("repeatMonth", r.get("repeatMonth"));
        sch.put("repeatMonthDay", r.get("repeatMonthDay"));
        sch.put("repeatStopTime", time(r.get("repeatStopTime"), tz));
        sch.put("url", r.get("linked_url"));
        sch.put("location", r.get("location"));
        sch.put("before_minutes", r.get("before_minutes"));
        sch.put("syncState", "u");
        sch.put("editorId", r.user.get("userid"));
        sch.put("modified", now);
        return sch;
    }

    /** The app sends times as "yyyy-MM-dd HH:mm:ss" in the schedule's zone; stored as epoch ms, 0 for none. */
    static long time(String text, TimeZone tz) {
        if (text.isEmpty()) return 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(tz);
        try {
            return f.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
