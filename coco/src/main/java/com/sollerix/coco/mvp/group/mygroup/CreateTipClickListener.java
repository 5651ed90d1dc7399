/*
 * Passes the tapped tip view to the presenter's hideCreateTip, which hides it and shows the create
 * help.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.view.View;

class CreateTipClickListener implements View.OnClickListener {
    final MyGroupFragment.MyGroupAdapter adapter;

    CreateTipClickListener(MyGroupFragment.MyGroupAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.presenter.hideCreateTip(view);
    }
}
