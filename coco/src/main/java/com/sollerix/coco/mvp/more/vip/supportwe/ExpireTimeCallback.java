/*
 * Turns an expiry reply into a status row. A reply with state ok and a data date becomes a type 4
 * defaultItem on the presenter. Its title holds the date and a day count, and the list is rebuilt
 * and the parsed time stored on vipInfo. JSON or date failures are logged, and nothing is changed.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.funambol.util.r;
import com.sollerix.coco.nd.DateUtils;

class ExpireTimeCallback implements ResponseCallback {
    final SupportWePresenter presenter;

    ExpireTimeCallback(SupportWePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object object) {
        String response = (String)object;
        if (!r.a(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("state") && jsonObject.getString("state").equals("ok")
                        && jsonObject.has("data")) {
                    String timeString = jsonObject.getString("data");
                    // Parsed in the default time zone at the start of that day. A bad date throws
                    // ParseException before any presenter state changes.
                    Date expireDate = new SimpleDateFormat("yyyy-MM-dd").parse(timeString);
                    String tip = "会员有效期至：" + timeString;
                    int diff = DateUtils.getDaysBetweenDates(new Date(), expireDate);
                    // A diff of 5 appends a five-days-left note and 0 appends a due-today note. A
                    // negative diff appends nothing.
                    if (diff > 0) {
                        tip = tip + " (还有" + diff + "天)";
                    } else if (diff == 0) {
                        tip = tip + " (今天到期)";
                    }
                    this.presenter.defaultItem = new SupportWeItem();
                    this.presenter.defaultItem.setType(4);
                    this.presenter.defaultItem.setTitle(tip);
                    this.presenter.view.showSupportItems(this.presenter.buildItemList());
                    this.presenter.vipInfo.setExpiredTime(expireDate.getTime());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
