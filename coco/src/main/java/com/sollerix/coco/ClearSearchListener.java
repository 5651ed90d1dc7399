/*
 * Clears the group search box on tap. It calls the activity's setResult(), logs an analytics
 * event, empties and focuses the keyword field, then toggles the soft keyboard.
 */
package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;

class ClearSearchListener implements View.OnClickListener {

    final GroupSearchActivity activity;

    ClearSearchListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult();
        MobclickAgent.onEvent(activity, "610_GroupSearchActivity", "清空输入框");
        activity.keywordEdit.setText("");
        activity.keywordEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, so it shows it when hidden and hides it when already
        // open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
