package com.sollerix.birthday.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.sollerix.coco.BaseFragmentActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.adapters.DialogItemAdapter;
import com.sollerix.coco.fragment.AllEditFragmentBase;
import com.sollerix.coco.fragment.BirthEditFragment;
import com.sollerix.coco.view.CustomDialog;

/**
 * The birthday edit screen: hosts a BirthEditFragment, which reads the "id"/"uuid" extras, and
 * gives it the title bar. Finish saves through the fragment, back asks the fragment first, and the
 * fragment's send-wish button comes back here for the send-way choice.
 */
public class EditBirthdayActivity extends BaseFragmentActivity implements AllEditFragmentBase.EditCallback {

    private BirthEditFragment editFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_schedule_activity);
        editFragment = new BirthEditFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.schedulecontent, editFragment);
        transaction.commit();

        TextView finishButton = (TextView) findViewById(R.id.finish);
        finishButton.setText(R.string.edi);
        finishButton.setOnClickListener(new SubmitClickListener(this));
        TextView backButton = (TextView) findViewById(R.id.back);
        backButton.setOnClickListener(new CancelClickListener(this));
    }

    public BirthEditFragment getEditFragment() {
        return editFragment;
    }

    /**
     * The fragment reports its title (new or edit) here.
     */
    @Override
    public void onEditModeChanged(int fragmentType, int mode, String title) {
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            editFragment.confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the fragment's send-wish button: the same send-way list as the birthday list's.
     */
    public void sendBirthdayWish() {
        String[] items = getResources().getStringArray(R.array.birthday_send_way);
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_dialog_items, null);
        ListView listView = (ListView) contentView.findViewById(R.id.dialog_list);
        listView.setAdapter(new DialogItemAdapter(this, items));
        listView.setOnItemClickListener(new EditSendWayItemClickListener(this));
        new CustomDialog.Builder(this)
                .setTitle(R.string.birthday_select_send_way)
                .setContentView(contentView)
                .setCancelable(true)
                .create().show();
    }

    /**
     * The third send way is a call: the dialer opens with no number filled in.
     */
    public void handleOtherSendWay() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"));
        startActivity(intent);
    }
}
