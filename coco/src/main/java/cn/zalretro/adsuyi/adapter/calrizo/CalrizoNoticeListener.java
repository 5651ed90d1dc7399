package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.notice.listener.NotificationListener;

/**
 * Notice dialog events: a click on the notice and its closing go to the caller.
 */
class CalrizoNoticeListener implements NotificationListener {
    final InnerNoticeAdLoader loader;

    CalrizoNoticeListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onNoticeClick() {
        loader.callClick();
    }

    @Override
    public void onNoticeClose() {
        loader.callClose();
    }
}
