/*
 * Shows a five-day weather detail screen for one city, read from WeatherRepository's stored map using
 * the city code passed in the launching intent. onCreate reads the extras, then calls
 * populateWeather, setupButtons and bindUpdateTime in that order. populateWeather fills the
 * current-conditions block, places each forecast into one of five day slots by its day offset from
 * today, and feeds per-day high and low values to the TrendView. bindUpdateTime reads the
 * weatherSet field that populateWeather stored. Slots with no forecast are filled with weekday and
 * date labels and a no-data marker.
 */
package com.sollerix.coco.weather;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.view.TrendView;
import com.sollerix.coco.weather.entities.WeatherCurrentCondition;
import com.sollerix.coco.weather.entities.WeatherForecastCondition;
import com.sollerix.coco.weather.entities.WeatherIconResources;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeatherDetail extends BaseActivity {
    /**
     * Stays null unless the intent carries a "city" extra; onCreate then skips all population.
     */
    String cityCode = null;
    /**
     * Display name from the "cityname" extra; setupButtons drops its last two characters to build
     * the title.
     */
    String cityName;
    /**
     * Set by populateWeather and later read by getUpdateDate, so population has to come before
     * bindUpdateTime.
     */
    WeatherSet weatherSet;
    /**
     * Holds the last filler slot's summary view written in the fill pass of populateWeather;
     * nothing else reads it.
     */
    TextView tv1;
    /**
     * Same as tv1, but for the last filler slot's range view.
     */
    TextView temRange;
    /**
     * Same as tv1, but for the last filler slot's condition view.
     */
    TextView condRange;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Android requires window features to be requested before setContentView adds the content,
        // so this call has to stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.weather_detail);

        // Both extras are optional; a missing intent, bundle or "city" key leaves cityCode null
        // and the screen unpopulated.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                cityCode = data.getString("city");
                cityName = data.getString("cityname");
            }
        }

        // The three calls run in order because bindUpdateTime formats weatherSet's update time,
        // and weatherSet is only assigned inside populateWeather.
        if (cityCode != null) {
            populateWeather();
            setupButtons();
            if (weatherSet != null) {
                bindUpdateTime();
            }
        }
    }

    /**
     * Results go straight into views: the current block, the five day slots chosen by day offset,
     * and the trend chart. Any slots not reached are then filled with date labels only.
     */
    final void populateWeather() {
        weatherSet = WeatherRepository.loadWeatherMap(this).get(cityCode);
        // Slot ids indexed by day offset: index 0 is today and index 4 is four days ahead.
        int[] weekDayTextId = new int[]{
                R.id.weather_detail_weekday1,
                R.id.weather_detail_weekday2,
                R.id.weather_detail_weekday3,
                R.id.weather_detail_weekday4,
                R.id.weather_detail_weekday5

        };
        // Per-slot high and low values for the trend chart; slots that are never written stay 0.
        int[] maxTems = new int[5];
        int[] minTems = new int[5];
        // Counts forecasts that landed in a slot; the fill pass after the loop runs while it is
        // below 5 and covers every slot not marked in filled.
        int cnt = 0;
        boolean[] filled = new boolean[5];
        // Today truncated to midnight, so the subtraction below counts whole days no matter what
        // time of day the screen opens.
        Calendar calendarToday = Calendar.getInstance(); // 今天
        calendarToday.setTime(Calendar.getInstance().getTime());
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);

        TextView temperatureTextView = (TextView) findViewById(R.id.weather_detail_current_temperature);
        TextView weatherTextView = (TextView) findViewById(R.id.weather_detail_current_weather);
        TextView airAndWind = (TextView) findViewById(R.id.weather_detail_current_airandwind);
        // With no weather set or an empty forecast list, nothing is written and the views keep
        // their layout defaults.
        if (weatherSet == null || weatherSet.getWeatherForecastConditionsSize() == 0) {
            return;
        }

        WeatherCurrentCondition current = weatherSet.getWeatherCurrentCondition();
        Calendar calendar = Calendar.getInstance();
        // With no current condition, the temperature and air/wind lines are blanked and the
        // condition line shows the no-data string.
        if (current == null) {
            weatherTextView.setText(getResources().getString(R.string.no_data));
            temperatureTextView.setText("");
            airAndWind.setText("");
        } else {

            // The temperature uses the bundled weather.ttf font, and the ℃ sign is replaced by an
            // apostrophe before display in that font.
            Typeface typefaceTemperatrue = Typeface.createFromAsset(getAssets(), "fonts/weather.ttf");
            temperatureTextView.setTypeface(typefaceTemperatrue);
            temperatureTextView.setText(current.getTemperature().replace("℃", "\'"));
            weatherTextView.setText(current.getCondition());
            // The air/wind line is blank when the condition reports none. It shows the no-data
            // string when the text is empty or the condition's day of month differs from today's.
            if (!current.getHasPM()) {
                airAndWind.setText("");
            } else {
                String airAndWindDesc = current.getConditionDetail();
                // Only the day of month is compared, so a stored reading is treated as stale once
                // the date has changed.
                if (airAndWindDesc == null || airAndWindDesc.equals("") || current.getDate() != calendar.getTime().getDate()) {
                    airAndWind.setText(getResources().getString(R.string.air_wind) + "  " + getResources().getString(R.string.no_data));
                } else
                    airAndWind.setText(getResources().getString(R.string.air_wind) + "  " + airAndWindDesc);
            }

        }

        // Separate day cursor, moved forward once per forecast that lands in a slot. It supplies
        // the weekday only when a forecast entry is null.
        Calendar tempCal = Calendar.getInstance();
        int count = weatherSet.getWeatherForecastConditionsSize();
        for (int i = 0; i < count; i++) {
            // Each entry is read by its index in the forecast list.
            WeatherForecastCondition weatherForecastCondition = weatherSet.getWeatherForecastConditionsAt(i);
            int dt;
            Calendar cal = Calendar.getInstance();
            if (null == weatherForecastCondition) {
                cal.setTime(tempCal.getTime());
            } else {
                cal.setTime(weatherForecastCondition.getDate());
            }

            // Both dates are at midnight, so the difference rounds to a whole number of days. For
            // example, a forecast two days ahead gives 172800000 / 86400000 = 2 and fills
            // weekday3.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            dt = (int) Math.round((cal.getTimeInMillis() - calendarToday.getTimeInMillis()) / (1000.0 * 3600 * 24));
            // Only offsets 0 to 4 have a slot; forecasts from earlier days or five or more days
            // ahead are skipped here.
            if (dt >= 0 && dt < 5) {
                cnt++;
                filled[dt] = true;
                View weatherDetailDay = findViewById(weekDayTextId[dt]);

                TextView weekday = (TextView) weatherDetailDay.findViewById(R.id.list_detai_day_weekday);
                TextView date = (TextView) weatherDetailDay.findViewById(R.id.item_content);
                // Offset 0 is labelled with the today string in highlight colour and offset 1 with
                // the tomorrow string. Later days use the forecast's own weekday text. All three
                // show month/day, with Calendar.MONTH shifted by one because it counts from 0.
                if (dt == 0) {
                    weekday.setText(getString(R.string.today));
                    weekday.setTextColor(Color.parseColor("#ffd200"));
                    date.setText(cal.get(Calendar.MONTH) + 1 + "/" + DateUtil.padTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));

                } else if (dt == 1) {
                    weekday.setText(getString(R.string.tomorrow));
                    date.setText(cal.get(Calendar.MONTH) + 1 + "/" + DateUtil.padTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));
                } else {
                    if (weatherForecastCondition != null) {
                        weekday.setText(weatherForecastCondition.getDayofWeek());
                    } else {
                        weekday.setText(DateUtil.getWeekName(tempCal.get(Calendar.DAY_OF_WEEK)));
                    }

                    date.setText(cal.get(Calendar.MONTH) + 1 + "/" + DateUtil.padTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));
                }


                tempCal.add(Calendar.DATE, 1);
                // A null entry keeps only its labels; later forecasts and the fill pass still run.
                if (null == weatherForecastCondition || weatherForecastCondition.equals("")) {
                    continue;
                } else {
                    // Starts empty so that a missing or empty range description reaches the
                    // no-data branches below with temp.length of 0.
                    String[] temp = new String[0];
                    String maxMinTem = weatherForecastCondition.getWindCondition();
                    if ((maxMinTem != null) && !maxMinTem.equals("")) {
                        // The branches are checked in order and the first match wins. A
                        // description holding both "-" and the gasol string before the degree
                        // symbol is split on "-", not on gasol. When the degree symbol comes after
                        // the separator, everything from its last occurrence onward is cut off
                        // before splitting. When it comes first, the whole string is split.
                        if (maxMinTem.contains("-") && maxMinTem.contains(getString(R.string.gasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf("-") < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            temp = maxMinTem.substring(0, maxMinTem.lastIndexOf(getString(R.string.degree_symbol))).split("-");
                        } else if (maxMinTem.contains(getString(R.string.gasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.gasol)) < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            temp = maxMinTem.substring(0, maxMinTem.lastIndexOf(getString(R.string.degree_symbol))).split(getString(R.string.gasol));
                        } else if (maxMinTem.contains(getString(R.string.gasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf(getString(R.string.gasol))) {
                            temp = maxMinTem.split(getString(R.string.gasol));
                        } else if (maxMinTem.contains(getString(R.string.lasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.lasol)) < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            temp = maxMinTem.substring(0, maxMinTem.lastIndexOf(getString(R.string.degree_symbol))).split(getString(R.string.lasol));
                        } else if (maxMinTem.contains(getString(R.string.lasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf(getString(R.string.lasol))) {
                            temp = maxMinTem.split(getString(R.string.lasol));
                        } else if (maxMinTem.contains("-") && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf("-") < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            temp = maxMinTem.substring(0, maxMinTem.lastIndexOf(getString(R.string.degree_symbol))).split("-");
                        } else if (maxMinTem.contains("-") && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf("-")) {
                            temp = maxMinTem.split("-");
                        } else if (maxMinTem.contains(getString(R.string.gasol))) {
                            temp = maxMinTem.split(getString(R.string.gasol));
                        } else if (maxMinTem.contains(getString(R.string.lasol))) {
                            temp = maxMinTem.split(getString(R.string.lasol));
                        } else if (maxMinTem.contains("-")) {
                            temp = maxMinTem.split("-");
                        } else {
                            temp = maxMinTem.split(" ");
                        }

                    }

                    // The condition text is the part before the separator, and any trailing
                    // degree-symbol suffix is cut off.
                    TextView condition = (TextView) weatherDetailDay.findViewById(R.id.item_subject);
                    if (temp.length > 0 && maxMinTem != null && !maxMinTem.equals("")) {
                        // This chain repeats the separator tests of the split chain, so each
                        // format takes its text from the same position it was split at.
                        if (maxMinTem.contains("-") && maxMinTem.contains(getString(R.string.gasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf("-") < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            // In the "-" formats the trailing digits of temp[0] are dropped from the
                            // condition text and shown in the range instead. For "Sunny5-12"
                            // followed by the degree symbol, temp is ["Sunny5", "12"], the subject
                            // is "Sunny" and the range becomes "5-12".
                            String subject = temp[0].substring(0, lowStart(temp[0]));
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains(getString(R.string.gasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.gasol)) < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            String subject = temp[0];
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains(getString(R.string.gasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf(getString(R.string.gasol))) {
                            String subject = temp[0];
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains(getString(R.string.lasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.lasol)) < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            String subject = temp[0];
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains(getString(R.string.lasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf(getString(R.string.lasol))) {
                            String subject = temp[0];
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains(getString(R.string.lasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf(getString(R.string.lasol))) {
                            String subject = temp[0];
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains("-") && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf("-") < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            String subject = temp[0].substring(0, lowStart(temp[0]));
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains("-") && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf("-")) {
                            String subject = temp[0].substring(0, lowStart(temp[0]));
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains(getString(R.string.gasol))) {
                            String subject = temp[0];
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains(getString(R.string.lasol))) {
                            String subject = temp[0];
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else if (maxMinTem.contains("-")) {
                            String subject = temp[0].substring(0, lowStart(temp[0]));
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        } else {
                            String subject = temp[0];
                            if(subject.contains(getString(R.string.degree_symbol))){
                                subject=subject.substring(0,subject.lastIndexOf(getString(R.string.degree_symbol)));
                            }
                            condition.setText(subject);
                        }
                    } else {
                        // A description that is missing or gives no parts shows the no-data string
                        // as the condition.
                        condition.setText(getString(R.string.no_data));
                    }

                    // The range view needs a second part. Gasol formats prefix it with "<", lasol
                    // formats with ">", and "-" formats rebuild low-high from the trailing digits
                    // of temp[0]. Every branch removes the negative_degree_symbol string from
                    // temp[1].
                    TextView minTemperature = (TextView) weatherDetailDay.findViewById(R.id.list_detai_day_mindt);
                    if (temp.length > 1 && maxMinTem != null && !maxMinTem.equals("")) {
                        if (maxMinTem.contains(getString(R.string.gasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.gasol)) < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            minTemperature.setText("<"+temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else if (maxMinTem.contains(getString(R.string.gasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf(getString(R.string.gasol))) {
                            minTemperature.setText("<"+temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else if (maxMinTem.contains(getString(R.string.lasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.lasol)) < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            minTemperature.setText(">"+temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else if (maxMinTem.contains(getString(R.string.lasol)) && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf(getString(R.string.lasol))) {
                            minTemperature.setText(">"+temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else if (maxMinTem.contains("-") && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf("-") < maxMinTem.indexOf(getString(R.string.degree_symbol))) {
                            // The trailing digits of temp[0] are carried over as the low value.
                            minTemperature.setText(temp[0].substring(lowStart(temp[0])) + "-" + temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else if (maxMinTem.contains("-") && maxMinTem.contains(getString(R.string.degree_symbol))
                                && maxMinTem.indexOf(getString(R.string.degree_symbol)) < maxMinTem.indexOf("-")) {
                            minTemperature.setText(temp[0].substring(lowStart(temp[0])) + "-" + temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else if (maxMinTem.contains(getString(R.string.gasol))) {
                            minTemperature.setText("<"+temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else if (maxMinTem.contains(getString(R.string.lasol))) {
                            minTemperature.setText(">"+temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else if (maxMinTem.contains("-")) {
                            minTemperature.setText(temp[0].substring(lowStart(temp[0])) + "-" + temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        } else {
                            minTemperature.setText(temp[1].replace(getString(R.string.negative_degree_symbol), ""));
                        }
                    } else {
                        // With fewer than two parts, the range shows "0" when the only part equals
                        // the negative_symbols string and "<3" in every other case. With no parts
                        // at all it shows weather_no_data.
                        if (temp.length > 0) {
                            if (temp[0].equals(getString(R.string.negative_symbols))) {
                                minTemperature.setText("0");
                            } else if (temp[0].equals(getString(R.string.positive_symbols))) {
                                minTemperature.setText("<3");
                            } else {
                                minTemperature.setText("<3");
                            }
                        } else {
                            minTemperature.setText(R.string.weather_no_data);
                        }
                    }


                    TextView mostTemperature = (TextView) weatherDetailDay.findViewById(R.id.list_detai_day_maxdt);
                    // The forecast summary goes in the view with the maxdt id, and the icon comes
                    // from WeatherIconResources mapping the integer icon code. Integer.parseInt throws
                    // NumberFormatException on a non-numeric code.
                    mostTemperature.setText(weatherForecastCondition.getCondition());
                    ImageView conditionPic = (ImageView) weatherDetailDay.findViewById(R.id.list_detai_day_picture);
                    conditionPic.setImageResource(WeatherIconResources.getIconSmallResId(Integer.parseInt(weatherForecastCondition.getIconName())));
                    String[] max_min ;
                    // Chart values come from a "~"-separated temperature range with ℃ removed.
                    // Math.max and Math.min make the order of the two numbers irrelevant, so
                    // "20℃~10℃" gives a high of 20 and a low of 10. Text left after removing ℃
                    // must parse as an int, or parseInt throws.
                    if (weatherForecastCondition.getTemperature().contains("~")) {
                        max_min = weatherForecastCondition.getTemperature().split("~");
                    }else{
                        max_min = null;
                    }
                    if (max_min != null && max_min.length > 1) {
                        int max_temp1 = Integer.parseInt(max_min[0].replace("℃", ""));
                        int min_temp2 = Integer.parseInt(max_min[1].replace("℃", ""));
                        maxTems[dt] = Math.max(max_temp1, min_temp2);
                        minTems[dt] = Math.min(max_temp1, min_temp2);
                    } else {
                        // Without a "~" range, the slot is charted with a high of 10 and a low of
                        // 0.
                        maxTems[dt] = Math.max(0, 10);
                        minTems[dt] = Math.min(0, 10);
                    }
                    // The chart is updated with the full arrays after every placed forecast, so it
                    // always shows every slot filled so far.
                    TrendView trendView = (TrendView) findViewById(R.id.weather_trend_view);
                    trendView.setTemperatures(maxTems, minTems);
                }
            }else if(dt<0&&-dt<5){

                // A forecast one to four days in the past writes zero high and low values and
                // refreshes the chart; it gets no slot labels.
                if (i < 5 && !filled[i]) {
                    maxTems[i] = Math.max(0, 0);
                    minTems[i] = Math.min(0, 0);
                }
                TrendView trendView = (TrendView) findViewById(R.id.weather_trend_view);
                trendView.setTemperatures(maxTems, minTems);

            }
        }

        // The fill pass covers every slot that received no forecast, labelling slot k with the
        // date k days after today.
        RelativeLayout weatherDetailLayoutTime = (RelativeLayout) findViewById(R.id.weatherdetaillayout_time);
        if (cnt < 5) {
            Calendar cal = Calendar.getInstance();
            for (int k = 0; k < 5; k++) {
                if (filled[k]) {
                    cal.add(Calendar.DATE, 1);
                    continue;
                }
                View weatherDetailDay = findViewById(weekDayTextId[k]);
                TextView weekday = (TextView) weatherDetailDay.findViewById(R.id.list_detai_day_weekday);
                TextView date = (TextView) weatherDetailDay.findViewById(R.id.item_content);
                // Filler slots have no forecast data: the range and summary are blank, the
                // condition shows weather_no_data, and image resource 0 clears the icon.
                weekday.setText(DateUtil.getWeekName(cal.get(Calendar.DAY_OF_WEEK)));
                date.setText(cal.get(Calendar.MONTH) + 1 + "/" + DateUtil.padTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));
                cal.add(Calendar.DATE, 1);

                temRange = (TextView) weatherDetailDay.findViewById(R.id.list_detai_day_mindt);
                condRange = (TextView) weatherDetailDay.findViewById(R.id.item_subject);
                tv1 = (TextView) weatherDetailDay.findViewById(R.id.list_detai_day_maxdt);
                temRange.setText("");
                condRange.setText(getString(R.string.weather_no_data));
                tv1.setText("");
                ImageView conditionPic = (ImageView) weatherDetailDay.findViewById(R.id.list_detai_day_picture);
                conditionPic.setImageResource(0);
            }
            if(cnt<6) {
                // The time overlay is sized to cover the unfilled slots, one fifth of the screen
                // width each. On a 1080-pixel-wide screen with cnt = 3 that is 216 × 2 = 432
                // pixels, aligned right with a 100-pixel bottom margin.
                int width = getResources().getDisplayMetrics().widthPixels / 5;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.width = width * (5 - cnt);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.setMargins(0, 0, 0, 100);
                weatherDetailLayoutTime.setLayoutParams(layoutParams);
            }
            // The overlay ends up GONE in both branches, so the sizing above has no visible effect
            // while it stays hidden.
            weatherDetailLayoutTime.setVisibility(View.GONE);
        } else {
            weatherDetailLayoutTime.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the last update time as HH:mm next to the up arrow. Depends on weatherSet having been
     * set by populateWeather, since getUpdateDate reads it.
     */
    private void bindUpdateTime() {
        RelativeLayout weatherDetailUpdateTime = (RelativeLayout) findViewById(R.id.weather_detail_update_time);
        ImageView weatherDetailUpdateView = (ImageView) findViewById(R.id.weather_detail_update_picture);
        int pic = R.drawable.up;
        weatherDetailUpdateView.setBackgroundResource(pic);
        TextView weatherDetailUpdateTimeShow = (TextView) findViewById(R.id.weather_detail_update_time_show);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        weatherDetailUpdateTimeShow.setText(getString(R.string.last_update) + "  " + sdf.format(getUpdateDate()));
        // The listener gets the arrow and the label so it can change them when the row is tapped.
        weatherDetailUpdateTime.setOnClickListener(new TimeClickListener(this, weatherDetailUpdateView, weatherDetailUpdateTimeShow));
    }

    /**
     * The update time is stored as a string of whole seconds and multiplied by 1000 for Date's
     * millisecond constructor; "60" becomes 60000 ms. Long.parseLong throws on a null or
     * non-numeric value.
     */
    @SuppressLint("SimpleDateFormat")
    final Date getUpdateDate() {
        return new Date(Long.parseLong(weatherSet.getForecast_date()) * 1000L);
    }

    /**
     * Index where the trailing low value of s begins: its last character plus any digits before it.
     */
    private static int lowStart(String s) {
        int i = s.length() - 1;
        while (i > 0 && Character.isDigit(s.charAt(i - 1))) {
            i--;
        }
        return i;
    }

    /**
     * Hides sharing, wires the back button to ButtonClickListener, and titles the screen with the
     * city name.
     */
    private void setupButtons() {
        Button share = (Button) findViewById(R.id.share_button);
        share.setVisibility(View.GONE);

        Button back = (Button) findViewById(R.id.back_btn);
        back.setOnClickListener(new ButtonClickListener(this));

        Button title = (Button) findViewById(R.id.title_btn);
        // This local shadows the cityCode field, leaving the field unchanged. It holds cityName
        // without its last two characters, so "ABCDE" yields "ABC". A null cityName or one shorter
        // than two characters throws here.
        String cityCode = cityName.substring(0, cityName.length() - 2);
        title.setText(cityCode + getString(R.string.weather_title));

    }

}
