/** Stand-in for ADSuyi ad-mediation SDK: a dialog that shows a calrizo in-app notice ad (icon, title, text). */
package cn.zalretro.adsuyi.adapter.calrizo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.notice.listener.NotificationListener;

import java.util.ArrayList;
import java.util.List;

public class CalrizoNoticeDialog extends Dialog {
    private final FrameLayout noticeAdContainer;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private NotificationListener notificationListener;
    private String imageUrl;

    public CalrizoNoticeDialog(Activity activity) {
        super(activity);
        noticeAdContainer = new FrameLayout(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        iconView = new ImageView(activity);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        descView = new TextView(activity);
        texts.addView(titleView);
        texts.addView(descView);
        content.addView(iconView);
        content.addView(texts);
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

    public void render(String imageUrl, String title, String desc, int iconResId) {
        this.imageUrl = imageUrl;
        iconView.setImageResource(iconResId);
        titleView.setText(title);
        descView.setText(desc);
    }

    public ViewGroup getNoticeAdContainer() {
        return noticeAdContainer;
    }

    public List<View> getClickViewListAll() {
        List<View> views = new ArrayList<>();
        views.add(titleView);
        views.add(descView);
        views.add(iconView);
        return views;
    }
}
