/*
 * Click listener that closes the AllListViewSetup screen it was built with by calling its finish
 * method on every click.
 */
package com.sollerix.coco;

import android.view.View;

class AllListViewFinishListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
	allListViewSetup.finish();
    }

    final AllListViewSetup allListViewSetup;

    AllListViewFinishListener(AllListViewSetup allListViewSetup) {
	this.allListViewSetup = allListViewSetup;
    }
}
