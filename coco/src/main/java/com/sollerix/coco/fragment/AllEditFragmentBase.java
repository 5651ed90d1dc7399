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
     * The page's kind, as the hosts compare it: 0 schedule, 1 birthday, 2 note. Pages that do not
     * override it answer with getContentType().
     */
    public int getFragmentType() {
        return getContentType();
    }

    public int getContentType() {
        return 0;
    }

    /**
     * Called by the host when the user leaves; a page with unsaved changes asks first. Pages that
     * do not override it leave through handleBack().
     */
    public void confirmExit() {
        handleBack();
    }

    public void handleBack() {
    }

    /**
     * AllEdit copies the text and the category between the schedule and the note page when the
     * user pages across; a page that does not override these uses its title and category hooks.
     */
    public String getContent() {
        return getTitleText();
    }

    public void updateContent(String text) {
        setTitleText(text);
    }

    public String getCategory() {
        return getCategoryText();
    }

    public void setCategory(String category) {
        onCategorySelected(category);
    }

    public String getTitleText() {
        return null;
    }

    public void setTitleText(String title) {
    }

    public String getCategoryText() {
        return null;
    }

    public void onCategorySelected(String categoryText) {
    }

    /**
     * Hooks a page overrides; the base versions do nothing.
     */
    public void saveEdits() {
    }

    public void delete() {
    }

    public void edit() {
    }

    public void share() {
    }

    public void notifyEditState() {
    }

    public void onFinishEdit() {
    }

    public void clearEditFocus(boolean focusTitle) {
    }

    public void onPauseHook() {
    }

    public void onStopHook() {
    }

    public void onDestroyCleanup() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseHook();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopHook();
    }

    @Override
    public void onDestroy() {
        onDestroyCleanup();
        super.onDestroy();
    }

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
