/*
 * Central hub for sync progress, built as a lazily created singleton. It takes numbered messages,
 * updates the syncing flag and the current target label, and forwards a copy of each message to a
 * snapshot of its registered listeners. It also shows the message text in a low-priority
 * notification. Messages arriving through post, sendEvent or handleMessage are all handled on the
 * caller's thread. The notification appears only after setupNotification supplies a context.
 * Message 2 ends the sync, cancels the notification and broadcasts an end intent to this app's
 * package.
 */
package app.sync.adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NotificationChannels;

import java.util.ArrayList;
import java.util.List;

public class SyncHandler {
    static SyncHandler instance = null;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    static public synchronized SyncHandler getInstance() {
        if (instance == null) {
            instance = new SyncHandler();
        }
        return instance;
    }

    private SyncHandler() {
    }

    List<MessageListener> listeners = new ArrayList<MessageListener>();

    public interface MessageListener {
        public void onMessage(Message msg);
    }

    /**
     * Listeners are copied under the lock and called outside it, so a listener can add or remove
     * listeners during its callback. Each listener gets its own copy of the message, so one
     * listener changing it cannot affect the next.
     */
    private void update(Message m) {
        List<MessageListener> temp = new ArrayList<SyncHandler.MessageListener>();
        synchronized (listeners) {
            temp.addAll(listeners);
        }
        for (MessageListener listener : temp) {
            Message clone = new Message();
            clone.copyFrom(m);
            listener.onMessage(clone);
        }
    }

