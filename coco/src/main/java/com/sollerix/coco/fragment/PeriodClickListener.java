package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.calslq.activity.SlqMonthActivity;

/**
 * Opens the period calendar (calendar id -3) from MyMoreFragment.
 */
class PeriodClickListener implements View.OnClickListener {
    final MyMoreFragment fragment;

    PeriodClickListener(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "600_MyMoreFragment", "生理期");
        Intent intent = new Intent(fragment.context, SlqMonthActivity.class);
        intent.putExtra("id", -3L);
        fragment.startActivity(intent);
    }
}
