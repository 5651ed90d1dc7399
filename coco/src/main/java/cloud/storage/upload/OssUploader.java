package cloud.storage.upload;

import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;

/**
 * Form upload of one picture to the cloud store, with the policy, signature and bucket the app's
 * server handed out. Returns the store's answer, or null when the upload failed.
 */
public class OssUploader {

    public static String upload(String policy, String signature, String bucket, String filePath) {
        try {
            return Uploader.upload(policy, signature, bucket, filePath);
        } catch (UpYunException e) {
            e.printStackTrace();
            return null;
        }
    }
}
