/*
 * Closes the third-party account web screen by finishing its activity when the close control is
 * tapped; no result is set here.
 */
package com.sollerix.coco;

import android.view.View;

class ThirdPartyCloseClickListener implements View.OnClickListener {

    final ThirdPartyAccoutActivity thirdPartyActivity;

    ThirdPartyCloseClickListener(ThirdPartyAccoutActivity thirdPartyActivity) {
        this.thirdPartyActivity = thirdPartyActivity;
    }

    @Override
    public void onClick(View v) {
        this.thirdPartyActivity.finish();
    }


}
