/*
 * Posts one form parameter, "repeatType", to the member export-frequency endpoint from
 * doInBackground. The value is fixed when the task is constructed, so any params passed to execute
 * are ignored. The raw string from NetUtils.httpPost becomes the task's result.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;

import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

class ExportFrequencyTask extends ProgressDialogTask<String, String, String> {
    final SupportWePresenter presenter;
    final String repeatType;

    ExportFrequencyTask(SupportWePresenter presenter, Context context, String repeatType) {
        super(context);
        this.presenter = presenter;
        this.repeatType = repeatType;
    }

    @Override
    protected String doInBackground(String... params) {
        List<HttpParams.NameValuePair> httpParams = new ArrayList<>();
        httpParams.add(new HttpParams.NameValuePair("repeatType", repeatType));
        return NetUtils.httpPost(presenter.context, "https://vip.service.example/member/setExportFrequency.do", httpParams);
    }
}
