/*
 * Save button of the edit screen, where the activity's type picks the flow. Type "mail" checks the
 * trimmed text with EmailUtils and starts EmailChangeTask; any other type checks it as a nickname
 * and starts NickChangeTask. Bad input stops before any network call, with a toast for email and a
 * tip dialog for a nickname.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.utils.EmailUtils;
import com.sollerix.coco.view.CustomDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NickSaveListener implements View.OnClickListener {

    final NickActivity activity;

    NickSaveListener(NickActivity activity) {
        this.activity = activity;
    }

    /**
     * \w also matches '_', so underscores are rejected up front. The pattern then allows 2 to 20
     * characters of ASCII letters, digits and the two CJK ranges: "ab" passes, while "a" and "a_b"
     * fail.
     */
    private boolean isValidNick(String nick) {
        if (nick.contains("_"))
            return false;
        Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{2,20}$");
        Matcher matcher = pattern.matcher(nick);
        return matcher.matches();
    }

    @Override
    public void onClick(View v) {

        if (activity.type.equals("mail")) {
            String email = activity.nickEdit.getText().toString().trim();
            if (!EmailUtils.isValidEmail(email)) {
                Toast.makeText(activity, R.string.email_format_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The task gets this listener to reach the activity. It gets an empty array because it
            // reads the value from its own field.
            new EmailChangeTask(this, activity, email)
                    .setIndeterminate(true)
                    .setMessage(R.string.msg_wait)
                    .setTitle(R.string.title_progress_dialog_normal)
                    .execute(new String[0]);
        }
        else {
            String nick = activity.nickEdit.getText().toString().trim();
            if (!isValidNick(nick)) {
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.setTitle(R.string.title_tip);
                builder.setMessage(R.string.nick_invalid_format);
                builder.setPositiveButton(R.string.ok, new GroupNickCancelListener(this));
                builder.create().show();
                return;
            }
            new NickChangeTask(this, activity, nick)
                    .setIndeterminate(true)
                    .setMessage(R.string.msg_wait)
                    .setTitle(R.string.title_progress_dialog_normal)
                    .execute(new String[0]);
        }
    }
}
