/*
 * Handles the apply button on a group calendar the user has not joined, based on the fragment's
 * groupInfo. When count is -1 and location is "approval" or "code", it logs an analytics event.
 * Then "approval" opens a dialog for a short join message, whose confirm button passes the text to
 * JoinWithMessageListener, and "code" shows a prompt for the calendar password. Any other id, a
 * null groupInfo, a count other than -1, or another location does nothing.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class JoinGroupClickListener implements View.OnClickListener{
    final GroupCalendarViewFragment fragment;

    JoinGroupClickListener(GroupCalendarViewFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.apply_button) {
            if(fragment.groupInfo!=null){
                // JoinPublicGroupTask fills count from the reply's access_type and location from
                // its enroll value, so these are the fields checked here.
                if(fragment.groupInfo.getCount() == -1 && (fragment.groupInfo.getLocation().equals("approval")
                        || fragment.groupInfo.getLocation().equals("code"))){
                    MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
                            "非公开群组-加入按钮");
                }
            }
            // This second null check is separate from the analytics block above, so the dialog
            // logic runs whether or not the event was logged.
            if(fragment.groupInfo!=null){
                // "none" is excluded up front; only "approval" and "code" have branches below.
                if(fragment.groupInfo.getCount() == -1 && !fragment.groupInfo.getLocation().equals("none")){
                    if(fragment.groupInfo.getLocation().equals("approval")){
                        LayoutInflater inflater = (LayoutInflater) fragment.context.
                                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(R.layout.join_message_layout, null);
                        final EditText input = (EditText) layout
                                .findViewById(R.id.join_message_edit);
                        input.setHint("10个字以内");
                        // LengthFilter caps the message at 10 characters, matching the hint text.
                        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        CustomDialog.Builder builder = new CustomDialog.Builder(fragment.context);
                        builder.setTitle("请输入附加信息，有助于快速通过申请。");
                        builder.setContentView(layout);
                        // The confirm listener gets this listener, for access to its fragment, and
                        // the EditText, so it can read the message when pressed.
                        builder.setPositiveButton(R.string.btn_confirm,new JoinWithMessageListener(this, input));
                        builder.setNegativeButton(R.string.btn_cancel,new OwnerCancelListener(this));
                        builder.create().show();
                    }else if(fragment.groupInfo.getLocation().equals("code")){
                        fragment.showMessageDialog("请输入共享日历密码开启日历");
                    }
                }
            }
        }
    }
}
