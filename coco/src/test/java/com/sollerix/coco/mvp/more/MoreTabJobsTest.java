package com.sollerix.coco.mvp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerix.coco.Launcher;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.CalendarAbout;
import com.sollerix.coco.Feedback;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.edwords.EverydayWords;
import com.umeng.fb.FeedbackAgent;
import app.sync.adapter.SyncHandler;
import lib.ads.download.AdDownloader;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The More tab: the everyday words from the server, and feedback from the about screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabJobsTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void everydayWordsShowTodaysTalkFromTheServer() throws Exception {
        loopback.server.putTalk(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "早睡，早起", null);
        Intent started = Launcher.moreTabEntry(R.id.n7f08026d);
        assertEquals(EverydayWords.class.getName(), started.getComponent().getClassName());
        EverydayWords words = Robolectric.buildActivity(EverydayWords.class, started).setup().get();
        // The page is laid out (as a drawn screen is) before the answer comes and its snapshot is taken.
        View page = words.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        TextView content = words.findViewById(R.id.daily_words_content);
        for (int i = 0; i < 500 && !"早睡\n早起".contentEquals(content.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals("早睡\n早起", content.getText().toString());
        assertEquals(View.VISIBLE, words.findViewById(R.id.title_btn_send).getVisibility());
    }

    @Test
    public void feedbackFromTheAboutScreenIsKept() {
        Intent aboutIntent = Launcher.moreTabEntry(R.id.n7f080007);
        assertEquals(CalendarAbout.class.getName(), aboutIntent.getComponent().getClassName());
        CalendarAbout about = Robolectric.buildActivity(CalendarAbout.class, aboutIntent).setup().get();
        about.findViewById(R.id.feedback).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), started.getComponent().getClassName());
        Feedback feedback = Robolectric.buildActivity(Feedback.class, started).setup().get();
        assertEquals("", ((EditText) feedback.findViewById(R.id.et_fb)).getText().toString()); // opens empty
        ((EditText) feedback.findViewById(R.id.et_fb)).setText("周视图太挤");
        ((EditText) feedback.findViewById(R.id.et_phone_num)).setText("13800000001");
        feedback.findViewById(R.id.title_right_button).performClick();
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals("周视图太挤", new FeedbackAgent(app).getDefaultConversation().getReplyList().get(0).content);
        assertEquals("13800000001", new FeedbackAgent(app).getUserInfo().getContact().get("phone"));
    }

    @Test
    public void adDownloadStartsAndReturns() {
        MyMoreFragment more = (MyMoreFragment) Launcher.startOnMoreTab().getSupportFragmentManager().findFragmentByTag("android:switcher:4");
        MyMoreLogic logic = new MyMoreLogic();
        logic.init(more.getActivity(), true, (MyMorePresenter) more.presenter);
        logic.adDownloader = new AdDownloader();
        logic.downloadAd();
    }

    /** Once the More tab's page is gone, a sync no longer reaches it: its sync listener was released. */
    @Test
    public void aRemovedMorePageNoLongerFollowsTheSync() {
        MainTab tab = Launcher.startOnMoreTab();
        MyMoreFragment more = (MyMoreFragment) tab.getSupportFragmentManager().findFragmentByTag("android:switcher:4");
        TextView syncText = more.getView().findViewById(2131232352);
        String shown = syncText.getText().toString();
        tab.getSupportFragmentManager().beginTransaction().remove(more).commitNow();
        SyncHandler.getInstance().sendEvent(1);
        SyncHandler.getInstance().sendEvent(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(shown, syncText.getText().toString());
    }
}
