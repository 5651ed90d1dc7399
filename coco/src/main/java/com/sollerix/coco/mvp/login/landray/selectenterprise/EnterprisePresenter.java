package com.sollerix.coco.mvp.login.landray.selectenterprise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.funambol.util.r;
import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.supportwe.ApiResponse;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.utils.NetUtils;

import java.util.List;

/**
 * Lists the enterprises the user can sign in to and hands the chosen one back to the screen that
 * asked, as "enterprise_id" with RESULT_OK.
 */
public class EnterprisePresenter {

    private final Context context;
    private final EnterpriseContract.EnterpriseView view;

    public EnterprisePresenter(Context context, EnterpriseContract.EnterpriseView view) {
        this.context = context;
        this.view = view;
    }

    public void loadEnterprises() {
        view.setTitle("选择企业");
        view.bindBackClick();
        new ContextAsyncTask<Void, Void, String>(context) {
            @Override
            protected String doInBackground(Void... params) {
                return NetUtils.doGet(context, "https://api.calendar-service.example/landray/enterpriseList.do");
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (r.a(response)) {
                    view.showError(null);
                    return;
                }
                ApiResponse<List<Enterprise>> result = GsonHolder.getInstance().fromJson(response,
                        new TypeToken<ApiResponse<List<Enterprise>>>() {
                        }.getType());
                if (result != null && "ok".equals(result.getState()) && result.getData() != null) {
                    view.showEnterprises(result.getData());
                } else {
                    view.showError(result);
                }
            }
        }.setProgressMessage(R.string.please_wait).execute();
    }

    public void selectEnterprise(String id) {
        Activity activity = (Activity) context;
        Intent data = new Intent();
        data.putExtra("enterprise_id", id);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
