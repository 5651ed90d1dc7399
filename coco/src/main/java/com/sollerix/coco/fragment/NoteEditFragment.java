/*
 * Screen for creating or editing a to-do note: it binds the views, fills them either from a
 * saved-state bundle or from the note whose id arrives in the activity intent, and writes the
 * result through NoteDao. User actions such as the priority toggle, a reminder date, a category
 * pick or a text change update the fields and set the inherited edited flag. enableEditing reports
 * that flag to the hosting activity when the activity implements EditCallback. Saving happens only
 * from saveAndFinish, and only when edited is set; back and exit ask for confirmation while edits
 * are pending. A noteId of 0 marks a new note throughout, deciding insert versus update, keyboard
 * behaviour and exit transitions.
 */
package com.sollerix.coco.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.preferences.CalendarCategoryPrefs;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class NoteEditFragment extends AllEditFragmentBase {
    /**
     * Read from the note; saveNote treats 1 as finished and then stamps finishTime.
     */
    int state = 0;
    /**
     * 0 is normal and 1 is important; togglePriority switches between exactly these two values,
     * and the button look follows it.
     */
    int priority = 0;
    /**
     * Both a null Date and one at epoch 0 mean "not set" here; saveNote writes epoch 0 rather than
     * null for a missing alarm or finish time.
     */
    Date finishTime = null;
    Date deadline = null;
    Button deadlineButton, priorityButton;
    Boolean defaultFlag = true;
    /**
     * Bundle kept from the last onCreateView call; when it is non-null, the next onCreateView
     * restores from it instead of reading the intent.
     */
    Bundle savedArgs = null;
    TextView categoryValue, categoryLabel;

    View rootView = null;
    EditText contentEdit;
    /**
     * Holds either no category or a single tag name, which saveNote stores as the note's only tag.
     */
    String category = "";
    boolean firstFocus = true;

    /**
     * Stays 0 until a note is loaded or inserted; isNewNote and several exit paths test for 0.
     */
    long noteId;
    Note note;
    /**
     * Reminder time of day, seeded from the default alarm setting in initViews and combined with
     * the deadline's date to build the alarm.
     */
    int deadlineHour, deadlineMinute;
    /**
     * Built, but not shown, by showDeadlineDialog.
     */
    public CustomDialog dialog;

    /**
     * Reads the note for noteId and copies its priority, state, finish time, deadline and title
     * into the fields and views; if no note exists, the activity is closed and nothing else is
     * touched. initViews must have bound the buttons and the text field first.
     */
    private void loadNote() {
        NoteDao nd = new NoteDao(getActivity());
        note = nd.getNoteById(noteId);

        if (note == null) {
            getActivity().finish();
            return;
        }

        priority = note.getPriority();
        if (priority == 0)
            setPriorityOff();
        else
            setPriorityOn();

        state = note.getState();
        finishTime = note.getFinishTime();
        deadline = note.getDeadline();

        // The label takes the date from the note's deadline but the time from deadlineHour and
        // deadlineMinute, which hold the default reminder time; with defaults 8 and 30 the time
        // part reads 08:30.
        if (deadline != null && deadline.getTime() != 0) {
            Calendar cld = Calendar.getInstance();
            cld.setTime(deadline);
            String weekName = DateUtil.getWeekName(cld.get(Calendar.DAY_OF_WEEK));

            deadlineButton.setText(
                    cld.get(Calendar.YEAR) + "-" +
                            DateUtil.padTwoDigits(cld.get(Calendar.MONTH) + 1) + "-" +
                            DateUtil.padTwoDigits(cld.get(Calendar.DAY_OF_MONTH)) + ' ' +
                            weekName + "截止 " +
                            DateUtil.padTwoDigits(deadlineHour) + ":" +
                            DateUtil.padTwoDigits(deadlineMinute) + "提醒");
            deadlineButton.setTextColor(Color.parseColor("#1B1D1F"));
        } else {
            deadlineButton.setText(R.string.content_add_reminder);
            deadlineButton.setTextColor(Color.parseColor("#FF888E92"));
        }

        contentEdit.setText(note.getTitle());
        // Puts the cursor after the last character.
        contentEdit.setSelection(note.getTitle().length());
    }

    @Override
    public int getFragmentType() {
        // Same value that enableEditing passes as the first argument to onEditStateChanged.
        return 2;
    }

    /**
     * Binds the reminder and priority buttons and the text field, and derives the default reminder
     * hour and minute; it must run before loadNote or any state restore, because those write into
     * these views.
     */
    private void initViews() {
        AlarmPrefs alarmPrefs = new AlarmPrefs(getActivity());
        int defaultTime = alarmPrefs.getDefaultTime();
        // default reminder time is stored in seconds of the day
        deadlineHour = defaultTime / 3600;
        // For example, 30600 seconds gives hour 30600 / 3600 = 8 and minute (30600 % 3600) / 60 =
        // 1800 / 60 = 30.
        deadlineMinute = (defaultTime % 3600) / 60;

        deadlineButton = rootView.findViewById(R.id.btn_reminder_date);
        priorityButton = rootView.findViewById(R.id.btn_priority);

        deadlineButton.setOnClickListener(new ReminderDateClickListener(this));
        priorityButton.setOnClickListener(new NoteEditClickListener(this));

        // On a first creation priority still holds its initial 0 here, so the button starts in the
        // off look; loadNote and the restore path redraw it later.
        if (priority == 0)
            setPriorityOff();
        else
            setPriorityOn();

        contentEdit = rootView.findViewById(R.id.note_content);
        RelativeLayout shareRl = rootView.findViewById(R.id.share_rl);
        if (Account.isEnterpriseMode(getActivity())) {
            shareRl.setVisibility(View.VISIBLE);
        } else {
            shareRl.setVisibility(View.GONE);
        }
    }

    /**
     * A note id of 0 means the note has not been inserted yet; saveNote assigns the id returned by
     * insert.
     */
    final boolean isNewNote() {
        return noteId == 0;
    }

    /**
     * Validates the text and the deadline, builds a fresh Note from the current fields, and
     * inserts or updates it. It returns false after showing a toast or dialog when validation
     * fails, and true otherwise, even if insert returned id 0.
     */
    boolean saveNote() {
        // Text made only of whitespace counts as empty.
        if (contentEdit.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(), getString(R.string.note_can_not_be_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The limit counts the untrimmed text, so 1025 characters are refused even if some of them
        // are spaces; the dialog reports the actual length.
        if (contentEdit.getText().toString().length() > 1024) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.now_content_length) + contentEdit.getText().toString().length() + getString(R.string.exceed_max_length) + "!");
            builder.setPositiveButton(R.string.ok, new NoOpClickListener(this));
            builder.create().show();
            return false;
        }
        // dt becomes midnight at the start of today, so a deadline earlier today still passes,
        // while any deadline on a previous day is refused.
        Calendar dt = Calendar.getInstance();
        dt.set(Calendar.HOUR_OF_DAY, 0);
        dt.set(Calendar.MINUTE, 0);
        dt.set(Calendar.SECOND, 0);
        dt.set(Calendar.MILLISECOND, 0);
        // an edited deadline must not lie before today
        if (edited && deadline != null && deadline.getTime() != 0 && deadline.before(dt.getTime())) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setMessage(R.string.reminder_to_past);
            builder.setPositiveButton(R.string.ok, new NoOpCancelListener(this));
            builder.create().show();
            return false;
        }
        // A new Note object with a new random UUID is built for both insert and update; on update
        // it carries the existing noteId.
        Note note = new Note();
        note.setModified(new Date());
        note.setPriority(priority);
        note.setState(state);
        note.setTitle(contentEdit.getText().toString());
        note.setUuid(UUID.randomUUID().toString());
        AccountManager am = new AccountManager(getActivity());
        note.setOwnerId(am.getAccount().getUserId());
        note.setDeadline(deadline);
        List<String> tags = new ArrayList<>();
        // category is added only when r.a(category) is false; otherwise the tag list stays empty.
        if (!r.a(category))
            tags.add(category);
        note.setTags(tags);

        NoteDao noteDao = new NoteDao(getActivity());
        if (isNewNote()) {
            // Sync state "n" marks a new note; the update branch uses "u".
            note.setSyncState("n");
            // Epoch 0 stands for no alarm.
            if (deadline == null || deadline.getTime() == 0) {
                note.setAlarmTime(new Date(0));
            } else {
                // The alarm keeps the deadline's date and takes the reminder time of day; a
                // deadline at 00:00 with deadlineHour 8 and deadlineMinute 30 gives an alarm at
                // 08:30 that same day, with seconds and milliseconds zeroed.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(deadline);
                calendar.set(Calendar.HOUR_OF_DAY, deadlineHour);
                calendar.set(Calendar.MINUTE, deadlineMinute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                note.setAlarmTime(calendar.getTime());
            }
            noteId = noteDao.insert(note);
            // Logging and the success toast run only when insert returned a non-zero id; owner id
            // 0 and a non-zero owner are logged under different event ids.
            if (noteId != 0) {
                if (note.getOwnerId() == 0) {
                    EventLogger.logEvent(getActivity(), 23006, "");
                } else {
                    EventLogger.logEvent(getActivity(), 23016, "");
                }
                Toast.makeText(getActivity(), R.string.new_note_create_success, Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(getActivity(), "600_NoteEditFragment", "创建成功");
            }
            // The returned id is stored even when it is 0.
            note.setId(noteId);
        } else {
            note.setSyncState("u");
            note.setId(noteId);
            // A finished note keeps its earlier finish time if it had one and otherwise takes the
            // current moment; any other state resets the finish time to epoch 0.
            if (state == 1) {
                if (finishTime == null || finishTime.getTime() == 0)
                    finishTime = new Date();
                note.setFinishTime(finishTime);
            } else {
                note.setFinishTime(new Date(0));
            }
            if (deadline == null || deadline.getTime() == 0) {
                note.setAlarmTime(new Date(0));
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(deadline);
                calendar.set(Calendar.HOUR_OF_DAY, deadlineHour);
                calendar.set(Calendar.MINUTE, deadlineMinute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                note.setAlarmTime(calendar.getTime());
            }
            noteDao.updateAndNotify(note);
        }
        return true;
    }

    /**
     * Shows the important icon with dark text; setBounds is required because setCompoundDrawables
     * uses the drawable's bounds as given rather than its intrinsic size.
     */
    private void setPriorityOn() {
        Drawable drawablePriority = getResources().getDrawable(R.drawable.btn_important_btn);
        drawablePriority.setBounds(0, 0, drawablePriority.getMinimumWidth(), drawablePriority.getMinimumHeight());
        priorityButton.setCompoundDrawables(drawablePriority, null, null, null);
        priorityButton.setTextColor(Color.parseColor("#1B1D1F"));
    }

    /**
     * Same as setPriorityOn, but with the off icon and grey text.
     */
    private void setPriorityOff() {
        Drawable drawablePriority = getResources().getDrawable(R.drawable.btn_important_btn_off);
        drawablePriority.setBounds(0, 0, drawablePriority.getMinimumWidth(), drawablePriority.getMinimumHeight());
        priorityButton.setCompoundDrawables(drawablePriority, null, null, null);
        priorityButton.setTextColor(Color.parseColor("#FF888E92"));
    }

    /**
     * Flips priority between 0 and 1, redraws the button, and marks the note edited so that
     * enableEditing reports the changed state.
     */
    final void togglePriority() {
        hideKeyboard(contentEdit);
        if (priority == 0) {
            priority = 1;
            setPriorityOn();
            MobclickAgent.onEvent(getActivity(), "600_NoteEditFragment", "设为不重要");
        } else {
            priority = 0;
            setPriorityOff();
            MobclickAgent.onEvent(getActivity(), "600_NoteEditFragment", "设为重要");
        }
        edited = true;
        enableEditing();
    }

    /**
     * Builds a dialog offering to delete the reminder, passes the given calendar to
     * ReminderDialogListener, and stores the dialog in the field without showing it.
     */
    final void showDeadlineDialog(Calendar calendar) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(getActivity().getString(R.string.content_dialog_deadline));
        builder.setPositiveButton(getActivity().getString(R.string.btn_delete_reminder), new ReminderDialogListener(this, calendar));
        dialog = builder.create();
    }

    /**
     * Makes the text field editable and pins ll2 to the top of its parent. It then tells an
     * EditCallback activity the edit state: fragment type 2 with code 3 when edited, and code 2
     * when not. It is called after every change that sets edited, so the host sees the latest
     * flag.
     */
    public void enableEditing() {
        RelativeLayout ll2 = rootView.findViewById(R.id.ll2);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ll2.getLayoutParams();
        contentEdit.setEnabled(true);
        contentEdit.setClickable(true);
        contentEdit.setCursorVisible(true);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (edited) {
            if (getActivity() instanceof EditCallback) {
                ((EditCallback) getActivity()).onEditModeChanged(2, 3, "");
            }
        } else {
            if (getActivity() instanceof EditCallback) {
                ((EditCallback) getActivity()).onEditModeChanged(2, 2, "");
            }
        }
    }

    public void hideKeyboard() {
        hideKeyboard(contentEdit);
    }

    public void delete() {
        // Hides the keyboard before the confirmation dialog; NoteDeleteListener and
        // NoteCancelListener handle the actual delete and the cancel.
        hideKeyboard();
        MobclickAgent.onEvent(getActivity(), "600_NoteEditFragment", "删除");
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("确定删除此待办？");
        builder.setMessage("待办信息将不能恢复");

        builder.setNegativeButton(getActivity().getString(R.string.cancel), new NoteCancelListener(this));
        builder.setPositiveButton("删除", new NoteDeleteListener(this));
        builder.create().show();
    }

    /**
     * Replaces the text with the supplied text and marks the note edited, unless r.a holds for
     * both the current and the new text or the two are already equal. The keyboard is shown, focus
     * is taken and enableEditing runs in every case, but nothing happens before onCreateView has
     * bound contentEdit.
     */
    public void updateContent(String text) {
        if (contentEdit != null) {
            showKeyboard(contentEdit);
            contentEdit.setCursorVisible(true);
            contentEdit.requestFocus();
            if (!(r.a(contentEdit.getText().toString())
                    && r.a(text))
                    && !contentEdit.getText().toString().equals(text)) {
                contentEdit.setText(text);
                // Moves the cursor to the end of the new text.
                contentEdit.setSelection(text.length());
                edited = true;
            }
            enableEditing();
        }
    }

    /**
     * Ignored in enterprise mode, and before loadCategory has bound the category views at the end
     * of onCreateView. A value for which r.a is false becomes the label and marks the note edited;
     * otherwise the placeholder texts are shown and edited is left as it was.
     */
    public void setCategory(String category) {
        if (Account.isEnterpriseMode(getActivity()))
            return;
        if (categoryValue == null)
            return;
        this.category = category;
        if (!r.a(this.category)) {
            categoryLabel.setText(this.category);
            categoryValue.setText("");
            edited = true;
            enableEditing();
        } else {
            categoryValue.setText("未分类");
            categoryLabel.setText("类别");
        }
    }

    /**
     * Request code 3 returns a category string extra. On RESULT_OK the note is marked edited even
     * when no category comes back, since a missing extra means no category. The host is then
     * notified with code 3 directly rather than through enableEditing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                edited = true;
                category = "";
                String clickResult = data.getStringExtra("category");
                if (clickResult != null)
                    category = clickResult;
                if (r.a(category)) {
                    categoryValue.setText("未分类");
                    categoryLabel.setText("类别");
                } else {
                    categoryLabel.setText(category);
                    categoryValue.setText("");
                }
                if (getActivity() instanceof EditCallback)
                    ((EditCallback) getActivity()).onEditModeChanged(2, 3, "");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates the layout and binds the views, then restores the fields either from savedArgs or,
     * on a first creation, from the note id in the activity intent. The text watcher is attached
     * only after the text has been set here, and loadCategory runs last because it reads the
     * loaded note's tags.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_edit, container, false);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        rootView = view;
        initViews();

        // A non-null savedArgs restores the fields that onSaveInstanceState wrote under the same
        // keys.
        if (savedArgs != null) {
            String note = savedArgs.getString("note");
            // Dates are saved as epoch milliseconds and only when they are non-null, so an absent
            // key leaves the field null.
            if (savedArgs.containsKey("deadline")) {
                deadline = new Date(savedArgs.getLong("deadline"));
            }
            if (savedArgs.containsKey("finish_time")) {
                finishTime = new Date(savedArgs.getLong("finish_time"));
            }
            priority = savedArgs.getInt("priority");
            state = savedArgs.getInt("state");
            noteId = savedArgs.getLong("id");
            edited = savedArgs.getBoolean("is_edited");

            if (priority == 0)
                setPriorityOff();
            else
                setPriorityOn();

            if (deadline != null && deadline.getTime() != 0) {
                Calendar cld = Calendar.getInstance();
                cld.setTime(deadline);
                String weekName = DateUtil.getWeekName(cld.get(Calendar.DAY_OF_WEEK));

                deadlineButton.setText(
                        cld.get(Calendar.YEAR) + "-" +
                                DateUtil.padTwoDigits(cld.get(Calendar.MONTH) + 1) + "-" +
                                DateUtil.padTwoDigits(cld.get(Calendar.DAY_OF_MONTH)) + ' ' +
                                weekName + "截止 " +
                                DateUtil.padTwoDigits(deadlineHour) + ":" +
                                DateUtil.padTwoDigits(deadlineMinute) + "提醒");
                deadlineButton.setTextColor(Color.parseColor("#1B1D1F"));
            } else {
                deadlineButton.setText(R.string.content_add_reminder);
                deadlineButton.setTextColor(Color.parseColor("#FF888E92"));
            }

            // The local String note shadows the note field and holds the saved text.
            contentEdit.setText(note);
            contentEdit.setSelection(note.length());
        } else {
            Intent intent = getActivity().getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("type");
                // Only an intent with type "note" and an id loads an existing note; otherwise
                // noteId stays 0 and the screen opens for a new note.
                if ("note".equals(type) && bundle.containsKey("id")) {
                    noteId = bundle.getLong("id");
                    loadNote();
                }
            }
        }
        contentEdit.addTextChangedListener(new ContentWatcher(this));
        enableEditing();
        // Kept for the next onCreateView on this instance.
        this.savedArgs = savedInstanceState;
        loadCategory(getActivity());
        return view;
    }

    /**
     * Writes the fields under the keys that onCreateView reads back; deadline and finish time are
     * skipped when they are null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("note", contentEdit.getText().toString());
        if (deadline != null) {
            outState.putLong("deadline", deadline.getTime());
        }
        if (finishTime != null) {
            outState.putLong("finish_time", finishTime.getTime());
        }
        outState.putInt("state", state);
        outState.putInt("priority", priority);
        outState.putLong("id", noteId);
        outState.putBoolean("is_edited", edited);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Without edits the activity closes at once; with edits, confirmExit asks first.
     */
    public void onBackPressed() {
        hideKeyboard();
        if (edited) {
            confirmExit();
        } else {
            getActivity().finish();
        }
    }

    /**
     * With pending edits, a dialog lets the user discard them through ConfirmExitListener or stay
     * through CancelExitListener, and nothing is saved either way. An existing note closes without
     * a transition animation.
     */
    @Override
    public void confirmExit() {
        hideKeyboard();
        if (edited) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setMessage(R.string.confirm_exit);
            builder.setPositiveButton(R.string.confirm_turn_off, new ConfirmExitListener(this));
            builder.setNegativeButton(R.string.dialog_cancel, new CancelExitListener(this));
            builder.create().show();
        } else {
            getActivity().finish();
            if (!isNewNote()) {
                getActivity().overridePendingTransition(0, 0);
            }
        }
    }

    public void onHidden() {
        super.onHidden();
    }

    /**
     * Returns null until onCreateView has bound the text field.
     */
    public String getContent() {
        if (contentEdit != null) {
            return contentEdit.getText().toString();
        }
        return null;
    }

    /**
     * Returns null in enterprise mode or when r.a holds for category.
     */
    public String getCategory() {
        if (!r.a(category) && !Account.isEnterpriseMode(getActivity())) {
            return category;
        } else {
            return null;
        }
    }

    /**
     * Does nothing when there are no edits; when saveNote fails validation, its toast or dialog is
     * shown and the activity stays open.
     */
    public void saveAndFinish() {
        hideKeyboard();
        MobclickAgent.onEvent(getActivity(), "600_NoteEditFragment", "创建");
        if (edited) {
            if (saveNote()) {
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void saveEdits() {
        saveAndFinish();
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        // show the keyboard only once, and only for a new note
        if (hasFocus) {
            if (firstFocus && noteId == 0) {
                showKeyboard(contentEdit);
                firstFocus = false;
            }
        }
    }

    /**
     * Binds the category views, picks the displayed category from the loaded note's tags, and
     * wires the row's click listener; for a new note, note is null and the placeholder texts are
     * shown.
     */
    private void loadCategory(Context context) {
        RelativeLayout rlCategory = (RelativeLayout) rootView.findViewById(R.id.rl_category);
        categoryLabel = (TextView) rlCategory.findViewById(R.id.tv_category_label);
        categoryValue = (TextView) rlCategory.findViewById(R.id.tv_category_value);
        List<String> rowCategories = null;
        if (note != null)
            rowCategories = note.getTags();
        if (rowCategories != null && rowCategories.size() > 0) {
            // pick the first tag that is a known category
            String categories = new CalendarCategoryPrefs(context).getList();
            for (int i = 0; i < rowCategories.size(); i++) {
                String tag = rowCategories.get(i);
                if (categories.contains(tag)) {
                    category = tag;
                    break;
                }
            }
            // category keeps its previous value when no tag matches.
            if (r.a(category)) {
                categoryValue.setText("未分类");
                categoryLabel.setText("类别");
            } else {
                categoryLabel.setText(category);
                categoryValue.setText("");
            }
        } else {
            categoryValue.setText("未分类");
            categoryLabel.setText("类别");
        }
        rlCategory.setOnClickListener(new CategoryClickListener(this));
    }
}
