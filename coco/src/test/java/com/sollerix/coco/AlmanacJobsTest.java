package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.coco.receiver.ActionReceiver;
import com.sollerix.coco.view.dialog.picker.WheelView;
import com.sollerix.huangli.data.AlmanacPicker;
import com.sollerix.huangli.data.HuangliDao;
import com.sollerix.huangli.data.HuangliDay;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The almanac's yi and ji of a day, the auspicious-day query and the daily almanac alert. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacJobsTest {
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;

    @Before
    public void noonZone() {
        // A zone where it is now noon, so the alert's "not before 08:00" holds whenever the test runs.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void pageShowsTheDaysYiAndJiFromTheShippedAlmanac() {
        // 2024-02-10 is a 甲辰 day in the 寅 month: a 满 day, clashing with 庚戌.
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.FEBRUARY, 10);
        Intent page = new Intent(app, HuangLiDetail.class).putExtra("date", day.getTimeInMillis());
        HuangLiDetail detail = Robolectric.buildActivity(HuangLiDetail.class, page).setup().get();
        assertEquals("祭祀   祈福   开市   交易   纳财   立券", ((TextView) detail.findViewById(2131233376)).getText().toString());
        assertEquals("栽种   安葬   上任   求医", ((TextView) detail.findViewById(2131231665)).getText().toString());
        assertEquals("冲狗(庚戌)煞南", ((TextView) detail.findViewById(2131231137)).getText().toString());
    }

    @Test
    public void queryFindsDaysByKeywordAndOpensTheirPage() {
        HuangliJiRiQuery query = Robolectric.buildActivity(HuangliJiRiQuery.class).setup().get();
        query.keyword = "嫁娶"; // as the picker's listener sets it
        query.loadResults();
        ListView results = query.resultList;
        assertTrue(results.getAdapter().getCount() > 0); // 定, 成 and 开 days of the next 30 days
        shadowOf(results).performItemClick(0);
        Intent page = shadowOf(query).getNextStartedActivity();

        HuangLiDetail detail = Robolectric.buildActivity(HuangLiDetail.class, page).setup().get();
        assertTrue(((TextView) detail.findViewById(2131233376)).getText().toString().contains("嫁娶"));
    }

    @Test
    public void pickerConfirmAppliesTheWheelsChoice() {
        HuangliJiRiQuery query = Robolectric.buildActivity(HuangliJiRiQuery.class).setup().get();
        query.showTypePicker();
        AlmanacPicker picker = (AlmanacPicker) ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.almanac_type)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.almanac_option)).setCurrentItem(3);
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("忌(出行)", query.titleText.getText().toString());
    }

    @Test
    public void dailyAlertShowsTodaysAlmanacOnceADay() {
        ActionReceiver receiver = new ActionReceiver();
        receiver.onReceive(app, new Intent(app, ActionReceiver.class));
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(HuangliAlert.class.getName(), alert.getComponent().getClassName());
        receiver.onReceive(app, new Intent(app, ActionReceiver.class));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(HuangliAlert.class, alert).setup();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        HuangliDay today = new HuangliDao().getAlmanac(c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100
                + c.get(Calendar.DAY_OF_MONTH), app);
        assertEquals(today.getYi(), ((TextView) dialog.findViewById(R.id.a7f06016f)).getText().toString());
        assertEquals(today.getJi(), ((TextView) dialog.findViewById(R.id.a7f060171)).getText().toString());
    }
}
