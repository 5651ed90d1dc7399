/*
 * Hosts three fragments for one group calendar, switching between them from a radio bar. Each
 * fragment gets the same "id" argument. Index 0 is the latest fragment, 1 the time fragment and 2
 * the view fragment, and both the fragments list and fragmentTags keep that order. onCreate must
 * fill the list before showFragment runs.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sollerix.coco.BaseFragmentActivity;
import com.sollerix.coco.R;

import java.util.ArrayList;
import java.util.List;

public class GroupCalendarActivity extends BaseFragmentActivity {

    private boolean isFromCreate;
    private final String[] fragmentTags = {"fragment_one_tag", "fragment_two_tag", "fragment_three_tag"};
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Hides every fragment already added under any of the three tags. It then adds the target the
     * first time it is shown and only shows it afterwards, so each fragment is created in the
     * container at most once.
     */
    final void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (String tag: fragmentTags) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        Fragment existing = getSupportFragmentManager().findFragmentByTag(fragmentTags[index]);
        if (existing == null) {
            ft.add(R.id.group_calendar_fragment, fragments.get(index), fragmentTags[index]);
        } else {
            ft.show(existing);
        }
        // Committing with state loss allowed lets a switch still go through after the activity's
        // state has been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_calendar);
        Intent intent = getIntent();

        // Long.MIN_VALUE marks a missing id, and the activity closes without building any
        // fragment.
        long calendarId = intent.getLongExtra("id", Long.MIN_VALUE);
        if (calendarId == Long.MIN_VALUE) {
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putLong("id", calendarId);

        // Only an explicit false closes the activity. When the extra is absent, isFromCreate stays
        // false and the screen opens normally.
        if (intent.hasExtra("isFromCreate")) {
            isFromCreate = intent.getBooleanExtra("isFromCreate", false);
            if (!isFromCreate) {
                finish();
                return;
            }
        }
        boolean isFirstShowLatest = intent.getBooleanExtra("is_first_show_latest", false);

        Fragment latestFragment = new GroupCalendarLatestFragment();
        latestFragment.setArguments(args);
        fragments.add(latestFragment);

        Fragment timeFragment = new GroupCalendarTimeFragment();
        timeFragment.setArguments(args);
        fragments.add(timeFragment);

        Fragment viewFragment = new GroupCalendarViewFragment();
        viewFragment.setArguments(args);
        fragments.add(viewFragment);

        RadioGroup group = findViewById(R.id.rg_calendar_bar);
        // The start page follows is_first_show_latest. True shows fragment 0 with the joined
        // button checked, and false shows fragment 2 with pending checked.
        if (isFirstShowLatest) {
            showFragment(0);
            group.check(R.id.joined);
        } else {
            showFragment(2);
            group.check(R.id.pending);
        }
        // The listener is attached after the initial check, so setting that check doesn't reach
        // it.
        group.setOnCheckedChangeListener(new GroupCalendarRadioListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with no repeat, finishes the activity. Coming from create
        // also returns RESULT_OK. The key event still goes to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isFromCreate) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
