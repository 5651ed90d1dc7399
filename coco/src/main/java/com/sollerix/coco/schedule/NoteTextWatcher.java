/*
 * Caps the fragment's titleEdit text and reports every resulting text to fragment.onTitleChanged.
 * beforeTextChanged keeps the text seen before each edit, and afterTextChanged checks its length,
 * trims the field and puts the trimmed text back with the cursor restored.
 */
package com.sollerix.coco.schedule;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollerix.coco.view.CustomDialog;

class NoteTextWatcher implements TextWatcher {
    final ScheduleFragment fragment;
    int selectionStart;
    int selectionEnd;
    private CharSequence previousText;

    NoteTextWatcher(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = fragment.titleEdit.getSelectionStart();
        selectionEnd = fragment.titleEdit.getSelectionEnd();

        // Cut the text back to 1000 characters and tell the user about the limit
        if (previousText.length() > 1000) {
            // The overflow is removed just before the cursor. For example, with 1005 characters
            // and the cursor at 500, characters 495 to 500 are deleted.
            s.delete(
                    selectionStart - (previousText.length() - 1000),
                    selectionEnd);

            int tempSelection = selectionStart;
            fragment.titleEdit.setText(s);
            fragment.titleEdit.setSelection(tempSelection);
            CustomDialog.Builder builder = new CustomDialog.Builder(
                    fragment.getActivity());
            builder.setTitle("字数上限1000字");
            builder.setMessage("点击“更多-备注”在备注信息内添加更多内容");
            builder.setPositiveButton("我知道了", null);
            builder.create().show();
        }
        // Runs after every edit, whether capped or not, and after any trimming.
        fragment.onTitleChanged(s.toString());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }
}
