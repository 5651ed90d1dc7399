/*
 * Passes the tapped tip view to the presenter's hideContactTip, which hides it and opens the
 * contact help.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.view.View;

class ContactTipClickListener implements View.OnClickListener {
    final MyGroupFragment.MyGroupAdapter adapter;

    ContactTipClickListener(MyGroupFragment.MyGroupAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.presenter.hideContactTip(view);
    }
}
