/*
 * Fetches in the background a JSON reply naming a print image for the owner's view mode, selected
 * calendars and date, then loads that image with auth headers. handleResult first closes this
 * task's dialog. The owner's own progressDialog stays up through the image load and is closed on
 * each failure here or by PrintImageListener, while PrintProgressListener reports load progress to
 * the owner.
 */
package com.sollerix.coco;

import android.content.Context;
import android.widget.Toast;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * context is used for toasts and the fetch. The super constructor gets dialogContext.
 */
class PrintImageTask extends ProgressDialogTask {

    final PrintActivity owner;
    final Context context;

    PrintImageTask(PrintActivity owner, Context dialogContext, Context context) {
        super(dialogContext);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return buildPrintUrl((Void[]) args);
    }

    @Override
    protected void dismissDialog(Object obj) {
        handleResult((String)obj);
    }

    /**
     * If r.a(result) is true, the fetch result is dropped with a short toast. Otherwise state must
     * be "ok" and "printimg" must be non-blank.
     */
    protected void handleResult(String result) {
        super.dismissDialog(result);
        if(r.a(result)){
            owner.progressDialog.dismiss();
            Toast.makeText(context, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if(!object.getString("state").equals("ok"))
            {
                owner.progressDialog.dismiss();
                Toast.makeText(context, "加载失败，请检查网络", Toast.LENGTH_LONG).show();
                return;
            }else{
                String printUrl = object.getString("printimg");
                if(printUrl==null||printUrl.trim().isEmpty()){
                    owner.progressDialog.dismiss();
                    Toast.makeText(context, "加载失败，请检查网络", Toast.LENGTH_LONG).show();
                    return;
                }

                // load image here, passing the auth headers to the downloader

                final Map<String, String> headerMap =  new HashMap<String,String> ();
                Request.Builder requestBuilder = new Request.Builder();
                NetUtils.addAuthHeaders(owner, printUrl, requestBuilder);
                Request request = requestBuilder.url(printUrl).build();
                for (String headerName : request.headers().names()) {
                    headerMap.put(headerName, request.header(headerName));
                }
                ImageLoader imageLoader = ImageLoader.getInstance();
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.extraForDownloader(headerMap);
                builder.cacheInMemory(true);
                imageLoader.loadImage(printUrl, null, builder.build(), new PrintImageListener(this, printUrl), new PrintProgressListener(this));
                return;
            }
        }
        catch(JSONException e){
            e.printStackTrace();
        }
        owner.progressDialog.dismiss();
        Toast.makeText(context, "加载失败，请检查网络", Toast.LENGTH_LONG).show();
    }

    protected String buildPrintUrl(Void... params) {
        // The query holds the view mode, the selected calendar ids and the owner's calendar date
        // formatted with its dateFormat.
        String url = "https://api.service.example/calendar/printimg.do?mode=" + owner.viewMode
                + "&cIds="+owner.getSelectedCalendarIds()+"&date="+owner.dateFormat.format(owner.calendar.getTime());
        return NetUtils.fetch(context,url);
    }
}
