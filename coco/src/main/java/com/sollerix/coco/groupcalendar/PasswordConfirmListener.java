/*
 * Checks a join password typed into a dialog on the join-way activity. If all checks pass, it
 * stores the password as enrollCode, shows it in the code row, selects the code option and clears
 * the others, sets enrollFlag to 3 and enables the confirm button. If any check fails, it shows an
 * alert and changes no state.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.sollerix.coco.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PasswordConfirmListener implements DialogInterface.OnClickListener{
    final EditText passwordInput;
    final GroupJoinWayActivity activity;
    PasswordConfirmListener(GroupJoinWayActivity aActivity, EditText aPasswordInput) {
        activity = aActivity;
        passwordInput = aPasswordInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        String password = passwordInput.getText().toString();
        // The class lists ASCII and full-width punctuation. Underscore is not in it, so
        // underscores pass this check.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\\-\"\\\\！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(password);
        // Empty input is tested first but gets the same 6 to 16 length message. For example,
        // "abc12" (5 characters) fails here, while "abc_123" passes the length and punctuation
        // checks.
        if (password.length() == 0)
            activity.showAlert("密码长度应为6-16位字符");
        else if (password.length() < 6)
            activity.showAlert("密码长度应为6-16位字符");
        else if (password.length() > 16)
            activity.showAlert("密码长度应为6-16位字符");
        else if(activity.containsWhitespace(password) || activity.containsChinese(password))
            activity.showAlert("仅支持字母数字以及下划线作为密码！");
        else if (m.find()) {
            activity.showAlert("仅支持字母数字以及下划线作为密码！");
        } else {
            activity.enrollCode = password;
            activity.codeContainer.setVisibility(View.VISIBLE);
            activity.codeView.setText(activity.enrollCode);
            activity.publicCheck.setImageResource(R.drawable.unselected2);
            activity.approvalCheck.setImageResource(R.drawable.unselected2);

            activity.codeCheck.setImageResource(R.drawable.selected2);
            // enrollFlag is static, so the chosen join method is held on the class, not on this
            // activity instance.
            GroupJoinWayActivity.enrollFlag = 3;
            activity.confirmButton.setEnabled(true);
            activity.confirmButton.setTextColor(Color.WHITE);
        }
    }
}
