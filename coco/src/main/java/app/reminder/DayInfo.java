/*
 * Holds one day's type letter, its date and the tip text shown for it.
 */
package app.reminder;

import java.util.Calendar;

/*
* 保存日期和该天的类型
*
* S代表安全期
* D代表危险期
* Y代表例假期
* P代表排卵期
* */
public class DayInfo {

    public String type;
    public Calendar date;
    public String tip;

}
