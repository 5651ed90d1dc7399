/*
 * Builds one page of the weather screen for a single city. The constructor inflates the layout;
 * only when the WeatherSet has forecast entries does it attach the layout, prepare image options
 * and bind the views. Binding fills the current conditions, picks a background photo from the icon
 * code, places each forecast in one of five day slots by its distance from today's midnight, and
 * feeds high and low temperatures to the trend view. Unused slots get dates only. initViews sets
 * up the refresh icon, status time and click-to-refresh container; the listeners it installs read
 * this page's context, refreshIcon and weatherSet fields.
 */
package com.sollerix.coco.weather.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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

public class WeatherPageView extends FrameLayout {
    // 天气图标编号，按背景图分组
    String sunnyCodes = ",0,1,18,";
    String cloudyCodes = ",2,";
    String hazeCodes = ",32,";
    String snowCodes = ",13,14,15,16,17,26,27,28,";
    String rainCodes = ",3,4,5,6,7,8,9,10,11,12,19,21,22,23,24,25,";
    String duststormCodes = ",20,29,30,31,";

    TextView statusText;
    RelativeLayout container;

    /**
     * Background photo addresses, one per icon group; bindWeatherViews pairs each group with its
     * address.
     */
    String sunnyImageUrl = "https://www.cdn.example/images/weather/android/qing.jpg";
    String duststormImageUrl = "https://www.cdn.example/images/weather/android/shachen.jpg";
    String hazeImageUrl = "https://www.cdn.example/images/weather/android/wumai.jpg";
    String snowImageUrl = "https://www.cdn.example/images/weather/android/xue.jpg";
    String cloudyImageUrl = "https://www.cdn.example/images/weather/android/yin.jpg";
    String rainImageUrl = "https://www.cdn.example/images/weather/android/yu.jpg";

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    WeatherRepository cache = null;

    /**
     * Assigned only in initViews and read by the refresh listeners and their callbacks, so it
     * stays null until binding has run.
     */
    ImageView refreshIcon;

    /**
     * Becomes the forecast time as HH:mm once initViews runs with forecast data; while empty, the
     * status line ends in two bare spaces.
     */
    String timeText = "";
    Context context;
    WeatherSet weatherSet;

    public WeatherPageView(Context context, WeatherSet weatherSet) {
        super(context);
        this.context = context;
        this.weatherSet = weatherSet;
        this.cache = new WeatherRepository(context);

        View viewInstater = FrameLayout
                .inflate(context, R.layout.weather_page, null);
        RelativeLayout tempContainer = (RelativeLayout) viewInstater;
        // With a null set or no forecasts, the inflated layout is never added and nothing is
        // bound, leaving an empty FrameLayout.
        if (weatherSet != null && weatherSet.getWeatherForecastConditionsSize() != 0) {
            this.addView(tempContainer);
            imageLoader = ImageLoader.getInstance();
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageForEmptyUri(R.drawable.sunny);
            builder.showImageOnFail(R.drawable.sunny);
            displayOptions = builder.build();
            bindWeatherViews();
        }

    }

