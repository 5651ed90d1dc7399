/*
 * On click, checks VipPrefs.isTimezone. When it is true, opens SettingDefaultViewActivity for a
 * result with request code 3, which comes back to the setup activity's onActivityResult. Otherwise
 * shows a members-only dialog whose upgrade button is handled by VipDialogClickListener and whose
 * cancel button has no listener.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.view.CustomDialog;

class MemberUpgradeClickListener implements View.OnClickListener {
    final CalendarSetup setup;

    MemberUpgradeClickListener(CalendarSetup calendarSetup) {
        this.setup = calendarSetup;
    }

    @Override
    public void onClick(View view) {
        // A new VipPrefs is read on every click, so the check reflects the currently stored flag.
        if (new VipPrefs(this.setup).isTimezone()) {
            Intent intent = new Intent(this.setup, SettingDefaultViewActivity.class);
            this.setup.startActivityForResult(intent, 3);
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this.setup);
        builder.setTitle("此功能为会员服务");
        builder.setMessage("升级成为高级功能会员，可享受此功能");
        builder.setPositiveButton("去升级", new VipDialogClickListener(this));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
