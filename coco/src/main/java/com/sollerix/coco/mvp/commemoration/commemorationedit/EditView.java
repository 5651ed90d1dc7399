/*
 * Calls the edit presenter makes on its screen to show the dates, name, age, elapsed days,
 * reminder checkboxes and delete visibility. The activity's setRemindChecked handles remind types
 * 0, 1, 3 and 7 and ignores any others.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

interface EditView {
    void closeView();

    void setDeleteVisible(boolean visible);

    void showToast(String toastText);

    void showDatePicker(boolean isLunarCalender, int generalYearOfTimePick, int generalMonthOfYearOfTimePick, int generalDayOfTimePick);

    void setSolarDateText(String dateText);

    void setLunarDateText(String dateText);

    void setTitleText(String text);

    void setRemindChecked(int remindType, boolean isChecked);

    void setElapsedDaysText(String text);

    void setAgeText(String text);

    void setNameText(String name);
}