    /**
     * 动态绑定天气
     */
    private void bindWeatherViews() {
        // Layout ids of the five day slots, indexed by day offset from today, where 0 means today.
        int[] days = new int[] { R.id.weather_layout_day_1, R.id.weather_layout_day_2,
                R.id.weather_layout_day_3, R.id.weather_layout_day_4, R.id.weather_layout_day_5 };
        // Per-slot temperatures handed to the trend view; slots not written stay 0.
        int[] highs = new int[5];
        int[] lows = new int[5];
        boolean[] filled = new boolean[5];
        // tmp is the current time truncated to midnight, and today takes that midnight, so the
        // offsets computed below are whole days.
        Calendar today = Calendar.getInstance();
        Calendar tmp = Calendar.getInstance();
        tmp.setTime(Calendar.getInstance().getTime());
        tmp.set(Calendar.HOUR_OF_DAY, 0);
        tmp.set(Calendar.MINUTE, 0);
        tmp.set(Calendar.SECOND, 0);
        tmp.set(Calendar.MILLISECOND, 0);
        today.setTimeInMillis(tmp.getTimeInMillis());

        ImageView weatherIconBg = (ImageView) this
                .findViewById(R.id.weather_view_center_icon_bg);
        TextView temperatureText = (TextView) this
                .findViewById(R.id.weather_view_center_current_temparature);
        TextView windText = (TextView) this
                .findViewById(R.id.weather_view_center_current_wind);
        TextView weatherDescText = (TextView) this
                .findViewById(R.id.weather_view_center_temp_scale);
        TextView weatherConditionsText = (TextView) this
                .findViewById(R.id.weather_view_center_current_weather_conditions);
        ImageView weatherIcon = (ImageView) this
                .findViewById(R.id.weather_center_icon);
        TextView cityLabel = (TextView) this.findViewById(R.id.weather_city_label);

        RelativeLayout weatherLayoutFailure = (RelativeLayout) this
                .findViewById(R.id.weather_layout_failure);
        RelativeLayout weatherLayoutSuccess = (RelativeLayout) this
                .findViewById(R.id.weather_layout_success);

        // Empty-data branch: hides the forecast area and shows the failure layout, whose click
        // retries through RefreshClickListener.
        if (weatherSet == null
                || weatherSet.getWeatherForecastConditionsSize() <= 0) {
            weatherIconBg.setBackgroundResource(R.drawable.sunny);
            ((RelativeLayout) this.findViewById(R.id.weather_layout_dynamic_create))
                    .setVisibility(View.GONE);
            weatherLayoutSuccess.setVisibility(View.GONE);
            weatherLayoutFailure.setVisibility(View.VISIBLE);

            // 点击失败布局时重新加载天气
            weatherLayoutFailure.setOnClickListener(new RefreshClickListener(this));

            // initViews must run before statusText and container are used, because it is what
            // assigns them.
            initViews();
            statusText.setText(context.getResources().getString(
                    R.string.weather_status_empty)
                    + "  "
                    + timeText);
            container.setGravity(Gravity.CENTER);
            return;
        }

        int size = weatherSet.getWeatherForecastConditionsSize();

        cityLabel.setText(weatherSet.getCityCn());

        WeatherCurrentCondition c = weatherSet.getWeatherCurrentCondition();
        Calendar calendar = Calendar.getInstance();
        if (c != null) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(),
                    "fonts/weather.ttf");
            temperatureText.setTypeface(tf);
            // Uses the weather font and shows the degree sign as an apostrophe, so "25℃" displays
            // as "25'".
            temperatureText.setText(c.getTemperature().replace("℃", "'"));
            windText.setText(c.getWindCondition());
            weatherConditionsText.setText(c.getCondition());
            // The icon name is a numeric string; it is parsed here to choose the large icon and is
            // reused below, comma-wrapped, to choose the background.
            int iconResId = WeatherIconResources.getIconResId(
                    Integer.parseInt(c.getIconName()));
            weatherIcon.setBackgroundResource(iconResId);
            if (c.getHasPM()) {
                String textStr = c.getConditionDetail();

                // Air-quality text is shown only when it is non-empty and the condition's day of
                // month equals today's; otherwise the empty-air-quality text follows the label.
                if (textStr != null && !textStr.equals("")
                        && c.getDate() == calendar.getTime().getDate()) {
                    textStr = getResources().getString(
                            R.string.weather_air_quality)
                            + "  " + textStr;

                } else {
                    textStr = getResources().getString(
                            R.string.weather_air_quality)
                            + "  "
                            + getResources().getString(
                            R.string.weather_air_quality_empty);
                }
                weatherDescText.setText(textStr);
            } else {
                weatherDescText.setText("");
            }

