/*
 * Click handler for the birthday edit screen that logs an analytics event labelled as opening the
 * date picker, then asks the fragment to show the picker.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DatePickerClickListener implements View.OnClickListener {
    final BirthEditFragment fragment;

    DatePickerClickListener(BirthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "打开日期picker");
        fragment.showDatePicker();
    }
}
