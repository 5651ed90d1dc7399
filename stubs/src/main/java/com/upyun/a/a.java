/** Stand-in for UpYun form upload API: form upload (obfuscated "a.a"): a(policy, signature, bucket, filePath) uploads and returns the answer, or null when it fails; it posts to the store's stand-in as com.upyun.api.Uploader does. */
package com.upyun.a;

import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;

public class a {

    public static String a(String policy, String signature, String bucket, String filePath) {
        try {
            return Uploader.upload(policy, signature, bucket, filePath);
        } catch (UpYunException e) {
            return null;
        }
    }
}
