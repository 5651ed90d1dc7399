/*
 * Runs on a Looper thread and turns queued messages into stored analytics events, session
 * bookkeeping and batched uploads. Each message first cancels any pending exit check and lazily
 * opens the database adapter. It then appends its event through addEvent and, depending on its
 * type, records a timestamp, session end time or cuid in SharedPreferences, and may force a flush.
 * After most messages a delayed MSG_FLUSH is kept queued; a flush while the app is not in the
 * foreground schedules MSG_CHECK instead, which ends the session if the app is still inactive.
 * flushEvent deflates and Base64-encodes a database batch, posts it, and on return_code 0 deletes
 * the batch and advances a daily counter persisted as "day|count".
 */
package com.zhuge.analysis.stat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.zhuge.analysis.util.ActivityServicesUtils;
import com.zhuge.analysis.util.HttpServices;
import com.zhuge.analysis.util.ZGJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Deflater;

import org.json.JSONException;
import org.json.JSONObject;

class EventHandler extends Handler {
    /**
     * Message codes read from msg.what; senders must use the same values.
     */
    private static final int MSG_TRACK = 0;
    private static final int MSG_SCREEN = 1;
    private static final int MSG_CLOSE = 2;
    private static final int MSG_INITINFO = 3;
    private static final int MSG_INITACCOUNT = 4;
    private static final int MSG_INITPKG = 5;
    private static final int MSG_PAGE = 6;
    private static final int MSG_IDENTIFY = 7;
    private static final int MSG_UPLOAD = 8;
    private static final int MSG_FLUSH = 9;
    private static final int MSG_CHECK = 10;

    /**
     * addEvent stops storing once localSize reaches 400, and a periodic flush waits for at least 5
     * stored events.
     */
    private static final int MAX_EVENTS_COUNT = 400;
    private static final int MINI_EVENTS_COUNT = 5;

    final EventStore eventStore;
    private ZhugeDbAdapter mDb;
    private HttpServices httpServices;
    private ActivityServicesUtils asUtils;
    private final String myPackageName;
    /**
     * True while a MSG_CHECK is queued; it stops handleMessage from rescheduling MSG_FLUSH.
     */
    private boolean inCheck = false;
    private int todayTotal = 0;
    /**
     * Mirrors the count returned by mDb.addEvent and drops by the batch size after each successful
     * upload; it stays 0 until the first event is added.
     */
    private int localSize = 0;
    private int sessionCount = 0;
    /**
     * Read once at construction, so a later change to the period does not affect this handler.
     */
    private final int mFlushInterval = 1000 * ZhugeConfig.getPeriod_time();

