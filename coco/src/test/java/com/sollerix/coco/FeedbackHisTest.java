package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.umeng.fb.FeedbackAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The feedback history: an image reply opens the picture preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackHisTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @Test
    public void imageReplyTappedBeforeItsPictureArrivedOpensThePreview() {
        new FeedbackAgent(RuntimeEnvironment.getApplication()).getDefaultConversation().addUserReply("", "pic-1", "image_reply", -1f);
        FeedbackHis his = Robolectric.buildActivity(FeedbackHis.class).setup().get();
        ListView list = his.findViewById(R.id.lv_fb_his);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_fb).performClick();
        Robolectric.buildActivity(FbImgPreView.class, shadowOf(his).getNextStartedActivity()).setup();
        assertEquals("加载图片失败", ShadowToast.getTextOfLatestToast());
    }
}
