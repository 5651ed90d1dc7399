/*
 * Fetches the VIP expiry time with an HTTP GET while a progress dialog is shown, and passes it to
 * the presenter's view as status text. doInBackground returns the response body. The overridden
 * dismissDialog casts its argument to String and routes it to handleResponse, which dismisses the
 * dialog through the base class before parsing. JSON errors are printed and otherwise ignored.
 */
package com.sollerix.coco.mvp.more;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class VipExpireTask
  extends ProgressDialogTask
{
  final MyMoreLogic presenter;
  
  VipExpireTask(MyMoreLogic presenter, Context context)
  {
    super(context);
    this.presenter = presenter;
  }
  
  @Override
  protected Object doInBackground(Object[] params)
  {
    return fetchExpireTime((Void[])params);
  }
  
  protected void handleResponse(String response)
  {
    super.dismissDialog(response);
    // Parsing is skipped when r.a(response) returns true.
    if (!r.a(response)) {
      try
      {
        JSONObject json = new JSONObject(response);
        // Text is shown only with a "state" of "ok" and a "data" key; the data value is followed
        // by the fixed expiry suffix.
        if ((json.has("state")) && (json.getString("state").equals("ok")) && (json.has("data")))
        {
          String expireDate = json.getString("data");
          this.presenter.view.showVipStatusText(expireDate + " VIP到期 >");
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  protected void dismissDialog(Object result)
  {
    handleResponse((String)result);
  }
  
  protected String fetchExpireTime(Void... params)
  {
    String url = "https://api.vendor-app.example/member/getExpireTime.do";
    return NetUtils.httpGet(this.presenter.context, url);
  }
}