    public EventHandler(EventStore eventStore, Looper looper) {
        super(looper);
        this.eventStore = eventStore;
        asUtils = new ActivityServicesUtils(eventStore.mContext);
        myPackageName = eventStore.mContext.getPackageName();

        // The stored value is "day|count", with day as whole days since the epoch. For example,
        // "19000|37" restores todayTotal to 37 on day 19000, but on day 19001 the count restarts
        // at 0.
        String total = eventStore.config.getGlobalSP().getString(eventStore.config.getTotaldayKey(), "");
        if (!"".equals(total)) {
            String[] compose = total.split("\\|");

            int oldDay = Integer.parseInt(compose[0]);

            long currentDay = System.currentTimeMillis() / 1000 / 86400;

            long diff = currentDay - oldDay;

            if (diff != 0) {
                todayTotal = 0;
            } else {
                todayTotal = Integer.parseInt(compose[1]);
            }
        }
        // Opened lazily in handleMessage so that database work happens on the looper thread.
        mDb = null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message arriving while an exit check is queued counts as activity. MSG_CHECK itself
        // is already dequeued when handled, so hasMessages is false for it here.
        if (inCheck && hasMessages(MSG_CHECK)) {// 再次活跃，退出检测
            removeMessages(MSG_CHECK);
            inCheck = false;
            eventStore.config.debug("重新活跃，移除退出检测");
        }

        if (mDb == null) {
            mDb = new ZhugeDbAdapter(eventStore.mContext);
        }


        switch (msg.what) {
            case MSG_TRACK:
                addEvent((ZGJSONObject) msg.obj);
                updateSessionTime(false);
                break;
            case MSG_SCREEN:
                addEvent((ZGJSONObject) msg.obj);
                break;
            // The session end is saved before the close event is stored, then everything is
            // flushed. The early return skips rescheduling MSG_FLUSH.
            case MSG_CLOSE:
                ZGJSONObject closeObject = (ZGJSONObject) msg.obj;
                updateSessionTime(true);
                addEvent(closeObject);
                flushEvent(true);
                if (hasMessages(MSG_FLUSH)) {
                    removeMessages(MSG_FLUSH);
                }
                eventStore.config.debug("flush，退出会话");
                return;
            case MSG_INITINFO:
                addEvent((ZGJSONObject) msg.obj);
                updateInitInfo();
                break;
            case MSG_INITACCOUNT:
                addEvent((ZGJSONObject) msg.obj);
                updateInitAccount();
                break;
            case MSG_INITPKG:
                addEvent((ZGJSONObject) msg.obj);
                updateInitPkg();
                break;
            case MSG_PAGE:
                addEvent((ZGJSONObject) msg.obj);
                updateSessionTime(false);
                break;
            // The new cuid is persisted only after the forced flush attempt, whether or not that
            // upload succeeds.
            case MSG_IDENTIFY:
                ZGJSONObject zgJSONObject = (ZGJSONObject) msg.obj;
                addEvent(zgJSONObject);
                flushEvent(true);
                updateCid(zgJSONObject);
                break;
            case MSG_UPLOAD:
                addEvent((ZGJSONObject) msg.obj);
                flushEvent(true);
                break;
            case MSG_FLUSH:
                updateSessionTime(false);
                // If the app is not in the foreground, the flush is skipped and an exit check runs
                // 30 s later. A new message in between cancels that check.
                if (!checkActive()) {// 尚未活跃，发送退出检测
                    inCheck = true;
                    eventStore.config.debug("不在活跃状态，发送退出检测");
                    sendEmptyMessageDelayed(MSG_CHECK, 30 * 1000);
                    return;
                }
                flushEvent(false);
                break;
            case MSG_CHECK:
                inCheck = false;
                if (checkActive()) {// 还活跃，继续
                    eventStore.config.debug("退出检测不成立，继续");
                    break;
                }
                // 尚未活跃，退出检测
                if (hasMessages(MSG_FLUSH)) {//清理flush
                    removeMessages(MSG_FLUSH);
                }
                // Builds the session-ending event from the current event count. Like MSG_CLOSE,
                // this path returns without scheduling another flush.
                ZGJSONObject sessionObject = eventStore.config.completeLastSession(0, eventStore.getEventCount());
                updateSessionTime(true);
                addEvent(sessionObject);
                flushEvent(true);
                eventStore.config.debug("退出检测成立，退出会话");
                return;
            default:
                break;
        }
        // Keeps exactly one periodic flush queued. The early returns above bypass this, which
        // stops the cycle until the next message.
        if (!inCheck && !hasMessages(MSG_FLUSH)) {
            sendEmptyMessageDelayed(MSG_FLUSH, mFlushInterval);
        }
    }


    /**
     * 判断是否在前台
     *
     * @return 是否在前台
     */
    private boolean checkActive() {
        String pName = asUtils.getForegroundPackage();
        // A substring match, so any foreground package name containing this app's package also
        // counts as active.
        return pName != null && pName.contains(myPackageName) ? true : false;
    }


    /**
     * 用户信息更新完成
     */
    private void updateInitInfo() {
        eventStore.config.getGlobalSP().edit().putLong(eventStore.config.getConfig_info(), System.currentTimeMillis()).apply();
    }


    /**
     * 用户账号更新完成
     */
    private void updateInitAccount() {
        eventStore.config.getGlobalSP().edit().putLong(eventStore.config.getConfig_account(), System.currentTimeMillis()).apply();
    }

    /**
     * 产品包信息更新完成
     */
    private void updateInitPkg() {
        eventStore.config.getGlobalSP().edit().putLong(eventStore.config.getConfig_pkg(), System.currentTimeMillis()).apply();
    }


    /**
     * If "cuid" is missing, the JSONException is logged and the stored id is left unchanged.
     */
    private void updateCid(ZGJSONObject obj) {
        String id = null;
        try {
            id = obj.getString("cuid");
            eventStore.config.getGlobalSP().edit().putString(eventStore.config.getConfig_Cuid(), id).apply();
        } catch (JSONException e) {
            eventStore.config.debug("更新用户ID出错：" + obj.toString() + "\n" + e.getMessage());
        }
    }

