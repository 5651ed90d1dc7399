/*
 * Keeps the group-name field at most 15 characters and enables the create button only when the
 * activity reports a name.
 */
package com.sollerix.coco.groupcalendar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;
import com.sollerix.coco.R;

class GroupNameWatcher implements TextWatcher {
    final CalendarGroupCreate activity;

    GroupNameWatcher(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String groupName = editable.toString();//获取输入的群日历名称
        if (groupName.length() <= 15) {//群日历名称不超过15个字
            if (this.activity.hasName()) {//有群组名称
                this.activity.createButton.setEnabled(true);//设置按钮为可点击
            } else {
                this.activity.createButton.setEnabled(false);//设置按钮为不可点击
            }
        } else { //群组名称大于15个字，提示最大字数为15个字，截取当前输入框的前15个字
            Toast.makeText(this.activity, R.string.calendar_name_max, Toast.LENGTH_SHORT).show();
            this.activity.nameEdit.setText(groupName.substring(0, 15));
            this.activity.nameEdit.setSelection(groupName.substring(0, 15).length());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
