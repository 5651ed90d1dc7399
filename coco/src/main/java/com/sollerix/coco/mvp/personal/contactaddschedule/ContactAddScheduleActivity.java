/*
 * Hosts a ContactScheduleFragment and sets up the title bar's cancel and save buttons from the
 * fragment's edit-mode callbacks. The buttons and the back key all forward to the fragment: cancel
 * and back call handleBack, and save calls saveEdits. currentMode holds the last mode applied, so
 * a repeated callback with the same mode skips the button setup, and onKeyDown reads it to decide
 * where back goes. Activity results are also passed on to the fragment.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollerix.coco.R;
import com.sollerix.coco.BaseFragmentActivity;
import com.sollerix.coco.fragment.AllEditFragmentBase;

public class ContactAddScheduleActivity extends BaseFragmentActivity implements
        AllEditFragmentBase.EditCallback {

    /**
     * Starts at 0, so an initial onEditModeChanged call with mode 0 changes nothing.
     */
    private int currentMode = 0;

    /**
     * Set in initView during onCreate; the listeners and onKeyDown dereference it, so they assume
     * onCreate has run.
     */
    ContactScheduleFragment scheduleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427468);
        initView();
    }

    private void initView() {
        scheduleFragment = new ContactScheduleFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(2131231196, scheduleFragment);
        fragmentTransaction.commit();
    }

    /**
     * Built with this activity; it reads scheduleFragment only when clicked, so it can be created
     * before onCreate sets that field.
     */
    View.OnClickListener saveListener = new SaveClickListener(this);

    View.OnClickListener cancelListener = new CancelClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the fragment, whatever the request code.
        scheduleFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onEditModeChanged(int fragmentId, int mode, String title) {
        // Callbacks from any other fragment, or ones that arrive before scheduleFragment exists,
        // are ignored.
        if (scheduleFragment == null || scheduleFragment.getFragmentType() != fragmentId) {
            return;
        }
        if (currentMode == mode) {
            return;
        }
        currentMode = mode;

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
        TextView save = (TextView) titleLayout.findViewById(2131233014);
        TextView cancel = (TextView) titleLayout.findViewById(2131233008);

        // Mode 2 shows the done text in a fixed color and makes save unclickable. Mode 3 gives
        // save a color state list and attaches saveListener, so only mode 3 wires the save action.
        // Any other mode only resets the text. Cancel gets cancelListener in every mode.
        switch (mode) {
            case 2:
                cancel.setOnClickListener(cancelListener);
                save.setText(R.string.schedule_activity_done);
                save.setTextColor(getResources().getColor(2131034223));
                save.setClickable(false);
                break;
            case 3:
                cancel.setOnClickListener(cancelListener);
                save.setTextColor(getResources().getColorStateList(2131034353));
                save.setOnClickListener(saveListener);
                break;
            default:
                cancel.setOnClickListener(cancelListener);
                save.setText(R.string.schedule_activity_done);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Only a first back press, not an auto-repeat, runs handleBack in modes 2 and 3. The key is
       // consumed in those modes and otherwise passed on to the superclass.
       if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            switch (currentMode) {
                case 2:
                case 3:
                    scheduleFragment.handleBack();
                    return true;
                default:
                    break;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
