/*
 * Screen for querying HuangliDao for days in a date range that match a keyword, with typeIndex 0
 * for the 宜 list and any other value for the 忌 list. onCreate runs initViews, which loads the
 * string arrays, sets the default indexes and a range from today to 30 days ahead, and builds the
 * dialog. It then runs setupResultList, which calls loadResults to query, merge, sort and show the
 * days. The start and end fields, the indexes and keyword are shared with listener classes built
 * from this activity. The list adapter reads results and resultCount straight from the activity.
 */
package com.sollerix.coco;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.dialog.picker.DatePicker;
import com.sollerix.huangli.data.AlmanacPicker;
import com.sollerix.huangli.data.HuangliDao;
import com.sollerix.huangli.data.HuangliDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HuangliJiRiQuery extends BaseActivity {
    TextView startDateText;
    TextView endDateText;
    TextView titleText;

    /**
     * Built in initViews with a message and a positive button; it is not shown here.
     */
    public CustomDialog pickerDialog;

    private String dayType;
    private String[] dayTypes;

    String keyword;
    private String[] keywords;

    private TextView statusText;
    private TextView countText;
    private TextView emptyText;

    private List<HuangliDay> results;
    /**
     * Drives CalendarAdapter.getCount. It is set only in loadResults, to the results size, or to 0
     * when results is null.
     */
    private int resultCount = 0;

    /**
     * Month fields use Calendar's 0-based months, so they pass straight to Calendar.set;
     * formatDate adds 1 for display.
     */
    int startYear;
    int startMonth;
    int startDay;

    int endYear;
    int endMonth;
    int endDay;

    ListView resultList;

    private RelativeLayout firstTypeLayout;
    private RelativeLayout secondTypeLayout;
    private RelativeLayout thirdTypeLayout;

    /**
     * typeIndex picks an entry of dayTypes and keywordIndex an entry of keywords. initViews resets
     * them to 0 and 2 once the arrays are loaded.
     */
    int typeIndex = 0;
    int keywordIndex = 2;

    /**
     * Placeholders. initViews overwrites entries 0 and 1 with today's date, and setupResultList
     * and loadResults set entry 2 to dayType(keyword).
     */
    String[] titles = new String[]{"xingqi 2", "xingqi 2", "yi(jiaqu)"};



    /**
     * Must be called after typeIndex or keywordIndex changes. The keyword is the part of the
     * option before the first ':', so "A:B" gives "A".
     */
    final void updateKeyword() {
        dayType = dayTypes[typeIndex];
        keyword = keywords[keywordIndex].split(":")[0];
    }

    /**
     * The picker opens on the current indexes; AlmanacPickerListener receives its result.
     */
    public void showTypePicker() {
        AlmanacPicker picker = new AlmanacPicker(this, typeIndex,
                                          keywordIndex);
        picker.setListener(new AlmanacPickerListener(this));
        picker.show();
    }

    /**
     * These three listeners are created along with the activity and hold a reference to it.
     */
    View.OnClickListener firstTypeClickListener =
            new HuangliQueryTodayClickListener(this);

    View.OnClickListener secondTypeClickListener =
            new HuangliPageClickListener(this);

    View.OnClickListener thirdTypeClickListener =
            new HuangliRefreshClickListener(this);

    /**
     * Must run after setContentView, because every view lookup targets the huangli_jiri_query
     * layout.
     */
    public void initViews() {
        Button titleButton = (Button) findViewById(R.id.actionbar_title_btn);
        titleButton.setText("吉日查询");
        RelativeLayout exitButton = (RelativeLayout) findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(new HuangliQueryCloseClickListener(this));

        dayTypes = getResources().getStringArray(R.array.huangli_day_type);
        keywords = getResources().getStringArray(R.array.almanac_picker_options);

        // Derives dayType and keyword directly. This duplicates updateKeyword, which runs again
        // further down with the same indexes.
        typeIndex = 0;
        keywordIndex = 2;
        dayType = dayTypes[typeIndex];
        keyword = keywords[keywordIndex].split(":")[0];
        emptyText = (TextView) findViewById(R.id.event_empty_text);

        firstTypeLayout = (RelativeLayout) findViewById(R.id.first_type);
        secondTypeLayout = (RelativeLayout) findViewById(R.id.second_type);
        thirdTypeLayout = (RelativeLayout) findViewById(R.id.third_type);
        firstTypeLayout.setOnClickListener(firstTypeClickListener);
        secondTypeLayout.setOnClickListener(secondTypeClickListener);
        thirdTypeLayout.setOnClickListener(thirdTypeClickListener);

        startDateText = (TextView) findViewById(R.id.first_row);
        endDateText = (TextView) findViewById(R.id.second_row);
        titleText = (TextView) findViewById(R.id.tv_index_title);

        // With the defaults just set, typeIndex is 0, so this branch always picks the 宜 form here.
        if (typeIndex == 0)
            titleText.setText("宜(" + keyword + ")");
        else
            titleText.setText("忌(" + keyword + ")");

        statusText = (TextView) findViewById(R.id.dayStatusText);
        countText = (TextView) findViewById(R.id.status_count1);

        resultList = (ListView) findViewById(R.id.resultList);

        resultList.setSelector(R.drawable.alpha50_list_item_bg);

        CustomDialog.Builder builder = new CustomDialog.Builder(this);

        builder.setMessage(getString(R.string.coco_hongbao_statistcs_all));
        builder.setPositiveButton(getString(R.string.title_services_submit),
                                    new HuangliDatePickDialogListener(this));

        pickerDialog = builder.create();

        // The start date is today. End fields are first set to today, then replaced by the date 30
        // days ahead.
        Calendar now = Calendar.getInstance();

        startYear = now.get(Calendar.YEAR);
        startMonth = now.get(Calendar.MONTH);
        startDay = now.get(Calendar.DAY_OF_MONTH);

        endYear = now.get(Calendar.YEAR);
        endMonth = now.get(Calendar.MONTH);
        endDay = now.get(Calendar.DAY_OF_MONTH);
        // Calendar.add rolls over month and year, so a start near the end of a month gives an end
        // in the next month.
        Calendar newDate = Calendar.getInstance();
        newDate.add(Calendar.DAY_OF_MONTH, 30);

        endYear = newDate.get(Calendar.YEAR);
        endMonth = newDate.get(Calendar.MONTH);
        endDay = newDate.get(Calendar.DAY_OF_MONTH);
        String date = formatDate(now);

        // formatDate(now) gives year-month-day with a 1-based month and no zero padding.
        titles[0] = date;
        titles[1] = date;
        updateKeyword();

        startDateText.setText(formatDate(startYear, startMonth, startDay) + " " + formatWeekDay(startYear, startMonth, startDay));
        endDateText.setText(formatDate(endYear, endMonth, endDay) + " " + formatWeekDay(endYear, endMonth, endDay));
    }

    /**
     * Resets results to an empty list before the first query, so the adapter never sees null while
     * resultCount is 0.
     */
    public void setupResultList() {
        titles[2] = dayType + "(" + keyword + ")";
        results = new ArrayList<>();

        resultList.setAdapter(new CalendarAdapter(this));
        loadResults();
    }

    /**
     * Runs one HuangliDao query over the current range and type, then updates the status text, the
     * count and the visibility of the list and the empty view.
     */
    public void loadResults() {
        HuangliDao dao = new HuangliDao();

        // For the keyword 嫁娶, days matching 结婚 are merged in as well.
        if (keyword != null && keyword.equals("嫁娶")) {
            this.results = dao.searchDays(this.typeIndex, this, this.keyword,
                    this.startDay, this.startMonth, this.startYear, this.endDay,
                    this.endMonth, this.endYear);
            List<HuangliDay> jieHunList = dao.searchDays(this.typeIndex,
                    this, "结婚", this.startDay, this.startMonth, this.startYear,
                    this.endDay, this.endMonth, this.endYear);
            // A day is added only if no entry in results has the same getDay value. Because
            // results grows inside the loop, repeats within the second list are skipped too.
            for (HuangliDay day : jieHunList) {
                boolean isExist = false;
                for (HuangliDay d : this.results) {
                    if (d.getDay() == day.getDay()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    this.results.add(day);
                }
            }


        } else {
            this.results = dao.searchDays(this.typeIndex, this, this.keyword,
                                          this.startDay, this.startMonth, this.startYear, this.endDay, this.endMonth,
                                          this.endYear);
        }

        // Keeps the third title in step with the current type and keyword.
        this.titles[2] = (this.dayType + "(" + this.keyword + ")");
        // A null result counts as zero days. Otherwise the list is sorted with
        // HuangliDateComparator before counting.
        if (this.results != null) {
            Collections.sort(this.results, new HuangliDateComparator(this));
            this.resultCount = this.results.size();
        } else {
            this.resultCount = 0;
        }

        if (this.typeIndex == 0) {
            this.statusText.setText("宜(" + this.keyword + ")");
            this.statusText.setTextColor(Color.parseColor("#327E6C"));
        } else {
            this.statusText.setText("忌(" + this.keyword + ")");
            this.statusText.setTextColor(Color.parseColor("#E51616"));
        }

        // The count text is two string resources around the number, for example part1 + 5 + part2.
        this.countText.setText(getString(R.string.result_part1) + this.resultCount + getString(R.string.huangli_result_list_part2));

        // A new adapter is attached on each non-empty load, and row taps go to
        // HuangliQueryItemClickListener.
        if (this.resultCount > 0) {
            this.resultList.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
            this.resultList.setAdapter(new CalendarAdapter(this));
            this.resultList.setOnItemClickListener(new HuangliQueryItemClickListener(this));
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            this.resultList.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huangli_jiri_query);

        initViews();
        setupResultList();
    }

    boolean lunarMode = true;

    /**
     * which is 0 for the start date and 1 for the end date; any other value shows nothing. Each
     * picker opens on the stored fields, with lunarMode passed through.
     */
    final void showDatePicker(final int which) {
        switch (which) {
            case 0:
                DatePicker picker = new DatePicker(this, lunarMode,
                                                   startYear, startMonth, startDay);
                picker.setOnConfirmListener(new DatePickListener(this));
                picker.show();
                break;
            case 1:
                DatePicker endPicker = new DatePicker(this, lunarMode,
                                                      endYear, endMonth, endDay);
                endPicker.setOnConfirmListener(new HuangliDatePickerListener(this));
                endPicker.show();
                break;
        }
    }

    /**
     * The month is shifted to 1-based and nothing is zero-padded, so month index 0, day 5 shows as
     * "-1-5" after the year.
     */
    private String formatDate(Calendar calendar) {
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
    }

    /**
     * Joins LunarDate's text and the week name for DAY_OF_WEEK, separated by a space.
     */
    private String formatWeekDay(Calendar calendar) {
        final LunarDate date = new LunarDate(calendar);
        return date.getLunarText()
               + " "
               + DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Calendar.set keeps the current time of day and treats month as 0-based. Out-of-range days
     * roll over under Calendar's default lenient mode.
     */
    final String formatDate(final int year, final int month, final int day) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return formatDate(calendar);
    }

    final String formatWeekDay(final int year, final int month, final int day) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return formatWeekDay(calendar);
    }

    /**
     * Non-static inner adapter that reads the activity's results and resultCount on every call.
     */
    private class CalendarAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public CalendarAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Returns resultCount, not results.size(), so the two must agree; loadResults sets both
         * together.
         */
        public int getCount() {
            return HuangliJiRiQuery.this.resultCount;
        }

        public HuangliDay getItem(int position) {

            return HuangliJiRiQuery.this.results != null ? HuangliJiRiQuery.this.results
                    .get(position) : null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are inflated once and reuse their ViewHolder through the view tag.
         */
        public View getView(int position, View mConvertView, ViewGroup parent) {
            ViewHolder vh = null;
            View convertView = mConvertView;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.huangli_jiri_result_row, null);
                vh = new ViewHolder();
                vh.dateText = ((TextView) convertView.findViewById(R.id.date));
                vh.countText = ((TextView) convertView.findViewById(R.id.remarks));
                vh.rowLayout = ((RelativeLayout) convertView.findViewById(R.id.row_layout));
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // An empty list leaves a recycled row showing its old text.
            if (HuangliJiRiQuery.this.results.size() != 0) {
                HuangliDay day = getItem(position);
                if (day != null) {
                    // getDay packs the date as YYYYMMDD: date/10000 gives YYYY, (date%10000)/100
                    // gives the 1-based MM, and date%100 gives DD. MM is shifted back for
                    // Calendar.set.
                    int date = day.getDay();
                    int year = date / 10000;
                    int month = (date % 10000) / 100;
                    int d = (date % 10000) % 100;
                    String time = year + "-" + DateUtil.padTwoDigits(month) + "-" + DateUtil.padTwoDigits(d);
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month - 1, d);
                    LunarDate lunarDate = new LunarDate(calendar);
                    time += "      " + lunarDate.getLunarText();
                    time += "           " + DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
                    Calendar today = Calendar.getInstance();
                    // Both indexes count whole days since the epoch in UTC. Both calendars carry
                    // the current time of day, so the gap is whole days.
                    long eventIndex = calendar.getTimeInMillis() / 86400000L;
                    long todayIndex = today.getTimeInMillis() / 86400000L;
                    // value is the day gap minus 1: same day gives -1, the next day gives 0, and 3
                    // days ahead gives 2.
                    long value = eventIndex - todayIndex - 1L;

                    // The same day shows the today label on a highlighted background.
                    if (value == -1L) {
                        vh.countText.setText(getString(R.string.today));
                        vh.rowLayout.setBackgroundColor(Color.parseColor("#fefaf0"));
                    } else if (value == 0L) {
                        vh.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        vh.countText.setText("1" + HuangliJiRiQuery.this.getString(R.string.day));

                    } else if (value < -1L) {
                        vh.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        vh.countText.setText(Math.abs(value + 1L) + HuangliJiRiQuery.this.getString(R.string.day_before));

                    } else if (value < 365L) {
                        vh.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        vh.countText.setText(value + 1L + HuangliJiRiQuery.this.getString(R.string.day));

                    } else {
                        vh.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        // Long division already truncates, so value 399 (400 days ahead) shows 1
                        // with the unit label.
                        vh.countText.setText((int) Math.floor(value / 365L) + HuangliJiRiQuery.this.getString(R.string.unit));

                    }
                    vh.dateText.setText(time);
                }

            }

            return convertView;
        }

        class ViewHolder {
            TextView dateText;
            TextView countText;
            RelativeLayout rowLayout;
        }
    }
}
