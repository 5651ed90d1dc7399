package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.BirthdayActivity;
import com.sollerix.coco.R;

/**
 * The birthday row of MyMoreFragment: its first half opens the birthday book, its second half the
 * period calendar.
 */
class BirthdayClickListener implements View.OnClickListener {
    final MyMoreFragment fragment;

    BirthdayClickListener(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item1) {
            MobclickAgent.onEvent(fragment.getActivity(), "600_MyMoreFragment", "生日本");
            fragment.startActivity(new Intent(fragment.context, BirthdayActivity.class));
        } else if (v.getId() == R.id.item2) {
            fragment.periodClickListener.onClick(v);
        }
    }
}