    public void removeListener(MessageListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isSyncing() {
        return syncing;
    }

    /**
     * Calls handleMessage directly on the caller's thread; nothing is queued.
     */
    public void post(Message m) {
        this.handleMessage(m);
    }

    public void addListener(MessageListener listener) {
        synchronized (listeners) {
            // Duplicates, judged by equals, are ignored, so a listener registered twice still
            // receives each message once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Label inserted into the progress text for messages 5 and 6. Messages 14, 15 and 18 set it,
     * and it stays until the next of them.
     */
    String syncTarget = "";

    /**
     * Maps a message code to display text and returns null for codes without a case. Message 3
     * expects an Integer in obj, while messages 5 and 6 expect a String.
     */
    public String getMessageText(Context context, Message msg) {
        if (msg.what == 1) {
            return context.getString(R.string.kaishitongbu);
        } else if (msg.what == 11) {
            return context.getString(R.string.tongbugoogle);
        } else if (msg.what == 10) {
            return context.getString(R.string.tongbu365rili);
        } else if (msg.what == 9) {
            return context.getString(R.string.tongbugooglechucuo);
        } else if (msg.what == 2) {
            return context.getString(R.string.wanbi);
        } else if (msg.what == 3) {
            int max = (Integer) msg.obj;
            return String.format(context.getString(R.string.kaishichulishujugong_num), max);
        } else if (msg.what == 4) {
            return context.getString(R.string.chulishujuwanbi);
        } else if (msg.what == 5) {
            // obj is either "current/total" or just the current count
            String idxTotal = (String) msg.obj;
            // For "3/12" the split gives two parts, and 3 * 100 / 12 with integer division yields
            // 25, shown as "25%". A bare "7" is shown as the count itself.
            String[] arr = idxTotal.split("/");
            if (arr.length > 1) {
                int current = Integer.parseInt(arr[0]);
                int total = Integer.parseInt(arr[1]);
                int percent = current * 100 / total;
                return String.format(context.getString(R.string.zhengzaifasongdi_num), syncTarget, percent + "%");
            } else {
                return String.format(context.getString(R.string.zhengzaifasongdi_num), syncTarget, arr[0]);
            }

        } else if (msg.what == 6) {
            // Same parsing as message 5, but it formats with zhengzaijieshoudi_num instead.
            String idxTotal = (String) msg.obj;
            String[] arr = idxTotal.split("/");
            if (arr.length > 1) {
                int current = Integer.parseInt(arr[0]);
                int total = Integer.parseInt(arr[1]);
                int percent = current * 100 / total;
                return String.format(context.getString(R.string.zhengzaijieshoudi_num), syncTarget, percent + "%");
            } else {
                return String.format(context.getString(R.string.zhengzaijieshoudi_num), syncTarget, arr[0]);
            }

        } else if (msg.what == 7) {
            return context.getString(R.string.meiyouwangluo);
        } else if (msg.what == 8) {
            return context.getString(R.string.renzhengshibaiqingjiancha365zhanghao);
        } else if (msg.what == 14) {
            return context.getString(R.string.kaishitongburichengshuju);
        } else if (msg.what == 15) {
            return context.getString(R.string.kaishitongbudaibanshuju);
        } else if (msg.what == 12) {
            return context.getString(R.string.googlezhanghaoshixiao);
        } else if (msg.what == 13) {
            return context.getString(R.string.tongbuquanbushuju);
        } else if (msg.what == 30) {
            return context.getString(R.string.tongbuzhengzaihoutaiyunxing);
        } else if (msg.what == 18) {
            return context.getString(R.string.kaishitongbubirthshuju);
        } else {
            return null;
        }
    }

    /**
     * syncing is true from message 1 or 11 until message 2. lastNotifyTime holds the time of the
     * last notification refresh, and 0 forces the next refresh.
     */
    boolean syncing = false;
    long lastNotifyTime = 0;
    Context context = null;
    private NotificationManagerCompat notificationManager;
    NotificationCompat.Builder builder;

    public void sendEvent(int type) {
        Message msg = new Message();
        msg.what = type;
        handleMessage(msg);
    }

    public void handleMessage(Message msg) {
        // State changes happen before listeners are told, so a listener calling isSyncing during
        // message 1 or 11 already sees true.
        if (msg.what == 1 || msg.what == 11) {
            lastNotifyTime = 0;
            LogUtils.print("开始同步");
            syncing = true;
        }
        // Resetting lastNotifyTime to 0 lets the throttle pass, so the start of each target shows
        // at once instead of being dropped inside the 500 ms window.
        if (msg.what == 14) {
            lastNotifyTime = 0;
            LogUtils.print("同步日程");
            syncTarget = "日程";
        } else if (msg.what == 15) {
            lastNotifyTime = 0;
            LogUtils.print("同步待办");
            syncTarget = "待办";
        } else if (msg.what == 18) {
            lastNotifyTime = 0;
            LogUtils.print("同步生日");
            syncTarget = "生日";
        }
        this.update(msg);

        // Notification text is refreshed at most every 500 ms
        if (context != null && notificationManager != null && builder != null) {
            // For example, with messages at 1000 ms and 1300 ms, the first refreshes the text and
            // sets lastNotifyTime to 1000. The second falls within 500 ms and only reaches
            // listeners.
            if (System.currentTimeMillis() - lastNotifyTime > 500) {
                lastNotifyTime = System.currentTimeMillis();
                try {
                    builder.setContentText(getMessageText(context, msg));
                    // cancel uses the same notification id for message 2, so it removes this
                    // notification.
                    notificationManager.notify(2131232913, builder.build());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        // Message 2 still passes through the refresh above first. It then clears syncing, cancels
        // the notification and, when a context is set, broadcasts "com.coco.sync.end" limited to
        // this app's package.
        if (msg.what == 2) {
            try {
                LogUtils.print("同步结束");
                syncing = false;
                if (context != null && notificationManager != null && builder != null) {
                    notificationManager.cancel(2131232913);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (context != null) {
                Intent intent = new Intent("com.coco.sync.end");
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Must run before any notification can appear, because handleMessage skips notifications while
     * context, manager or builder is null. Passing null clears context but leaves the earlier
     * manager and builder, which stops both notifications and the end broadcast.
     */
    public void setupNotification(Context context) {
        this.context = context;
        if (this.context != null) {
            notificationManager = NotificationManagerCompat.from(context);
            builder = new NotificationCompat.Builder(context, NotificationChannels.getSyncPeriodChannelId(context));
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
            builder.setCategory("progress");
            builder.setGroup("sync_group_key");
            builder.setSmallIcon(2131165714);
            builder.setTicker("正在同步");
            builder.setContentTitle("正在同步...");
            // The content intent wraps an empty Intent. FLAG_IMMUTABLE keeps the PendingIntent
            // from being altered, and FLAG_UPDATE_CURRENT refreshes any existing match.
            final Intent nullIntent = new Intent();
            final PendingIntent pIntent = PendingIntent.getActivity(context, 0, nullIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pIntent);
        }
    }
}
