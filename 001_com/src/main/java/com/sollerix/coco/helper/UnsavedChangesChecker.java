package com.sollerix.coco.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the schedule being edited holds changes that were not saved yet.
 */
public class UnsavedChangesChecker {
    private final SharedPreferences prefs;

    public UnsavedChangesChecker(Context context) {
        this.prefs = context.getSharedPreferences("edit_state", Context.MODE_PRIVATE);
    }

    public boolean hasUnsavedChanges() {
        return prefs.getBoolean("unsaved_changes", false);
    }

    public void setUnsavedChanges(boolean unsaved) {
        prefs.edit().putBoolean("unsaved_changes", unsaved).commit();
    }
}
