package com.sollerix.coco.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.Timer;

/**
 * Base of the editor pages (schedule, note, birthday) that AllEdit and the other edit hosts page
 * through. A page keeps its edited flag, reports its edit mode to a host that implements
 * EditCallback, and shows or hides the soft keyboard for its fields.
 */
public abstract class AllEditFragmentBase extends Fragment {

    /**
     * Set by a page as soon as the user changes any of its fields.
     */
    protected boolean edited;

    /**
     * Implemented by the hosting activity: fragmentType is the page's getFragmentType(), mode is
     * the edit mode (2 unchanged, 3 edited) and title the text for the title bar, if any.
     */
    public interface EditCallback {
        void onEditModeChanged(int fragmentType, int mode, String title);
    }

    /**
     * The page's kind, as the hosts compare it: 0 schedule, 1 birthday, 2 note.
     */
    public abstract int getFragmentType();

    /**
     * Called by the host when the user leaves; a page with unsaved changes asks first.
     */
    public abstract void confirmExit();

    /**
     * Called by the host when its window gains or loses focus.
     */
    public void onFocusChanged(boolean hasFocus) {
    }

    /**
     * Called by the host while it is destroyed, before the fragments go.
     */
    public void onHostDestroy() {
    }

    /**
     * Called when the page is paged away from: the keyboard of its focused field goes.
     */
    public void onHidden() {
        if (getActivity() != null && getActivity().getCurrentFocus() instanceof EditText) {
            hideKeyboard((EditText) getActivity().getCurrentFocus());
        }
    }

    /**
     * Gives the field the focus and opens the keyboard once the window has settled.
     */
    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        new Timer().schedule(new ShowKeyboardTask(this), 300);
    }

    public void hideKeyboard(EditText editText) {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
