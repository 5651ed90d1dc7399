/*
 * Fetches membership expiry and share details off the main thread and reports them to a
 * PayInfoCallback. Each load wraps a blocking NetUtils.httpGet in an Observable that runs on the
 * io scheduler and is observed on the Android main thread, so callbacks arrive on the main thread.
 * An empty HTTP result becomes an error. The two loads differ in fallback: loadShareInfo reports
 * empty values on any failure, while loadExpireTime reports an empty value only on error and
 * otherwise may end without calling the listener.
 */
package com.sollerix.coco.mvp.more.vip.pay;

import android.content.Context;
import android.text.TextUtils;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoLoader {

    Context context;
    PayInfoCallback listener;

    public PayInfoLoader(Context context, PayInfoCallback listener){
        this.context = context;
        this.listener = listener;
    }

    public void loadExpireTime(){
        Observable.<String>create(emitter -> {
            // Skips the request when the subscriber was already disposed before the work started.
            if (emitter.isDisposed()) return;
            String httpResult = NetUtils.httpGet(context, "https://api.calendar.example/member/getExpireTime.do");
            if (TextUtils.isEmpty(httpResult)) {
                // An empty body becomes an error, handled by the error consumer below instead of
                // being parsed.
                emitter.onError(new Throwable("no data"));
            }
            else {
                emitter.onNext(httpResult);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // The listener is called only for state "ok" with a data key; any other
                        // answer, or a JSON parse failure, ends without a callback.
                        if("ok".equals(responseObject.optString("state"))){
                            if(responseObject.has("data")){
                                String expireTime = responseObject.getString("data");
                                listener.onExpireTime(expireTime);
                            }
                        }
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }, error -> {
                    // A network failure or an empty body reports an empty expire time.
                    listener.onExpireTime("");
                });
    }

    public void loadShareInfo(int payType){
        Observable.<String>create(emitter -> {
            if (emitter.isDisposed()) return;
            String httpResult = NetUtils.httpGet(context, "https://api.calendar.example/account/memberShare.do");
            if (TextUtils.isEmpty(httpResult)) {
                emitter.onError(new Throwable("no data"));
            }
            else {
                emitter.onNext(httpResult);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if("ok".equals(jsonObject.optString("state"))){
                            // data holds a JSON string that is parsed a second time; getString
                            // throws if it is missing, which leads to the empty fallback.
                            String data = jsonObject.getString("data");
                            if(!r.a(data)){
                                JSONObject joShareData = new JSONObject(data);
                                // title, description and url are required and throw if absent.
                                // isFirst, callbackTitle and expireTime default to false and empty
                                // strings.
                                String title = joShareData.getString("title");
                                String text = joShareData.getString("description");
                                String link = joShareData.getString("url");
                                boolean isFirst = false;
                                if(joShareData.has("isFirst")) isFirst = joShareData.getBoolean("isFirst");
                                String callbackTitle = "";
                                if(joShareData.has("callbackTitle")) callbackTitle = joShareData.getString("callbackTitle");
                                String expireTime = "";
                                if(joShareData.has("expireTime")) expireTime = joShareData.getString("expireTime");

                                listener.onShareInfo(title,text,link,isFirst,callbackTitle,expireTime);
                                // Returning here keeps the success path from reaching the empty
                                // fallback below.
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached for a non-"ok" state, when r.a(data) is true, or after a JSON
                    // exception.
                    listener.onShareInfo("","","",false,"","");
                }, error -> {
                    listener.onShareInfo("","","",false,"","");
                });
    }

    /**
     * Receives results on the main thread; empty strings mark a failed or incomplete load.
     */
    public interface PayInfoCallback{

        public void onExpireTime(String expireTime);

        public void onShareInfo(String title, String text, String link, boolean isFirst, String callbackTitle, String expireTime);
    }
}
