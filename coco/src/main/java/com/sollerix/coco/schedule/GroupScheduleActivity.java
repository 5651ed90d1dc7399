/*
 * Hosts a ScheduleFragment in R.id.schedulecontent and adapts the title bar to the fragment's edit
 * state. The fragment reports state changes through onEditModeChanged, which rewires the back and
 * finish buttons. The back key, activity results and window focus changes are all passed on to the
 * fragment. On the first window focus, it records an analytics event if the activity was launched
 * with stat "NewMain". A SizeLayoutListener watches layout passes of the root layout.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseFragmentActivity;
import com.sollerix.coco.fragment.AllEditFragmentBase;

public class GroupScheduleActivity extends BaseFragmentActivity implements
        AllEditFragmentBase.EditCallback {

    ScheduleFragment scheduleFragment;
    String statSource;


    /**
     * Last edit state applied to the title bar. It starts at 0 and lets repeated reports of the
     * same state be skipped.
     */
    private int scheduleState = 0;

    int pageIndex;
    int pageCount;
    /**
     * Cleared on the first focus gain, so the launch analytics check runs once per activity
     * instance.
     */
    boolean firstWindowFocus = true;


    private void initView() {
        scheduleFragment = new ScheduleFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.schedulecontent, scheduleFragment);
        // The commit runs asynchronously, so the fragment may not be attached yet.
        // scheduleFragment itself is assigned at once, so the forwarding methods below find it.
        fragmentTransaction.commit();
    }

    @Override
    public void onEditModeChanged(int type, int state, String scheduleListId) {
        // Reports are ignored if no fragment exists yet, if they are for another content type, or
        // if the state is already shown.
        if (scheduleFragment == null)
            return;
        if (scheduleFragment.getContentType() != type)
            return;
        if (scheduleState == state)
            return;
        scheduleState = state;
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
        TextView finishButton= (TextView) titleLayout.findViewById(R.id.finish);
        TextView backButton = (TextView) titleLayout.findViewById(R.id.back);
        TextView cancelButton= null;
        if(scheduleListId!=null) {
            cancelButton=(TextView) titleLayout.findViewById(R.id.cancel);
        }
        // Back always goes to backPressListener. State 2 shows a gray, unclickable finish
        // button. State 3 turns it green and wires it to saveClickListener. Any other state only
        // resets its text.
        switch (state) {
            case 2:
                backButton.setOnClickListener(backPressListener);
                finishButton.setText(R.string.edi);
                finishButton.setTextColor(getResources().getColor(
                        R.color.finish_gray));
                finishButton.setClickable(false);
                break;
            case 3:
                backButton.setOnClickListener(backPressListener);
                finishButton.setTextColor(getResources().getColor(R.color.green));
                finishButton.setOnClickListener(saveClickListener);
                break;
            default:
                backButton.setOnClickListener(backPressListener);
                finishButton.setText(R.string.edi);
                break;
        }
    }

    /**
     * These listeners are built in field initializers and each holds this activity, so they exist
     * before onCreate runs.
     */
    View.OnClickListener backClickListener = new GroupScheduleFinishListener(this);

    View.OnClickListener backPressListener = new GroupScheduleBackListener(this);

    View.OnClickListener saveClickListener = new GroupScheduleSaveListener(this);

    View.OnClickListener deleteClickListener = new GroupScheduleDeleteListener(this);

    View.OnClickListener finishEditListener = new GroupScheduleFinishEditListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on needs onCreate to have run first; before that, scheduleFragment is
        // still null.
        scheduleFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.group_schedule_activity);
        initView();
        ViewGroup grouplayout = (ViewGroup) findViewById(R.id.layout);
        ViewTreeObserver treeObserver = grouplayout.getViewTreeObserver();
        // A global layout listener is called on every layout pass of the tree, not just the first
        // one.
        treeObserver.addOnGlobalLayoutListener(new SizeLayoutListener(this, grouplayout));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            scheduleFragment.handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Every focus change, whether gained or lost, is passed to the fragment before the
        // one-time launch check.
        scheduleFragment.onFocusChanged(hasFocus);
        if (hasFocus && firstWindowFocus) {
            firstWindowFocus = false;
            if (getIntent().getStringExtra("stat") != null) {
                statSource = getIntent().getStringExtra("stat");
                if (statSource != null && statSource.equals("NewMain")) {
                    MobclickAgent.onEvent(this, "funnel_OpenAddScheduleViewSuccess");
                }
            }

        }
        super.onWindowFocusChanged(hasFocus);
    }
}
