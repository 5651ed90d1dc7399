package com.sollerix.coco;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.mygroup.MyGroupModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The print screen (VIP, started through PrintHelper with a "date" extra). The server renders the
 * chosen month or week of the selected shared calendars as one image (PrintImageTask); the image
 * is shown here, and a long press offers saving it to the gallery or sending it to WeChat.
 */
public class PrintActivity extends BaseActivity {
    /** The view modes in the order of the choice dialog's labels: month, then week. */
    static final String[] viewModeValues = new String[]{"month", "week"};

    String viewMode = "month";
    Calendar calendar = Calendar.getInstance();
    /** Set by the day picker; refreshDate moves calendar to it. */
    Calendar selectedDate;
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** The shared calendars that can be printed, and which of them are selected, by index. */
    final List<MyGroupCalendarItem> calendarItems = new ArrayList<MyGroupCalendarItem>();
    ArrayList<String> selectedNames = new ArrayList<String>();
    final List<Boolean> selectedStates = new ArrayList<Boolean>();
    /** Cleared when the calendar selection screen is opened. */
    long selectTimestamp;

    ProgressDialog progressDialog;
    Dialog actionDialog;
    IWXAPI wxApi;

    private MyGroupModel groupModel;
    private TextView dateText;
    private TextView viewModeText;
    private ImageView printImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        long date = getIntent().getLongExtra("date", 0);
        if (date > 0) {
            calendar.setTimeInMillis(date);
        }
        findViewById(R.id.print_close).setOnClickListener(new PrintCloseClickListener(this));
        findViewById(R.id.print_refresh).setOnClickListener(new PrintRefreshClickListener(this));
        dateText = (TextView) findViewById(R.id.print_date);
        dateText.setOnClickListener(new PrintDatePickerListener(this));
        viewModeText = (TextView) findViewById(R.id.print_view_mode);
        viewModeText.setOnClickListener(new PrintViewModeClickListener(this));
        findViewById(R.id.print_select_data).setOnClickListener(new PrintSelectDataClickListener(this));
        printImage = (ImageView) findViewById(R.id.print_image);

        groupModel = new MyGroupModel(this);
        applyViewMode();
        refreshData();
    }

    /**
     * The index of value in values, or 0 (the first choice) when it is not there.
     */
    static int findChoiceIndex(Context context, String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    final void applyViewMode() {
        viewModeText.setText("week".equals(viewMode) ? "周视图" : "月视图");
        refreshPrintView();
    }

    final void refreshDate() {
        if (selectedDate != null) {
            calendar = selectedDate;
        }
        refreshPrintView();
    }

    /**
     * Reloads the shared calendars; PrintListUpdater hands them to refreshView.
     */
    final void refreshData() {
        groupModel.loadCalendars(new PrintListUpdater(this));
    }

    /**
     * Rebuilds the names and selection flags from calendarItems. A selection of the same length
     * is kept; otherwise every calendar starts selected.
     */
    final void refreshView() {
        ArrayList<String> names = new ArrayList<String>();
        for (MyGroupCalendarItem item : calendarItems) {
            names.add(item.getTitle());
        }
        if (selectedStates.size() != names.size()) {
            selectedStates.clear();
            for (int i = 0; i < names.size(); i++) {
                selectedStates.add(Boolean.TRUE);
            }
        }
        selectedNames = names;
        refreshPrintView();
    }

    /**
     * Asks the server for the print image of the current mode, date and selection.
     */
    final void refreshPrintView() {
        dateText.setText(dateFormat.format(calendar.getTime()));
        if (calendarItems.isEmpty()) {
            return;
        }
        if (getSelectedCalendarIds().length() == 0) {
            Toast.makeText(this, "请至少选择一个日历", Toast.LENGTH_LONG).show();
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        PrintImageTask task = new PrintImageTask(this, this, this);
        task.setShowDialog(false);
        task.execute(new Void[0]);
    }

    /**
     * The ids of the selected calendars, comma separated.
     */
    final String getSelectedCalendarIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < calendarItems.size() && i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(calendarItems.get(i).getCalendarID());
            }
        }
        return ids.toString();
    }

    final void updateProgress(int percent) {
        if (progressDialog != null) {
            progressDialog.setProgress(percent);
        }
    }

    /**
     * Shows the loaded print image; a long press opens the save / share / cancel dialog.
     */
    final void goPrintView(String url, final Bitmap bitmap) {
        printImage.setImageBitmap(bitmap);
        printImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                actionDialog = new Dialog(PrintActivity.this);
                actionDialog.setContentView(R.layout.dialog_print_action);
                actionDialog.findViewById(R.id.print_save).setOnClickListener(new SaveImageClickListener(PrintActivity.this, bitmap));
                actionDialog.findViewById(R.id.print_share_wechat).setOnClickListener(new WeChatShareListener(PrintActivity.this, bitmap));
                actionDialog.findViewById(R.id.print_cancel).setOnClickListener(new PrintActivityClickListener(PrintActivity.this));
                actionDialog.show();
                return true;
            }
        });
    }

    final boolean canShareToWeChat() {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请安装微信！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            boolean[] state = data.getBooleanArrayExtra("state");
            if (state != null) {
                selectedStates.clear();
                for (boolean selected : state) {
                    selectedStates.add(selected);
                }
                refreshPrintView();
            }
        }
    }
}
