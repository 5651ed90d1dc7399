/** Stand-in for Huawei HMS scan kit: starting a code scan. There is no scanner or camera here, so the scan answers at once as cancelled (RESULT_CANCELED for the request code, through the activity's onActivityResult). */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

public class ScanUtil {
    public static void startScan(Activity activity, int requestCode) {
        PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
