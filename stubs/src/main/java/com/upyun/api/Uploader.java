/** Stand-in for UpYun form upload API: form upload to the cloud store. The store is not part of this build; the
 * setting "server_base_address" (a system property, the one that points the app at its servers' replacement)
 * names the address that stands in for it: the form (policy, signature and the file in Base64) is posted to
 * <address>/<bucket>, and the store's answer (JSON: code, message, url) is returned when its code is 200; any other
 * code fails with an UpYunException. With the setting unset there is no store, so every upload fails. */
package com.upyun.api;

import android.util.Base64;

import com.upyun.api.utils.UpYunException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Uploader {
    /** Error code of "upload service not available". */
    public static final int ERROR_NO_SERVICE = 503;

    /** Uploads the file; returns the store's answer. */
    public static String upload(String policy, String signature, String bucket, String filePath) throws UpYunException {
        if (filePath == null || !new File(filePath).isFile()) {
            throw new UpYunException(404, "file not found: " + filePath);
        }
        String base = System.getProperty("server_base_address");
        if (base == null || base.length() == 0) {
            throw new UpYunException(ERROR_NO_SERVICE, "upload service not available");
        }
        try {
            String form = "policy=" + encode(policy) + "&signature=" + encode(signature)
                    + "&file=" + encode(Base64.encodeToString(read(new FileInputStream(filePath)), Base64.NO_WRAP));
            HttpURLConnection c = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/" + bucket).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            int status = c.getResponseCode();
            String body = new String(read(status >= 400 ? c.getErrorStream() : c.getInputStream()), "UTF-8");
            JSONObject answer = body.length() == 0 ? new JSONObject() : new JSONObject(body);
            int code = answer.optInt("code", status);
            if (code != 200) {
                throw new UpYunException(code, answer.optString("message", "upload failed"));
            }
            return body;
        } catch (IOException | JSONException e) {
            throw new UpYunException(ERROR_NO_SERVICE, e.toString());
        }
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        try (InputStream source = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = source.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
