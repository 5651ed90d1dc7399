/*
 * Click listener for the profile screen with an empty body; a view given it gets a handler that
 * takes no action.
 */
package com.sollerix.coco;

import android.view.View;

class ProfileNoOpClickListener implements View.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileNoOpClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {

    }


}
