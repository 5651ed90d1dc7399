/*
 * Wraps one shared OkHttp client for the app's form POSTs and GETs, adding user agent, time zone,
 * gzip and account headers to each request. httpGet and httpPost attach keys through
 * addAuthHeaders. When no HTTP key is stored, that goes through loadKeys to retrySignup and
 * refreshToken, which post through httpPostSimple; httpPostSimple never calls addAuthHeaders, so
 * fetching keys cannot recurse. Bodies come back as strings, gunzipped by hand when the server
 * says so, or as null when offline, on a failed status or on an exception. A wrong-password reply
 * sets the alert_login flag and shows a login prompt.
 */
package com.sollerix.coco.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.funambol.util.r;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Request.Builder;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.AlertLogin;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.utils.http.NameValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class NetUtils {
    
    /**
     * One client is shared by every request so its connection pool is reused; the static block
     * below sets 30-second connect, read and write timeouts once at class load, before any call
     * can use it.
     */
    private static final OkHttpClient client = new OkHttpClient();
    static {
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Hands out the shared client itself, so any setting a caller changes on it affects every
     * request made here.
     */
    public static OkHttpClient getClient() {
        return client;
    }

    // Signs in again when no key is stored, then fetches fresh HTTP/HTTPS keys
    private static String[] loadKeys(Context context, String userid, String password) {
        String token = new AccountManager(context).getAccount().getToken();
        // When r.a holds for the stored key, it signs in again with the given id and password, and
        // gives up with null if r.a also holds for the key that comes back.
        if (r.a(token)) {
            token = retrySignup(context, userid, password);
            if (r.a(token))
                return null;
            // The new key is saved before refreshToken runs because httpPostSimple loads the
            // account itself and, while no HTTP key exists, sends the stored key as x-365rili-key.
            Account account = new AccountManager(context).getAccount();
            account.setToken(token);
            account.saveToPreferences(context);
        }
        // The result is {key, HTTP key, HTTPS key} from refreshToken, or null when that call
        // fails.
        return refreshToken(context, token);
    }

    /**
     * Returns the body of a successful GET as a string, or null when offline, on a non-2xx status
     * or on any exception. The first call with no stored HTTP key may block on two extra network
     * requests made by addAuthHeaders.
     */
    public static String httpGet(Context context, String url){
        if (!NetworkHelper.isNetworkAvailable(context)) {
            return null;
        }
        String result = null;
        // Because Accept-encoding is set by hand, OkHttp leaves the reply compressed, which is why
        // content-encoding is checked below; X365-TZ carries the device's zone ID, such as
        // Asia/Shanghai.
        Builder builder = new Builder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", NetworkHelper.getUserAgent(context))
                .addHeader("Accept-encoding", "gzip")
                .addHeader("X365-TZ", TimeZone.getDefault().getID())
                .url(ServerAddress.rewrite(context, url));
        // Its false return, when keys cannot be fetched, is ignored here, so the request then goes
        // out without account headers.
        addAuthHeaders(context, url, builder);
        Request request = builder.build();
        try {
            Response response = client.newCall(request).execute();
            LogUtils.print("The request httpGetUtil: " + url + " " + response.code());
            // Success means a final 2xx status, after any redirects OkHttp followed.
            if (response.isSuccessful()) {
                String body;
                String code = response.header("content-encoding");
                if("gzip".equals(code)) {
                    body = readGzip(response.body().byteStream());
                } else {
                    body = response.body().string();
                }

                // A wrong-password reply still becomes the result; setting the flag and showing
                // the login prompt are side effects only.
                if(isWrongPass(body)){
                    context.getSharedPreferences("alert_login",Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
                    showLoginAlert(context);
                }
                result = body;
            } else {
                // Closing the unread body frees the connection; the result stays null.
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.print("The response httpGetUtil: " + url + " the result: " + result);
        return result;
    }

    /**
     * Adds signing headers for the current account and returns false only when a signed-in account
     * has no HTTP key and none could be fetched. A signed-in account (user id above zero) uses its
     * stored HTTP key, but first fetches and saves HTTP and HTTPS keys when r.a holds for it. A
     * guest gets a null key and the guest device ID.
     */
    public static boolean addAuthHeaders(Context context, String url, Builder builder) {
        Account account = new AccountManager(context).getAccount();
        if (account.getUserId() > 0) {
            String token = account.getHttpToken();
            if (r.a(token)) {
                String[] tokens = loadKeys(context, account.getUserId() + "",
                        Account.getSavedPassword(context));
                if (tokens == null) {
                    return false;
                }
                // Index 1 is the HTTP key and index 2 the HTTPS key; index 0 is the sign-in key
                // that refreshToken passes through.
                token = tokens[1];

                // The fetched keys are saved so that later requests skip the two extra calls.
                account.setHttpToken(tokens[1]);
                account.setHttpsToken(tokens[2]);
                account.saveToPreferences(context);
                addHeaders(builder, token, url, new DeviceManager(context).getDeviceId());
            } else {
                addHeaders(builder, token, url, new DeviceManager(context).getDeviceId());
            }
        }else{
            addHeaders(builder, null, url, new DeviceManager(context).getGuestDeviceId());
        }
        return true;
    }

    /*
     * 发送httpPost请求，设置头
     */
    public static String httpPostSimple(Context context, String url, List<? extends NameValuePair> params) {
        // Posts the form without going through addAuthHeaders, so it never fetches keys itself,
        // which the key requests in this class rely on. It returns the body or null the same way
        // httpGet does, but does not check for a wrong password.
        String result = null;

        if (!NetworkHelper.isNetworkAvailable(context)) {
            return null;
        }
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                try {
                    // Each value is URL-encoded here and added as already encoded, so a b&c goes
                    // out as a+b%26c; names go in untouched and must already be form-safe.
                    formEncodingBuilder.addEncoded(pair.getName(), URLEncoder.encode(pair.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        Builder builder = new Builder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", NetworkHelper.getUserAgent(context))
                .addHeader("Accept-encoding", "gzip")
                .addHeader("X365-TZ", TimeZone.getDefault().getID())
                .url(ServerAddress.rewrite(context, url))
                .post(formEncodingBuilder.build());

        Account account = new AccountManager(context).getAccount();
        // A signed-in account without an HTTP key sends its raw key as x-365rili-key, or nothing
        // when r.a holds for that key too. With an HTTP key the signed headers are used, and
        // guests get the guest device ID.
        if (account.getUserId() > 0) {
            if (r.a(account.getHttpToken())) {
                if (!r.a(account.getToken())) {
                    builder.header("x-365rili-key", account.getToken());
                }
            } else {
                addHeaders(builder, account.getHttpToken(), url, new DeviceManager(context).getDeviceId());
            }
        }else{
            addHeaders(builder, null, url, new DeviceManager(context).getGuestDeviceId());
        }
        Request request = builder.build();
        try {
            Response response = client.newCall(request).execute();
            LogUtils.print("The request httpPostUtil: " + url + " " + response.code());
            if (response.isSuccessful()) {
                String code = response.header("content-encoding");
                if("gzip".equals(code)) {
                    result = readGzip(response.body().byteStream());
                } else {
                    result = response.body().string();
                }
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body may carry account keys, so only whether one arrived is logged
        LogUtils.print("The response httpPostUtil: " + url + " received: " + (result != null));
        return result;
    }

    /**
     * Copies the map from UrlBuilder.buildHeaders onto the request with addHeader, so a name
     * already present gains a second value instead of being replaced; a null map adds nothing.
     */
    private static void addHeaders(Builder builder, String token, String url, String deviceId) {
        Map<String, String> headers = UrlBuilder.buildHeaders(url, deviceId, token);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * True only for the exact body state:unknown; null gives false.
     */
    public static boolean isStateUnknown(String str){
        return str != null && str.equals("state:unknown");
    }
    /**
     * For guests (user id zero or below) it clears the whole alert_login store, undoing the login
     * flag callers set just before, and shows nothing. Otherwise it opens AlertLogin at once and
     * also posts a notification that reopens it.
     */
    public static void showLoginAlert(Context mContext) {
        if (new AccountManager(mContext).getAccount().getUserId() <= 0) {
            mContext.getSharedPreferences("alert_login", Context.MODE_PRIVATE).edit().clear().commit();
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        Intent alertIntent = new Intent();
        alertIntent.setClass(mContext, AlertLogin.class);
        // NEW_TASK is required to start an activity from a context that is not itself an activity,
        // such as the application or a service.
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mContext.startActivity(alertIntent);
        Intent intent = new Intent();
        intent.setClass(mContext, AlertLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // The fixed request code together with FLAG_ONE_SHOT means this pending intent can be sent
        // only once.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext,365365, intent,
                PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext, NotificationChannels.getDownloadChannelId(mContext));
        notification.setTicker(mContext.getString(R.string.on_alert_login_ticker))
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(mContext.getString(R.string.on_alert_login_tishi))
                .setContentIntent(contentIntent);

        // A fixed notification ID, so a repeated alert replaces the one already shown instead of
        // stacking.
        manager.notify(366, notification.build());
    }

    /**
     * Matches either the plain body state:wrongpass or a JSON object whose state is wrongpass. Any
     * other body ends in false, including null or text that is not JSON, because parse errors are
     * swallowed.
     */
    public static boolean isWrongPass(String str){
        if (str != null && str.equals("state:wrongpass")) {
            return true;
        } else {
            try {
                JSONObject result = new JSONObject(str);
                if (result.has("state")) {
                    String state = result.getString("state");
                    if (state.equals("wrongpass")) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static native String random();

    /**
     * Unlike httpGet, it sends no auth or gzip header and hands back the raw Response even for a
     * failed status, so the caller must close its body; null means offline or an exception.
     */
    public static Response httpGetResponse(Context context, String url){
        if (!NetworkHelper.isNetworkAvailable(context)) {
            return null;
        }
        Response response = null;
        Request request = new Builder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", NetworkHelper.getUserAgent(context))
                .addHeader("X365-TZ", TimeZone.getDefault().getID())
                .url(ServerAddress.rewrite(context, url))
                .build();

        try{
            response = client.newCall(request).execute();
            LogUtils.print("The request httpGetUtil: "+url+" "+response.code());

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /*
     * 发送httpPost请求（在头部添加key）
     */
    public static String httpPost(Context context, String url, List<? extends NameValuePair>  params){
        // The signed POST: returns the body or null the same way httpGet does, and also reports a
        // state:unknown body to analytics while still returning it.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            return null;
        }

        String result = null;

        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                // A null value is sent as an empty field, for example note=, so the name still
                // reaches the server.
                if (pair.getValue() != null) {
                    try {
                        formEncodingBuilder.addEncoded(pair.getName(), URLEncoder.encode(pair.getValue(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                formEncodingBuilder.addEncoded(pair.getName(), "");
            }
        }

        Builder builder = new Builder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", NetworkHelper.getUserAgent(context))
                .addHeader("Accept-encoding", "gzip")
                .addHeader("X365-TZ", TimeZone.getDefault().getID())
                .url(ServerAddress.rewrite(context, url))
                .post(formEncodingBuilder.build());

        addAuthHeaders(context, url, builder);

        Request request = builder.build();

        try {
            Response response = client.newCall(request).execute();
            LogUtils.print("The request httpPostUtil: " + url + " " + response.code());
            if (response.isSuccessful()) {
                String body;
                String code = response.header("content-encoding");
                if("gzip".equals(code)) {
                    body = readGzip(response.body().byteStream());
                } else {
                    body = response.body().string();
                }

                if(isWrongPass(body)){
                    context.getSharedPreferences("alert_login",Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
                    showLoginAlert(context);
                }

                if (isStateUnknown(body)) {
                    // Reported through MobclickAgent together with the URL; the body is still
                    // returned to the caller.
                    MobclickAgent.reportError(context, "State unknow " + url);
                }
                result = body;
            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.print("The response httpPostUtil: " + url + " the result: " + result);

        return result;
    }
    
    /*
     * 更新HttpToken
     */
    public static String[] refreshToken(Context context, String token){
        // Asks the server for new keys for this device. The key argument is not sent as a
        // parameter; it only becomes element 0 of the result {key, HTTP key, HTTPS key}. Null
        // comes back on a wrong password, an empty reply, a state other than ok, or a missing
        // field, since getString then throws and the catch swallows it.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("deviceId",new DeviceManager(context).getDeviceId()));
        String response = httpPostSimple(context, "https://calendar.example/account/updateToken.do", params);
        if (isWrongPass(response)) {
            context.getSharedPreferences("alert_login",Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
            showLoginAlert(context);
            return null;
        }
        if (response != null && response.length() != 0) {
            try {
                JSONObject result = new JSONObject(response);
                if (result.getString("state").equals("ok")) {
                    return new String[]{
                            token, result.getString("x-365-http-key"),
                            result.getString("x-365-https-key")
                    };
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Posts the user id and password and returns the x-365rili-key field of an ok reply; a wrong
     * password shows the login prompt and, like any other failure, yields null.
     */
    public static String retrySignup(Context context, String userid, String password){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("userid", userid));
        params.add(new NameValuePair("password", password));
        String response = httpPostSimple(context, "https://calendar.example/account/retrySignup4Coco.do", params);
        if(isWrongPass(response)){
            context.getSharedPreferences("alert_login",Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
            showLoginAlert(context);
            return null;
        }
        if (response != null && response.length() != 0) {
            try {
                JSONObject result = new JSONObject(response);
                if (result.getString("state").equals("ok")) {
                    return result.getString("x-365rili-key");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes a gzip stream as UTF-8 text line by line and appends a newline after every line.
     * CRLF endings therefore become plain newlines, and a non-empty body always ends with one. On
     * an IOException, including an empty stream, it closes the stream and returns whatever was
     * read before the error, possibly an empty string.
     */
    public static String readGzip(InputStream is) {
        StringBuffer result = new StringBuffer();
        GZIPInputStream gzipIs = null;
        try {
            gzipIs = new GZIPInputStream(is);
            InputStreamReader isr = new InputStreamReader(gzipIs, "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            result = new StringBuffer();
            String temp = null;
            while ((temp = reader.readLine()) != null) {
                result.append(temp).append("\n");
            }
            isr.close();
            gzipIs.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (gzipIs != null) {
                    gzipIs.close();
                } else {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }
        return result.toString();
    }

    // The same requests under the names the callers use.

    public static String get(Context context, String url) {
        return httpGet(context, url);
    }

    public static String doGet(Context context, String url) {
        return httpGet(context, url);
    }

    public static String fetch(Context context, String url) {
        return httpGet(context, url);
    }

    public static String fetchUrl(Context context, String url) {
        return httpGet(context, url);
    }

    public static String fetchContent(Context context, String url) {
        return httpGet(context, url);
    }

    public static String request(Context context, String url) {
        return httpGet(context, url);
    }

    public static String requestUrl(Context context, String url) {
        return httpGet(context, url);
    }

    public static String requestString(Context context, String url) {
        return httpGet(context, url);
    }

    public static Response fetchResponse(Context context, String url) {
        return httpGetResponse(context, url);
    }

    public static String post(Context context, String url, List<? extends NameValuePair> params) {
        return httpPost(context, url, params);
    }

    public static String postSigned(Context context, String url, List<? extends NameValuePair> params) {
        return httpPost(context, url, params);
    }

    public static String postHttps(Context context, String url, List<? extends NameValuePair> params) {
        return httpPost(context, url, params);
    }

    public static String postForm(Context context, String url, List<? extends NameValuePair> params) {
        return httpPost(context, url, params);
    }

    /**
     * Shares its name with the GET alias request(Context, String); only the list argument selects
     * this POST form.
     */
    public static String request(Context context, String url, List<? extends NameValuePair> params) {
        return httpPost(context, url, params);
    }

    public static String requestWithParams(Context context, String url, List<? extends NameValuePair> params) {
        return httpPost(context, url, params);
    }

    /** A GET without parameters, a POST with them. */
    public static String fetch(Context context, String url, List<? extends NameValuePair> params) {
        // Only null selects GET; an empty list still sends a POST with an empty form.
        return params == null ? httpGet(context, url) : httpPost(context, url, params);
    }

    public static String fetchString(Context context, String url, List<? extends NameValuePair> params) {
        return fetch(context, url, params);
    }
}
