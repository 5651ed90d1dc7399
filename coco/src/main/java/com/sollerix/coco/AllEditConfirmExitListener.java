/*
 * Forwards a click to the current fragment of the given AllEdit, asking that fragment to confirm
 * exiting.
 */
package com.sollerix.coco;

import android.view.View;

class AllEditConfirmExitListener implements View.OnClickListener
{

    AllEditConfirmExitListener(AllEdit allEdit)
    {
        this.allEdit = allEdit;
    }

    public void onClick(View view)
    {
        allEdit.currentFragment().confirmExit();
    }

    final AllEdit allEdit;
}
