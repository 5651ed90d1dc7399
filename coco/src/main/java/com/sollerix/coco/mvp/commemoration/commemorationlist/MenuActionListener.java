/*
 * Receives the list menu choices: the second entry asks the presenter to open deletion and the
 * third asks it to create a commemoration, each followed by an analytics event. The first entry
 * and both dialog callbacks do nothing.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.view.dialogs.MenuDialog;

class MenuActionListener implements MenuDialog.MenuDialogListener {

    final CommemorationListActivity activity;

    MenuActionListener(CommemorationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstWithDialog(MenuDialog menu) {

    }

    @Override
    public void onSecondWithDialog(MenuDialog menu) {

    }

    @Override
    public void onFirst() {
    }

    @Override
    public void onSecond() {
        activity.presenter.onDeleteCommemorations();
        MobclickAgent.onEvent(activity, "693_CommemorationListActivity", "删除纪念日");
    }

    @Override
    public void onThird() {
        activity.presenter.onCreateCommemoration();
        MobclickAgent.onEvent(activity, "693_CommemorationListActivity", "创建纪念日");
    }

}