            // Groups are tried in the order dust, cloudy, haze, snow, rain, sunny. A code in none
            // of them, such as 33, falls back to the bundled sunny drawable instead of a
            // downloaded photo.
            String keyString = "," + c.getIconName() + ",";
            if (duststormCodes.contains(keyString)) {
                imageLoader.displayImage(duststormImageUrl, weatherIconBg, displayOptions);
            } else if (cloudyCodes.contains(keyString)) {
                imageLoader.displayImage(cloudyImageUrl, weatherIconBg, displayOptions);
            } else if (hazeCodes.contains(keyString)) {
                imageLoader.displayImage(hazeImageUrl, weatherIconBg, displayOptions);
            } else if (snowCodes.contains(keyString)) {
                imageLoader.displayImage(snowImageUrl, weatherIconBg, displayOptions);
            } else if (rainCodes.contains(keyString)) {
                imageLoader.displayImage(rainImageUrl, weatherIconBg, displayOptions);
            } else if (sunnyCodes.contains(keyString)) {
                imageLoader.displayImage(sunnyImageUrl, weatherIconBg, displayOptions);
            } else {
                weatherIconBg.setBackgroundResource(R.drawable.sunny);
            }

        } else {
            // With no current condition, the sunny drawable is shown and the wind line carries the
            // empty-air-quality text.
            weatherIconBg
                    .setBackgroundResource(R.drawable.sunny);
            windText
                    .setText(getResources()
                            .getString(R.string.weather_air_quality_empty));
            temperatureText.setText("");
            weatherDescText.setText("");
        }

        // firstDay starts at now and moves one day ahead per filled slot; it supplies the date of
        // a missing forecast and, when needed, its weekday name.
        Calendar firstDay = Calendar.getInstance();

        // Counts forecasts that landed in a slot; filled marks their slots for the padding further
        // down.
        int maxIndex = 0;
        for (int i = 0; i < size; ++i) {
            WeatherForecastCondition f = weatherSet.getWeatherForecastConditionsAt(i);
            Calendar cur = Calendar.getInstance();
            if (f == null) {
                cur.setTime(firstDay.getTime());
            } else {
                cur.setTime(f.getDate());
            }
            cur.set(Calendar.HOUR_OF_DAY, 0);
            cur.set(Calendar.MINUTE, 0);
            cur.set(Calendar.SECOND, 0);
            cur.set(Calendar.MILLISECOND, 0);

            // Both times are midnights, so the gap divided by 86,400,000 ms and rounded gives whole
            // days, also across a daylight-saving change: a forecast three days ahead yields 3,
            // yesterday yields -1.
            int dayOffset = (int) Math.round((cur.getTimeInMillis() - today.getTimeInMillis()) / (double) (1000 * 60 * 60 * 24));

            // Only offsets 0 to 4 map to a slot; forecasts further ahead are skipped.
            if (dayOffset >= 0 && dayOffset < 5) {
                maxIndex++;
                filled[dayOffset] = true;
                View dayLayout = this.findViewById(days[dayOffset]);

                TextView weekView = (TextView) dayLayout
                        .findViewById(R.id.day_item_day_label_view);
                TextView dateView = (TextView) dayLayout
                        .findViewById(R.id.day_item_date_view);

                int day = cur.get(Calendar.DAY_OF_MONTH);
                int month = cur.get(Calendar.MONTH);
                // Today and tomorrow get fixed labels, today's in orange. Later days use the
                // forecast's weekday text, or firstDay's weekday when that text is missing or
                // empty. Month is zero-based in Calendar, hence the +1: March prints as 3.
                if (dayOffset == 0) {
                    weekView.setText(context.getResources().getString(R.string.weatear_today_label));
                    weekView.setTextColor(Color.parseColor("#f8913e"));
                    dateView.setText((month + 1) + "/" + DateUtil.padTwoDigits(day));
                } else if (dayOffset == 1) {
                    weekView.setText(context.getResources().getString(R.string.weatear_tomorrow_label));
                    weekView.setTextColor(Color.parseColor("#ffffff"));
                    dateView.setText((month + 1) + "/" + DateUtil.padTwoDigits(day));
                } else {
                    weekView.setTextColor(Color.parseColor("#ffffff"));
                    if (f == null || "".equals(f.getDayofWeek())) {
                        weekView.setText(DateUtil.getWeekName(firstDay.get(Calendar.DAY_OF_WEEK)));
                    } else {
                        weekView.setText(f.getDayofWeek());
                    }
                    dateView.setText((month + 1) + "/" + DateUtil.padTwoDigits(day));
                }

                firstDay.add(Calendar.DAY_OF_MONTH, 1);
                if (f == null) {
                    continue;
                }
                TextView descText = (TextView) dayLayout
                        .findViewById(R.id.day_item_description_view);
                descText.setText(f.getCondition());

                ImageView veticalIcon = (ImageView) dayLayout
                        .findViewById(R.id.weather_weak_item_vertical_logo);

                int iconResId = WeatherIconResources.getIconSmallResId(Integer
                        .parseInt(f.getIconName()));
                veticalIcon.setImageResource(iconResId);

                String[] temps = null;
                // A value such as "25℃~18℃" splits into 25 and 18; max and min order the pair so
                // either side may hold the high. Without a "~" the slot gets a high of 10 and a
                // low of 0.
                if (f.getTemperature().contains("~")) {
                    temps = f.getTemperature().split("~");
                }
                if (temps != null && temps.length > 1) {
                    int highTemperature = Integer.parseInt(temps[0]
                            .replace("℃", ""));
                    int lowTemperature = Integer.parseInt(temps[1]
                            .replace("℃", ""));
                    highs[dayOffset] = Math.max(highTemperature, lowTemperature);
                    lows[dayOffset] = Math.min(highTemperature, lowTemperature);
                } else {
                    highs[dayOffset] = Math.max(0, 10);
                    lows[dayOffset] = Math.min(0, 10);
                }

                // The trend view receives the whole arrays after every filled slot, so it reflects
                // all slots filled so far; the success layout is shown as soon as any slot is
                // filled.
                TrendView trendView = (TrendView) findViewById(R.id.weather_temperature_trend_view);
                trendView.setTemperatures(highs, lows);
                RelativeLayout weatherFailureLayout = (RelativeLayout) this.findViewById(R.id.weather_layout_failure);
                weatherFailureLayout.setVisibility(View.GONE);
                RelativeLayout weatherSuccessLayout = (RelativeLayout) this.findViewById(R.id.weather_layout_success);
                weatherSuccessLayout.setVisibility(View.VISIBLE);
            } else if (dayOffset < 0 && -dayOffset < 5) {
                if (i < 5 && !filled[i]) {
                    highs[i] = Math.max(0, 0);
                    lows[i] = Math.min(0, 0);
                }
                TrendView trendView = (TrendView) findViewById(R.id.weather_temperature_trend_view);
                trendView.setTemperatures(highs, lows);
            }
        }
        // The status line uses timeText, which initViews has just set from the forecast date.
        initViews();
        statusText.setText(context.getResources().getString(
                R.string.weather_status_label)
                + "  " + timeText);

        RelativeLayout dynaCreateView = (RelativeLayout) this
                .findViewById(R.id.weather_layout_dynamic_create);

        // 预报不足五天时，剩余位置只显示日期
        if (maxIndex < 5) {
            // c1 starts at now and advances one day per slot, so each unused slot shows its own
            // date: slot 3 shows today + 3.
            Calendar c1 = Calendar.getInstance();
            for (int i = 0; i < 5; i++) {
                if (filled[i]) {
                    c1.add(Calendar.DAY_OF_MONTH, 1);
                    continue;
                }
                View dayLayout = this.findViewById(days[i]);

                TextView weekView = (TextView) dayLayout
                        .findViewById(R.id.day_item_day_label_view);
                TextView dateView = (TextView) dayLayout
                        .findViewById(R.id.day_item_date_view);

                int day = c1.get(Calendar.DAY_OF_MONTH);
                int month = c1.get(Calendar.MONTH);
                weekView.setText(DateUtil.getWeekName(c1.get(Calendar.DAY_OF_WEEK)));
                dateView.setText((month + 1) + "/" + DateUtil.padTwoDigits(day));
                c1.add(Calendar.DAY_OF_MONTH, 1);

                TextView descText = (TextView) dayLayout
                        .findViewById(R.id.day_item_description_view);
                descText.setText("");

                ImageView veticalIcon = (ImageView) dayLayout
                        .findViewById(R.id.weather_weak_item_vertical_logo);

                // A fully transparent drawable clears any icon left in an unused slot.
                veticalIcon.setImageDrawable(new ColorDrawable(0x00000000));
            }
            if (maxIndex < 6) {
                // The width covers the unused slots and uses integer division first: a 1080-pixel
                // screen with maxIndex 3 gives 1080 / 5 * 2 = 432 pixels, anchored to the right
                // edge.
                int gap = (this.getResources().getDisplayMetrics().widthPixels / 5) * (5 - maxIndex);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
                lp.width = gap;
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.setMargins(0, 0, 0, 100);
                dynaCreateView.setLayoutParams(lp);
            }
            dynaCreateView.setVisibility(View.GONE);
        } else {
            dynaCreateView.setVisibility(View.GONE);
        }
    }

    /**
     * 转换基本天气信息的时间
     */
    @SuppressLint("SimpleDateFormat")
    private Date parseForecastDate() {
        // The forecast date string holds seconds since the epoch; multiplying by 1000 gives the
        // milliseconds Date expects, and a non-numeric value throws NumberFormatException.
        return new Date(Long.parseLong(weatherSet.getForecast_date()) * 1000);
    }

    /**
     * 初始化刷新图标、状态文字与点击刷新
     */
    private void initViews() {
        // Views are looked up again on every call, and each call replaces the container's click
        // listener with a new RefreshOnClickListener.
        refreshIcon = (ImageView) findViewById(R.id.weather_center_refresh);
        refreshIcon.setBackgroundResource(R.drawable.weather_refresh);
        statusText = (TextView) findViewById(R.id.weather_center_status_label);

        // Detaching any leftover animation stops a refresh spin when the page is bound again.
        if (refreshIcon.getAnimation() != null) {
            refreshIcon.setAnimation(null);
        }
        if (weatherSet != null && weatherSet.getWeatherForecastConditionsSize() != 0) {
            // Formats the hour and minute in the device's default time zone, for example 08:30.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            timeText = sdf.format(this.parseForecastDate());
        }

        container = (RelativeLayout) findViewById(R.id.weather_center_container);
        container.setOnClickListener(new RefreshOnClickListener(this));
    }
}
