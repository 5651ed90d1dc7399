/*
 * Confirms a note deletion from a dialog. It marks the fragment's note as deleted through NoteDao,
 * logs a success event and finishes the activity.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.R;

class NoteDeleteListener implements DialogInterface.OnClickListener {
    final NoteEditFragment fragment;

    NoteDeleteListener(NoteEditFragment noteEditFragment) {
        fragment = noteEditFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try{
            new NoteDao(fragment.getActivity()).markDeleted(fragment.noteId);
            MobclickAgent.onEvent(fragment.getActivity(), "600_NoteEditFragment" , "删除成功");
            fragment.getActivity().finish();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.delete_fail) , Toast.LENGTH_SHORT).show();
        }
    }

}
