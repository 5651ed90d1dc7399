/*
 * Helpers around the print feature. One enables or disables the direct children of a layout. The
 * other decides whether printing may start: a user who is not logged in is sent to a login prompt,
 * a user whose VipPrefs reports isTimezone goes to PrintActivity, and anyone else gets a
 * membership dialog that can open the upgrade web page.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sollerix.coco.PrintActivity;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;

public class PrintHelper {
    /**
     * Only direct children change; nested views inside a child ViewGroup keep their own enabled
     * state, and a null layout is ignored.
     */
    public static void setChildrenEnabled(ViewGroup layout, boolean enabled) {
        if (layout == null)
            return;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            view.setEnabled(enabled);
        }
    }

    /**
     * Returns true only when PrintActivity was started; both the login redirect and the membership
     * dialog return false.
     */
    public static boolean startPrintIfAllowed(Context context, Intent intent) {
        if (!AccountHelper.isLoginEnabled(context)) {
            Intent actIntent = new Intent();
            actIntent.putExtra("hint", "使用打印需要先登录哦");
            actIntent.setClass(context, LoginPromoteActivity.class);
            context.startActivity(actIntent);
            return false;
        } else if (new VipPrefs(context).isTimezone()) {
            Intent printIntent = new Intent(context,
                    PrintActivity.class);
            if (intent != null) {
                // Extras from the caller's intent are copied onto the print intent; a null intent
                // starts printing with no extras.
                printIntent.putExtras(intent);
            }
            context.startActivity(printIntent);
            return true;
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle("此功能为会员服务");
            builder.setMessage("升级成为高级功能会员，可享受此功能");
            builder.setPositiveButton("去升级", (dialogInterface, i) -> {
                Intent intentWeb = new Intent(context, HuodongWebView.class);
                // The current time in milliseconds is appended as the query string, so each
                // opening builds a different address.
                intentWeb.putExtra(
                        "url",
                        "https://www.calendar-vip.example/pages/vip/index_new.html?"
                                + System.currentTimeMillis());
                context.startActivity(intentWeb);
            });

            // A null negative listener leaves the cancel button with no extra action beyond
            // whatever CustomDialog does by default.
            builder.setNegativeButton("取消", null);
            builder.create().show();
            return false;
        }
    }
}
