package app.event.model;

/**
 * One birthday as the import screens carry it: name, sex, date (month 0-based), whether the
 * date is lunar, and the import list's selection and duplicate marks.
 */
public class BirthdayRecord {
    public String name;
    public int sex;
    public int year;
    public int month;
    public int day;
    public int visibility;
    public boolean lunar;
    public boolean isLunar;
    public boolean selected;
    public boolean checked;
    public boolean duplicate;
    public boolean isDuplicated;
}
