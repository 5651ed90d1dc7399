/** Stand-in for UpYun form upload API: form upload to the cloud store. The cloud store is not part of this build, so every upload fails with an UpYunException. */
package com.upyun.api;

import com.upyun.api.utils.UpYunException;

import java.io.File;

public class Uploader {
    /** Error code of "upload service not available". */
    public static final int ERROR_NO_SERVICE = 503;

    /** Uploads the file; returns the stored path. */
    public static String upload(String policy, String signature, String bucket, String filePath) throws UpYunException {
        if (filePath == null || !new File(filePath).isFile()) {
            throw new UpYunException(404, "file not found: " + filePath);
        }
        throw new UpYunException(ERROR_NO_SERVICE, "upload service not available");
    }
}