    /**
     * 更新会话时间信息
     */
    private void updateSessionTime(boolean end) {
        // Ending clears preSessionEnd to -1 and blanks the stored session. Otherwise it stores
        // "sessionStart|now", e.g. "1000|5000".
        if (end) {
            eventStore.config.preSessionEnd = -1;
            eventStore.config.getGlobalSP().edit().putString(eventStore.config.getLastSession(), "").apply();
        } else {
            long end_time = System.currentTimeMillis();
            eventStore.config.preSessionEnd = end_time;
            String interval = eventStore.config.getSessionTime() + "|" + end_time;
            eventStore.config.getGlobalSP().edit().putString(eventStore.config.getLastSession(), interval).apply();
        }
    }


    private void addEvent(ZGJSONObject zgJSONObject) {
        // Once 400 events are held, new events are silently dropped, and sessionCount counts only
        // stored events.
        if (localSize < MAX_EVENTS_COUNT) {// 本地库量未达最大值
            eventStore.config.getGlobalSP().edit().putInt("session_event_count", ++sessionCount).apply();
            localSize = mDb.addEvent(zgJSONObject);
        }
    }

    /**
     * A forced flush ignores the 5-event minimum, but outside debug mode it still requires a
     * network and a remaining daily quota.
     */
    private void flushEvent(boolean force) {
        if (!ZhugeConfig.debug) {
            // A periodic flush (force false) waits until at least MINI_EVENTS_COUNT (5) events are
            // stored. Forced flushes send any amount. In debug mode all of these gates are
            // skipped.
            if (!force && localSize < MINI_EVENTS_COUNT) {// flush，事件数量不够最小值
                return;
            }
            if (!HttpServices.isOnline(eventStore.mContext)) {// 网络不可用
                eventStore.config.debug("网络链接不可用，退出发送。");
                return;
            }

            // The check is strictly greater, so one batch may push todayTotal past the daily
            // limit.
            if (todayTotal > eventStore.config.getUpload_per_day()) {
                eventStore.config.debug("数据超过每日上传限制。");
                return;
            }
        }


        if (httpServices == null) {
            httpServices = new HttpServices();
        }

        // From its use below, index 0 identifies the rows to delete, 1 holds the payload and 2 the
        // number of events; null means nothing to send.
        String[] list = mDb.getData();

        if (list != null) {
            Map<String, Object> params = new HashMap<>();

            String data = eventStore.config.wrapData(list[1]).toString();

            // Base64.DEFAULT inserts line breaks, which are stripped so the value travels as a
            // single line.
            data = Base64.encodeToString(compress(data.getBytes()), Base64.DEFAULT).replace("\r", "").replace("\n", "");

            params.put("method", "event_statis_srv.upload");
            params.put("compress", "1");
            params.put("event", data);

            byte[] results = httpServices.requestApi("https://apipool.analytics.example/APIPOOL/", params, true);

            JSONObject jsonObject = null;
            try {
                // A null or undecodable response leaves jsonObject null, so the batch stays in the
                // database for a later flush.
                jsonObject = new JSONObject(new String(results, "UTF-8"));
            } catch (Exception e) {
                eventStore.config.debug("返回数据无法正确处理.");
            }
            if (jsonObject != null) {
                if (jsonObject.optInt("return_code") == 0) {
                    eventStore.config.debug("发送成功:" + jsonObject.toString());
                    // In debug mode the counter still grows in memory but is not persisted.
                    todayTotal += Integer.parseInt(list[2]);
                    if (!ZhugeConfig.debug) {
                        updateEventCount();
                    }


                    localSize -= Integer.parseInt(list[2]);
                    mDb.removeEvent(list[0]);
                } else {
                    eventStore.config.debug("发送失败，返回码：" + jsonObject.optInt("return_code"));
                }
            }
        }
    }

    private void updateEventCount() {
        int currentDay = (int) (System.currentTimeMillis() / 1000 / 86400);
        String compose = currentDay + "|" + todayTotal;
        // Uses commit, which writes synchronously, unlike the apply calls elsewhere.
        eventStore.config.getGlobalSP().edit().putString(eventStore.config.getTotaldayKey(), compose).commit();
    }

    /**
     * Deflates the whole input in one pass. The buffer is one byte longer than the input and is
     * drained until the deflater reports it is finished, so even empty input yields the zlib
     * header and trailer. If an exception occurs, the uncompressed input is returned.
     */
    private byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.reset();
        deflater.setInput(data);
        deflater.finish();

        // 压缩失败时返回原始数据
        byte[] resultBytes = data;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
        try {
            byte[] buff = new byte[data.length + 1];
            while (!deflater.finished()) {
                int count = deflater.deflate(buff);
                baos.write(buff, 0, count);
            }
            resultBytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Releases the deflater's native memory; it cannot be reused after this.
        deflater.end();

        return resultBytes;
    }


}
