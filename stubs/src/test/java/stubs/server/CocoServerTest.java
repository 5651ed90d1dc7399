package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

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
