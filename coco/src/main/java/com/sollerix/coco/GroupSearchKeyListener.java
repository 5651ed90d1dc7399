/*
 * Starts a search from the keyboard Enter key.
 */
package com.sollerix.coco;

import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GroupSearchKeyListener implements View.OnKeyListener {

    final GroupSearchActivity activity;

    GroupSearchKeyListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the first ACTION_DOWN counts, so a held key or the matching ACTION_UP does not
        // search twice. Returning true consumes Enter; other keys return false and reach the
        // field.
        if ( (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) ) {
            MobclickAgent.onEvent(activity, "610_GroupSearchActivity", "点击键盘搜索");
            activity.search();
            return true;
        }
        return false;
    }
}
