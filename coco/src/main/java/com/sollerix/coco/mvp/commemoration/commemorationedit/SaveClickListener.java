/*
 * Save button handler: it reads the current text of the name field and hands it to the presenter,
 * then logs the save with MobclickAgent. Nothing is checked here, so an empty name is passed on as
 * it is.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SaveClickListener implements View.OnClickListener {

    final CommemorationEditActivity activity;

    SaveClickListener(CommemorationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.saveCommemoration(activity.nameEdit.getText().toString());
        MobclickAgent.onEvent(activity, "693_CommemorationEditActivity", "保存");
    }
}
