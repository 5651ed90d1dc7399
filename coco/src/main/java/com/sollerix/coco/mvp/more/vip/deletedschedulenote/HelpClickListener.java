/*
 * On a click, opens the activity's help menu dialog and then logs an analytics event through
 * MobclickAgent under this screen's event id.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HelpClickListener implements View.OnClickListener {
  final DeletedScheduleNoteActivity activity;

  HelpClickListener(DeletedScheduleNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showMenuDialog();
    MobclickAgent.onEvent(activity, "660_DeletedScheduleNoteActivity", "帮助弹窗");
  }
}
