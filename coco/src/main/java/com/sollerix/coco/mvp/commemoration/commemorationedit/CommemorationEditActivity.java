/*
 * Screen for creating or editing one commemoration: its name, its date in solar and lunar form,
 * and reminders on the day or one, three or seven days before. It is a passive MVP view; each
 * control gets a listener that calls the presenter, and the presenter pushes text, checkbox states
 * and delete-button visibility back through the setters. onCreate binds every view before the
 * presenter is built, because loadFromIntent and start may call those setters straight away. The
 * presenter receives the launching intent before start runs.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.view.dialog.picker.DatePicker;

public class CommemorationEditActivity extends BaseActivity implements EditView{

    EditPresenter presenter;

    /**
     * Package-visible so SaveClickListener can read the typed name at save time.
     */
    EditText nameEdit;
    private CheckBox sameDayBox;
    private CheckBox oneDayBox;
    private CheckBox threeDaysBox;
    private CheckBox sevenDaysBox;

    private TextView titleText;
    private TextView solarDateText;
    private TextView lunarDateText;
    private TextView ageText;
    private TextView elapsedDaysText;
    private Button deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commemoration_edit);

        ImageView back = (ImageView)findViewById(R.id.top_view_back);
        back.setOnClickListener(new BackClickListener(this));

        titleText = (TextView)findViewById(R.id.top_view_text);

        Button saveButton = (Button)findViewById(R.id.top_view_right_button);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new SaveClickListener(this));

        nameEdit = (EditText)findViewById(R.id.name_text_edit);

        RelativeLayout timeLayout = (RelativeLayout) findViewById(R.id.birthday_time_layout);
        timeLayout.setOnClickListener(new SetTimeClickListener(this));

        solarDateText = (TextView)findViewById(R.id.solar_date);
        lunarDateText = (TextView)findViewById(R.id.lunar_date);

        ageText = (TextView)findViewById(R.id.age_text);

        elapsedDaysText = (TextView)findViewById(R.id.next_date);

        sameDayBox = (CheckBox)findViewById(R.id.birthday_same_day_box);
        sameDayBox.setOnCheckedChangeListener(new SameDayRemindListener(this));

        oneDayBox = (CheckBox)findViewById(R.id.birthday_one_day_before);
        oneDayBox.setOnCheckedChangeListener(new OneDayBeforeRemindListener(this));

        threeDaysBox = (CheckBox)findViewById(R.id.birthday_three_days_before);
        threeDaysBox.setOnCheckedChangeListener(new ThreeDaysBeforeRemindListener(this));

        sevenDaysBox = (CheckBox)findViewById(R.id.birthday_seven_days_before);
        sevenDaysBox.setOnCheckedChangeListener(new SevenDaysBeforeRemindListener(this));

        deleteButton = (Button)findViewById(R.id.delete);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        presenter = new CommemorationEditPresenter(this, this);
        // loadFromIntent runs before start, so start works with whatever the intent supplied.
        presenter.loadFromIntent(getIntent());
        presenter.start();
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void setDeleteVisible(boolean visible) {
        if(visible){
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDatePicker(boolean isLunar, int selectedYear, int selectedMonth, int selectedDay) {
        // The picker opens on the given date in the calendar chosen by isLunar; DatePickedListener
        // hands the confirmed choice back to the presenter.
        DatePicker datePicker = new DatePicker(this, true, isLunar, selectedYear, selectedMonth, selectedDay, false, false);
        datePicker.setOnConfirmListener(new DatePickedListener(this));
        datePicker.show();
    }

    @Override
    public void setSolarDateText(String dateText) {
        solarDateText.setText(dateText);
    }

    @Override
    public void setLunarDateText(String dateText) {
        lunarDateText.setText(dateText);
    }

    @Override
    public void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    public void setRemindChecked(int remind, boolean isChecked) {
        // remind: days before the date (0 = same day)
        switch (remind){
            // Values other than 0, 1, 3 and 7 match no box and are ignored.
            case 0:
                // setChecked fires the box's change listener whenever the state actually changes,
                // so this also reaches toggleRemind and logs an analytics event.
                sameDayBox.setChecked(isChecked);
                break;
            case 1:
                oneDayBox.setChecked(isChecked);
                break;
            case 3:
                threeDaysBox.setChecked(isChecked);
                break;
            case 7:
                sevenDaysBox.setChecked(isChecked);
                break;
        }
    }

    @Override
    public void setElapsedDaysText(String text) {
        elapsedDaysText.setText(text);
    }

    @Override
    public void setAgeText(String age) {
        ageText.setText(age);
    }

    @Override
    public void setNameText(String name) {
        nameEdit.setText(name);
        // Puts the cursor after the last character of the filled-in name.
        nameEdit.setSelection(name.length());
    }

}
