/** Stand-in for ADSuyi ad-mediation SDK: a dialog that shows an in-app notice ad (icon, title, text, action). */
package cn.zalretro.adsuyi.ad.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.notice.listener.NotificationListener;

import java.util.ArrayList;
import java.util.List;

import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer2;

public class ADSuyiInnerNoticeThirdPartyAdDialog2 extends Dialog {
    private final ADSuyiNoticeAdContainer2 noticeAdContainer;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private final TextView actionView;
    private NotificationListener notificationListener;
    private String imageUrl;

    public ADSuyiInnerNoticeThirdPartyAdDialog2(Activity activity) {
        super(activity);
        noticeAdContainer = new ADSuyiNoticeAdContainer2(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        iconView = new ImageView(activity);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        descView = new TextView(activity);
        texts.addView(titleView);
        texts.addView(descView);
        actionView = new TextView(activity);
        content.addView(iconView);
        content.addView(texts);
        content.addView(actionView);
        noticeAdContainer.addView(content);
        setContentView(noticeAdContainer);
        setOnDismissListener(d -> {
            if (notificationListener != null) {
                notificationListener.onNoticeClose();
            }
        });
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public void render(String imageUrl, String title, String desc, int iconResId, String actionText) {
        this.imageUrl = imageUrl;
        iconView.setImageResource(iconResId);
        titleView.setText(title);
        descView.setText(desc);
        actionView.setText(actionText);
    }

    public ADSuyiNoticeAdContainer2 getNoticeAdContainer() {
        return noticeAdContainer;
    }

    public List<View> getClickViewList() {
        List<View> views = new ArrayList<>();
        views.add(actionView);
        return views;
    }
}
