/*
 * Fetches the pending approval list from the server, compares it with the cached copy and reports
 * the outcome to a PendingCallback. doInBackground performs the GET. The reply reaches
 * handleResult through the dismissDialog override, which parses it, updates the repository's cache
 * and calls onSuccess or onError. The repository supplies both the context and the PendingPrefs
 * cache.
 */
package com.sollerix.coco.mvp.personal.pendinglist;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;

import org.json.JSONObject;

class PendingFetchTask extends ProgressDialogTask {

    final PendingContract.PendingCallback callback;
    final PendingRepository repository;

    PendingFetchTask(PendingRepository repository, Context context, PendingContract.PendingCallback callback) {
        super(context);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchPendingList((String[]) params);
    }

    /**
     * With a null callback, messages are dropped silently.
     */
    private void showMessage(String s) {
        if (callback != null) {
            callback.onError(s);
        }
    }

    protected void handleResult(String result) {
        // A null or empty reply is reported as no network connection.
        if (TextUtils.isEmpty(result)) {
            showMessage(repository.context.getString(R.string.no_network_connection));
        } else {
            try {
                JSONObject json = new JSONObject(result);
                if ("ok".equals(json.getString("state"))) {
                    String dataJson = json.optString("data", "");
                    // When data is empty or missing, neither callback method is called.
                    if (!TextUtils.isEmpty(dataJson)) {
                        // The update time is stored whenever data arrives, even if it matches the
                        // cache.
                        repository.cache.setPendingUpdateTime(System.currentTimeMillis());
                        // unchanged data is reported instead of delivered again
                        if (dataJson.equals(repository.cache.getPendingList())) {
                            showMessage("暂无最新企业待办");
                        } else {
                            // Parsing happens before the cache write, so malformed data leaves the
                            // old cached list in place and ends in the parse-error message.
                            TypeToken<ArrayList<Pending>> token = new TaskPendingListType(this);
                            ArrayList<Pending> pendings = (ArrayList<Pending>) GsonHolder.getInstance().fromJson
                                    (dataJson, token.getType());
                            repository.cache.setPendingList(dataJson);
                            if (callback != null) {
                                callback.onSuccess(pendings);
                            }
                        }
                    }
                } else {
                    // A reply without a reason field throws here and is reported as the parse
                    // error instead.
                    showMessage(json.getString("reason"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMessage("解析数据出错");
            }
        }
        // The superclass's dismissDialog is called last, after the callback has been invoked.
        super.dismissDialog(result);
    }

    @Override
    protected void dismissDialog(Object result) {
        handleResult((String) result);
    }

    protected String fetchPendingList(String... params) {
        return NetUtils.get(this.repository.context, "https://api.example/landray_pending_approval/queryAll.do");
    }
}
