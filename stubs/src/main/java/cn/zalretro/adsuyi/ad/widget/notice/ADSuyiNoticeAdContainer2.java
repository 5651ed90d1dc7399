/** Stand-in for ADSuyi ad-mediation SDK: the container view of an in-app notice ad. */
package cn.zalretro.adsuyi.ad.widget.notice;

import android.content.Context;
import android.widget.FrameLayout;

public class ADSuyiNoticeAdContainer2 extends FrameLayout {

    public ADSuyiNoticeAdContainer2(Context context) {
        super(context);
    }
}
