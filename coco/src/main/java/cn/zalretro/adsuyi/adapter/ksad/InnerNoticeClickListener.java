package cn.zalretro.adsuyi.adapter.ksad;

import com.calrizo.notice.listener.NotificationListener;

/**
 * Notice dialog events: a click on the notice and its closing go to the caller.
 */
class InnerNoticeClickListener implements NotificationListener {
    final InnerNoticeAdLoader loader;

    InnerNoticeClickListener(InnerNoticeAdLoader loader) {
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
