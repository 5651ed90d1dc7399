package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CocoServerTest {
    private CocoServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = new CocoServer(null);
        base = "http://127.0.0.1:" + server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registerLoginUploadSyncBackAndNoMembership() throws Exception {
        assertEquals("ok", call("api.calendar.example/account/m-register2.do", null,
                "username", "alice", "password", "secret1", "email", "alice@mail.example").get("state"));
        assertEquals("wrongpass", call("api.calendar.example/account/signup4clientV4.do", null,
                "username", "alice", "password", "other").get("state"));
        // The app logs in with the encoded password.
        Map<String, Object> login = call("api.calendar.example/account/signup4clientV4.do", null,
                "username", "alice", "password", Accounts.md5("secret1"));
        String key = (String) login.get("x-365-http-key");
        Map<String, Object> detail = call("api.calendar-service.example/account/getPersonalDetail.do", key);
        assertEquals("alice", CocoServer.obj(detail.get("user")).get("username"));

        String cid = String.valueOf(login.get("calendarID"));
        Map<String, Object> saved = call("api.calendar-app.example/schedule/updateV3.do", key, "scheduleId", "",
                "schTitle", "Dentist", "calendarId", cid, "startTime", "2026-12-24 09:30:00", "timeZone", "UTC",
                "duration", "3600", "before_minutes", "15", "alldayEvent", "false");
        Map<String, Object> sync = call("api.schedule.example/schedule/syncDataV2.do", key,
                "data", "[{\"cid\":\"" + cid + "\",\"ts\":\"0\",\"startDate\":\"20261201\",\"endDate\":\"20261231\"}]");
        List<?> list = (List<?>) sync.get("list");
        assertEquals(1, list.size());
        Map<String, Object> item = CocoServer.obj(list.get(0));
        Map<String, Object> schedule = CocoServer.obj(Json.parse((String) item.get("schedule")));
        assertEquals("Dentist", schedule.get("title"));
        assertEquals(saved.get("uuid"), schedule.get("uuid"));
        assertEquals(1798104600000L, schedule.get("startTime"));
        assertEquals(15L, ((List<?>) item.get("alarms")).get(0));

        assertEquals(false, call("service.example/account/isUserMember.do", key).get("isMember"));
        assertEquals("nomember", call("service.example/member/getExpireTime.do", key).get("state"));
        assertFalse("ok".equals(call("service.example/account/freeUseMember.do", key).get("state")));
        assertEquals(false, call("api.calendar.example/tmpmessage/getBootInfo.do", key).get("isVip"));
        server.setMember(Long.parseLong((String) login.get("userid")), "2030-01-01");
        assertEquals("2030-01-01", call("service.example/member/getExpireTime.do", key).get("data"));

        server.putCity("101010100", "北京", "北京", 39.9, 116.4);
        server.putWeather("101010100", "{\"current_conditions\":{\"condition\":\"晴\",\"tempurature\":\"3℃\"}}");
        Map<String, Object> city = CocoServer.obj(call("www.calendar.example/location/getCityInfo.do?lat=39.8&lng=116.5&province=&city=", null).get("location"));
        Map<String, Object> weather = call("weather.calendar.example/weather_get_cities.do?citycodes="
                + URLEncoder.encode("[\"" + city.get("cityID") + "\"]", "UTF-8") + "&ver=2", null);
        assertEquals("晴", CocoServer.obj(CocoServer.obj(weather.get("101010100")).get("current_conditions")).get("condition"));
    }

    @Test
    public void groupCreatedJoinedAndRemovalReachesTheMessageBox() throws Exception {
        String alice = signUp("alice"), bob = signUp("bob");
        Map<String, Object> created = call("api.calendar.example/group/createCalendarWithCategory.do", alice,
                "name", "Team", "desc", "", "method", "all", "category", "1");
        Object cid = CocoServer.obj(created.get("calendar")).get("id");
        assertEquals("ok", call("service.example/coco/joinPublicGroupCalendar.do", bob, "calendarID", "" + cid).get("state"));
        assertEquals(2, ((List<?>) call("api.groupcal.example/coco/groupUserList.do?cid=" + cid + "&index=0", alice).get("userList")).size());
        assertEquals(1, ((List<?>) call("api.calendar.example/group/subscribeCalendars.do", bob).get("data")).size());

        Object bobId = CocoServer.obj(call("api.calendar-service.example/account/getPersonalDetail.do", bob).get("user")).get("userId");
        assertEquals("ok", call("calendar.example/coco/removeShare.do", alice, "calendarID", "" + cid, "userId", "" + bobId).get("state"));
        List<?> box = (List<?>) Json.parse((String) call("app.example/message/getMessageByType.do?ts=0&msgType=1", bob).get("messages"));
        assertEquals(106L, CocoServer.obj(box.get(0)).get("type"));
        assertEquals(0, ((List<?>) call("api.calendar.example/group/subscribeCalendars.do", bob).get("data")).size());
    }

    @Test
    public void punchTaskCheckInsFromTwoUsersMakeTheScore() throws Exception {
        server.putTask("健康", "", "{\"id\":15,\"title\":\"喝水\",\"des\":\"每天一杯\",\"pic\":\"p.jpg\","
                + "\"url\":\"https://www.tasks-app.example/task/heshui.html?tasks=15\",\"alarm_doc\":\"打卡\"}");
        String alice = signUp("alice"), bob = signUp("bob");
        String task = "{\"sync_date\":0,\"data\":[{\"id\":15,\"sync_state\":\"n\",\"alarm\":[{\"day\":[1,3],\"time\":\"07:40\"}],"
                + "\"created\":1,\"check_date\":[20261201,20261202]}]}";
        call("api.tasks-app.example/task/sync.do", alice, "data", task);
        Map<String, Object> back = call("api.tasks-app.example/task/sync.do", bob, "data", task.replace("20261201,", ""));
        Map<String, Object> mine = CocoServer.obj(((List<?>) back.get("data")).get(0));
        assertEquals("喝水", mine.get("title"));
        assertEquals("[{\"day\":[1,3],\"time\":\"07:40\"}]", mine.get("alarm"));
        Map<String, Object> score = CocoServer.obj(((List<?>) call("api.punchcard.example/task/score.do?tasks=15", null).get("scores")).get(0));
        assertEquals(2L, score.get("total_num"));
        assertEquals(2L, score.get("average_insist_days")); // (2 + 1) / 2 days, rounded
        // A task deleted on one device comes back as deleted to the others.
        call("api.tasks-app.example/task/sync.do", bob, "data", "{\"data\":[{\"id\":15,\"sync_state\":\"d\"}]}");
        assertEquals(15L, ((List<?>) call("api.tasks-app.example/task/sync.do", bob, "data", "{\"data\":[]}").get("delete")).get(0));
    }

    @Test
    public void exportCountsTheUsersSchedulesInTheRangeAndKeepsARecord() throws Exception {
        call("api.calendar.example/account/m-register2.do", null, "username", "carol", "password", "secret1", "email", "");
        Map<String, Object> login = call("api.calendar.example/account/signup4clientV4.do", null, "username", "carol", "password", "secret1");
        String key = (String) login.get("x-365-http-key");
        assertEquals("error", call("api.example/account/exportSchedulesAndToDos.do?fromDate=2026-12-01&toDate=2026-12-31", key).get("state"));
        call("api.example/account/setEmail.do", key, "email", "carol@mail.example");
        for (String day : new String[]{"2026-11-30", "2026-12-24", "2026-12-31"})
            call("api.calendar-app.example/schedule/updateV3.do", key, "scheduleId", "", "schTitle", day,
                    "calendarId", String.valueOf(login.get("calendarID")), "startTime", day + " 09:30:00", "timeZone", "UTC");
        assertEquals(2L, call("api.example/account/exportSchedulesAndToDos.do?fromDate=2026-12-01&toDate=2026-12-31", key).get("count"));
        Map<String, Object> record = CocoServer.obj(((List<?>) call("api.example/account/queryExportScheduleAndToDoRecords.do", key).get("records")).get(0));
        assertEquals("2026-12-01", record.get("from_date"));
    }

    @Test
    public void searchFindsGroupCalendarsAndOnlyJoinedOnesUnderJoin() throws Exception {
        String alice = signUp("alice"), bob = signUp("bob");
        call("api.calendar.example/group/createCalendarWithCategory.do", alice, "name", "Choir", "desc", "Tuesdays", "method", "all", "category", "1");
        Map<String, Object> all = CocoServer.obj(call("api.calendar.example/search/calendar.do?key=choir&page=0", bob).get("calendars"));
        assertEquals(1L, all.get("count"));
        assertEquals("alice", CocoServer.obj(((List<?>) all.get("data")).get(0)).get("creator"));
        assertEquals(0L, CocoServer.obj(call("api.calendar.example/search/joinCalendar.do?key=choir&page=0", bob).get("calendars")).get("count"));
    }

    @Test
    public void membersComeAPageAtATimeAndInvitedOnesAreSelected() throws Exception {
        String alice = signUp("alice"), bob = signUp("bob");
        Object cid = CocoServer.obj(call("api.calendar.example/group/createCalendarWithCategory.do", alice,
                "name", "Club", "desc", "", "method", "public", "category", "1").get("calendar")).get("id");
        for (int i = 0; i < 20; i++)
            call("service.example/coco/joinPublicGroupCalendar.do", signUp("m" + i), "calendarID", "" + cid);
        call("service.example/coco/joinPublicGroupCalendar.do", bob, "calendarID", "" + cid);
        Object bobId = CocoServer.obj(call("api.calendar-service.example/account/getPersonalDetail.do", bob).get("user")).get("userId");
        Map<String, Object> saved = call("api.calendar-app.example/schedule/updateV3.do", alice, "scheduleId", "",
                "schTitle", "Match", "calendarId", "" + cid, "startTime", "2026-12-24 09:30:00", "timeZone", "UTC");
        assertEquals("ok", call("calendar-service.example/schedule/invitePersonJoinSchedule.do", alice,
                "cid", "" + cid, "uuid", (String) saved.get("uuid"), "inviteUserIds", "," + bobId).get("state"));
        Map<String, Object> first = call("app-server.example/coco/shareGroupScheduleUserList.do?cid=" + cid + "&index=0&sid=" + saved.get("sid"), alice);
        assertEquals(22L, first.get("count"));
        assertEquals(true, first.get("hasMore"));
        Map<String, Object> second = call("app-server.example/coco/shareGroupScheduleUserList.do?cid=" + cid + "&index=" + first.get("nextIndex") + "&sid=" + saved.get("sid"), alice);
        assertEquals(false, second.get("hasMore"));
        Map<String, Object> last = CocoServer.obj(((List<?>) second.get("userList")).get(1));
        assertEquals(bobId, last.get("user_id"));
        assertEquals(true, last.get("selected"));
        // Bob now follows the schedule with Alice, and only its calendar's members may invite.
        Object aliceId = CocoServer.obj(call("api.calendar-service.example/account/getPersonalDetail.do", alice).get("user")).get("userId");
        assertEquals(1, ((List<?>) call("api.example/account/getJoinTogetherScheduleList.do?userId=" + aliceId, bob).get("data")).size());
        assertEquals("failed", call("calendar-service.example/schedule/invitePersonJoinSchedule.do", signUp("eve"),
                "cid", "" + cid, "uuid", (String) saved.get("uuid"), "inviteUserIds", "" + aliceId).get("state"));
    }

    @Test
    public void commentsAreListedNewestFirstByDirectionAndOnlyToMembers() throws Exception {
        String alice = signUp("alice"), eve = signUp("eve");
        Object cid = CocoServer.obj(call("api.calendar.example/group/createCalendarWithCategory.do", alice,
                "name", "Club", "desc", "", "method", "public", "category", "1").get("calendar")).get("id");
        Object first = call("api.example/comment/addComment.do", alice, "content", "one", "cid", "" + cid, "sid", "", "reply", "-1", "type", "0").get("id");
        call("api.example/comment/addComment.do", alice, "content", "two", "cid", "" + cid, "sid", "", "reply", "" + first, "type", "0");
        List<?> all = (List<?>) call("api.example/comment/getCalendarCommentList.do", alice, "calendarID", "" + cid, "lastCommentID", "0", "direction", "H").get("list");
        assertEquals("two", CocoServer.obj(all.get(0)).get("content"));
        assertEquals("alice", CocoServer.obj(all.get(0)).get("replyUsername"));
        assertEquals("empty", call("api.example/comment/getCalendarCommentList.do", alice, "calendarID", "" + cid, "lastCommentID", "" + first, "direction", "T").get("state"));
        assertEquals(1, ((List<?>) call("api.example/comment/getCalendarCommentList.do", alice, "calendarID", "" + cid, "lastCommentID", "" + first, "direction", "H").get("list")).size());
        assertEquals("no-access", call("api.example/comment/getCalendarCommentList.do", eve, "calendarID", "" + cid, "lastCommentID", "0", "direction", "H").get("state"));
    }

    @Test
    public void groupSchedulesComeIn181DayPagesAndTheNotifyServiceSeesChanges() throws Exception {
        String alice = signUp("alice");
        Object cid = CocoServer.obj(call("api.calendar.example/group/createCalendarWithCategory.do", alice,
                "name", "Club", "desc", "", "method", "public", "category", "1").get("calendar")).get("id");
        String cids = "[{\"id\":" + cid + "}]";
        long t = (Long) call("notify.calendar-service.example/q.do", alice, "ts", "0", "cids", cids).get("t");
        for (String day : new String[]{"2026-01-01", "2026-06-30", "2026-07-01"})
            call("api.calendar-app.example/schedule/updateV3.do", alice, "scheduleId", "", "schTitle", day,
                    "calendarId", "" + cid, "startTime", day + " 09:30:00", "timeZone", "UTC");
        Map<String, Object> next = call("calendar.example/schedule/listGroupCalendarNextPhrase.do?calendarId=" + cid + "&fromDate=2026-01-01", alice);
        assertEquals(2, ((List<?>) next.get("data")).size());
        assertEquals("2026-07-01", next.get("next"));
        assertEquals("2025-07-04", call("calendar.example/schedule/listGroupCalendarExpirePhrase.do?calendarId=" + cid + "&fromDate=2026-01-01", alice).get("previous"));
        assertEquals(true, call("notify.calendar-service.example/q.do", alice, "ts", "" + t, "cids", cids).get("schedule"));
        Thread.sleep(5);
        assertEquals(false, call("notify.calendar-service.example/q.do", alice, "ts", "" + System.currentTimeMillis(), "cids", cids).get("schedule"));
    }

    @Test
    public void onlyStoredSensitiveWordsAreRefused() throws Exception {
        assertEquals("ok", call("api.calendar.example/group/checkSensitiveWord.do?content=" + URLEncoder.encode("Spam club", "UTF-8"), null).get("state"));
        server.putSensitiveWord("spam");
        assertEquals("[spam]", call("api.calendar.example/group/checkSensitiveWord.do?content=" + URLEncoder.encode("Spam club", "UTF-8"), null).get("sensitive"));
    }

    @Test
    public void groupQrCodeImageDecodesToTheShareLink() throws Exception {
        String alice = signUp("alice");
        Object cid = CocoServer.obj(call("api.calendar.example/group/createCalendarWithCategory.do", alice,
                "name", "Club", "desc", "", "method", "public", "category", "1").get("calendar")).get("id");
        String link = (String) call("api.calendar.example/calendar/getShareUrl.do", alice, "calendarID", "" + cid).get("url");
        Map<String, Object> qr = call("api.calendar.example/calendar/getCalendarQrcode.do?cid=" + cid, alice);
        assertEquals("failed", call("api.calendar.example/calendar/getCalendarQrcode.do?cid=" + cid, signUp("eve")).get("state"));
        // The app loads the image from the answer's URL as it is, so it names this server.
        BufferedImage img = ImageIO.read(new URL((String) qr.get("qrcodeUrl")));
        int[] rgb = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), rgb)));
        assertEquals(link, new QRCodeReader().decode(bits).getText());
    }

    @Test
    public void splashAdsAreThoseOfTheAskedCategoryNotYetEnded() throws Exception {
        server.putAd("4", "{\"image\":\"http://img.example/a.jpg\",\"start_time\":\"2026-01-01 00:00:00\",\"end_time\":\"2999-01-01 00:00:00\"}");
        server.putAd("4", "{\"image\":\"http://img.example/old.jpg\",\"start_time\":\"2020-01-01 00:00:00\",\"end_time\":\"2020-02-01 00:00:00\"}");
        server.putAd("2", "{\"image\":\"http://img.example/b.jpg\",\"start_time\":\"2026-01-01 00:00:00\",\"end_time\":\"2999-01-01 00:00:00\"}");
        List<?> ads = (List<?>) call("api.calendar.example/tmpmessage/getAdByCategory.do?h=1920&w=1080&category=4&citycode=", null).get("advertisements");
        assertEquals(1, ads.size());
        assertEquals("http://img.example/a.jpg", CocoServer.obj(ads.get(0)).get("image"));
    }

    @Test
    public void aColleaguesOwnSchedulesGoOnlyToMembersOfTheirCompany() throws Exception {
        String alice = signUp("alice"), bob = signUp("bob"), eve = signUp("eve");
        Map<String, Object> detail = call("api.calendar-service.example/account/getPersonalDetail.do", alice);
        Object aliceId = CocoServer.obj(detail.get("user")).get("userId");
        Object bobId = CocoServer.obj(call("api.calendar-service.example/account/getPersonalDetail.do", bob).get("user")).get("userId");
        call("api.calendar-app.example/schedule/updateV3.do", alice, "scheduleId", "", "schTitle", "Review",
                "calendarId", "" + detail.get("primary_cid"), "startTime", "2026-12-24 09:30:00", "timeZone", "UTC");
        server.putCompany("c1", "Acme");
        server.putCompanyMember("c1", (Long) aliceId);
        server.putCompanyMember("c1", (Long) bobId);
        List<?> seen = (List<?>) call("api.example/company/getCompanyShareScheduleList.do?userId=" + aliceId, bob).get("data");
        assertEquals("Review", CocoServer.obj(seen.get(0)).get("text"));
        assertEquals("failed", call("api.example/company/getCompanyShareScheduleList.do?userId=" + aliceId, eve).get("state"));
    }

    /** Registers and logs in; returns the session key. */
    private String signUp(String name) throws Exception {
        call("api.calendar.example/account/m-register2.do", null, "username", name, "password", "secret1", "email", "");
        return (String) call("api.calendar.example/account/signup4clientV4.do", null, "username", name, "password", "secret1").get("x-365-http-key");
    }

    private Map<String, Object> call(String hostAndPath, String key, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/" + hostAndPath).openConnection();
        if (key != null) c.setRequestProperty("X365-Token", key); // as the app's UrlBuilder sends it
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2)
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return CocoServer.obj(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
    }
}
