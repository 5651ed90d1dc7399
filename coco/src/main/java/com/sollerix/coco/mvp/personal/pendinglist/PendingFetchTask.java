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
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return fetchPendingList((String[]) paramArrayOfObject);
    }

    private void showMessage(String s) {
        if (callback != null) {
            callback.onError(s);
        }
    }

    /**
     * Empty replies report no network; replies whose state is not "ok" report the server's
     * "reason"; parse errors report a fixed message.
     */
    protected void handleResult(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            showMessage(repository.context.getString(R.string.no_network_connection));
        } else {
            try {
                JSONObject localJSONObject = new JSONObject(paramString);
                if ("ok".equals(localJSONObject.getString("state"))) {
                    String dataJson = localJSONObject.optString("data", "");
                    // An empty or absent "data" field produces neither a callback nor a cache
                    // write.
                    if (!TextUtils.isEmpty(dataJson)) {
                        // The update time is stamped even when data is unchanged, recording the
                        // successful check.
                        repository.cache.setPendingUpdateTime(System.currentTimeMillis());
                        // unchanged data is reported instead of delivered again
                        if (dataJson.equals(repository.cache.getPendingList())) {
                            showMessage("暂无最新企业待办");
                        } else {
                            TypeToken<ArrayList<Pending>> token = new TaskPendingListType(this);
                            ArrayList<Pending> pendings = (ArrayList<Pending>) GsonHolder.getInstance().fromJson
                                    (dataJson, token.getType());
                            // The cache is written only after parsing succeeds, so a parse failure
                            // keeps the old list.
                            repository.cache.setPendingList(dataJson);
                            if (callback != null) {
                                callback.onSuccess(pendings);
                            }
                        }
                    }
                } else {
                    showMessage(localJSONObject.getString("reason"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMessage("解析数据出错");
            }
        }
        // The dialog is dismissed after the callback runs, on every path.
        super.dismissDialog(paramString);
    }

    @Override
    protected void dismissDialog(Object paramObject) {
        handleResult((String) paramObject);
    }

    protected String fetchPendingList(String... paramArrayOfString) {
        return NetUtils.get(this.repository.context, "https://api.example/landray_pending_approval/queryAll.do");
    }
}
