/*
 * Single-field editor that changes the nickname or, when the type extra is mail, takes an email
 * address; a missing type defaults to nick. onCreate sets a cancelled result, sets up the
 * title-bar buttons, then the edit box. In nick mode the box is prefilled with the account's
 * nickname, limited to 20 characters and watched by nickWatcher. Back in nick mode compares the
 * text with the stored nickname and asks for confirmation when they differ. The keyboard opens
 * through a 500 ms Timer that onDestroy cancels.
 */
package com.sollerix.coco;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.view.CustomDialog;

import java.util.Timer;

public class NickActivity extends BaseActivity {
    EditText nickEdit;
    String originalNick;
    Button saveButton;
    String type;
    TextWatcher nickWatcher = new NickTextWatcher(this);
    private Timer keyboardTimer;


    private void initButtons() {
        originalNick = new AccountManager(this).getAccount().getNickname();
        saveButton = (Button) findViewById(R.id.btn_more);
        Button backButton = (Button) findViewById(R.id.btn_ok);

        saveButton.setText("保存");
        // In nick mode, save starts disabled and grey, and back is restyled as a text cancel
        // button; mail mode leaves save enabled.
        if("nick".equals(type)){
            saveButton.setEnabled(false);
            saveButton.setTextColor(Color.parseColor("#899098"));
            backButton.setBackgroundDrawable(null);
            backButton.setText("取消");
        }
        saveButton.setOnClickListener(new NickSaveListener(this));

        backButton.setOnClickListener(new NickSaveClickListener(this));

        // type cannot be null here because onCreate replaces a missing extra with nick.
        if(type.equals("mail")){
            TextView textView = (TextView) findViewById(R.id.title);
            textView.setText("邮箱注册");
        }else{
            TextView textView = (TextView) findViewById(R.id.title);
            textView.setText("修改昵称");
        }
    }

    private void initEditText() {
        nickEdit = (EditText) findViewById(R.id.nick_edit);
        if (type.equals("mail")) {
            nickEdit.setText("");
            nickEdit.setHint("请输入邮箱");
        }
        else {
            nickEdit.setText(originalNick);
            nickEdit.setHint(getString(R.string.hint_input_nick));
            // 限制输入
            nickEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        nickEdit.setFocusableInTouchMode(true);
        nickEdit.setFocusable(true);
        nickEdit.requestFocus();
        showKeyboard(nickEdit);

        // The mail branch adds no watcher, so typing an email does not go through nickWatcher.
        if (type.equals("mail"))
            nickEdit.removeTextChangedListener(nickWatcher);
        else {
            nickEdit.addTextChangedListener(nickWatcher);
            if (originalNick != null)
                originalNick.toString().length();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nick);

        setResult(RESULT_CANCELED);

        type = getIntent().getStringExtra("type");
        if(type == null){
            type = "nick";
        }
        // Order matters: initButtons loads originalNick, and initEditText then writes it into the
        // box.
        initButtons();

        initEditText();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){//重写返回方法
        //这里重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if("nick".equals(type)){
                AccountManager accountManager = new AccountManager(this);
                // Compares against the nickname stored in the account, not originalNick; any
                // difference, even trailing spaces, counts as unsaved.
                if(accountManager.getAccount().getNickname().equals(nickEdit.getText().toString())){
                    finish();
                }else{
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                            this);
                    customBuilder.setTitle(R.string.goback_confirm);
                    customBuilder.setMessage(R.string.nick_empty);
                    customBuilder.setPositiveButton(R.string.dialog_btn_ok,
                            new NickDialogFinishListener(this));
                    customBuilder.setNegativeButton(R.string.cancel,
                            new NickDialogNoOpListener(this));
                    customBuilder.create().show();
                }
            }else{
                finish();
            }
        }
        return false;
    }

    private void showKeyboard(EditText nickEdit) {
        // Each call makes a fresh Timer, and only the latest one is kept for cancellation in
        // onDestroy.
        Timer timer = new Timer();
        keyboardTimer = timer;
        timer.schedule(new NickShowKeyboardTask(this, nickEdit), 500);
    }

    @Override
    protected void onDestroy() {
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
            keyboardTimer = null;
        }
        super.onDestroy();
    }

}
