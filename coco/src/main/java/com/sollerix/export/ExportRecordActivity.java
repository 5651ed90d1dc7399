/*
 * Shows a list of past exports, or, when the caller passes purpose 2, a list titled by the caller.
 * onCreate reads the purpose extra (default 1), sets the title, starts ExportRecordsTask with a
 * waiting dialog, then sets up the header buttons and looks up the list views. RecordAdapter
 * renders the shared records list through a cached ViewHolder per row, and its detail sentence
 * changes with purpose. initTitle must run before initButtons, since the header button shows
 * title.
 */
package com.sollerix.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.coco.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ExportRecordActivity extends Activity {
    private Intent intent;
    private LayoutInflater inflater;
    private String title;
    int purpose;

    LinearLayout emptyLayout;
    ListView listView;
    /**
     * Rows read by RecordAdapter; it starts empty, so getCount returns 0 until items are added.
     */
    ArrayList<RecordItem> records = new ArrayList<RecordItem>();

    private BackClickListener backListener = new BackClickListener();

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.export_record_activity);
        inflater = getLayoutInflater();
        intent = getIntent();
        // Any value other than 2, including the default 1 when the extra is absent, gives the
        // export wording.
        purpose = intent.getIntExtra("extra_validate_purpose", 1);

        initTitle();
        loadRecords();
        initButtons();
        bindViews();
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.listView);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
    }

    private void initTitle() {
        // Purpose 2 takes the title from the caller; if extra_title is missing, title stays null
        // and the header shows no text.
        if (purpose == 2) {
            title = intent.getStringExtra("extra_title");
        } else {
            title = "导出记录";
        }
    }

    private void initButtons() {
        Button headerButton = (Button) findViewById(R.id.ok);
        Button backButton = (Button) findViewById(R.id.back);
        headerButton.setText(title);
        backButton.setOnClickListener(backListener);
    }

    private void loadRecords() {
        new ExportRecordsTask(this, this)
                .setShowDialog(true).setMessage(R.string.waiting)
                .execute(new String[0]);
    }

    /**
     * Immutable row data; start and end are kept as ready-made strings and shown exactly as given.
     */
    class RecordItem {
        private String startTime;
        private String endTime;
        private String title;

        public RecordItem(String title, String startTime, String endTime) {
            this.title = title;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads records by position directly, so it never depends on this null item or
            // the zero id below.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder is built only when a row is first inflated; recycled rows reuse the one
            // stored in their tag, skipping repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.export_record_item, null, false);
                TextView titleText = (TextView) convertView.findViewById(R.id.title);
                TextView detailText = (TextView) convertView.findViewById(R.id.detail);
                convertView.setTag(new ViewHolder(titleText, detailText));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            RecordItem item = records.get(position);
            holder.titleView.setText(item.getTitle());
            // Purpose 2 reads as data having been sent to the user, any other value as data having
            // been exported; both embed "[start 至 end]", e.g. "[2023-01-01 至 2023-12-31]".
            String detail = purpose == 2 ?
                    "为您发送了 [" + item.getStartTime() + " 至 " + item.getEndTime() + "] 的数据" :
                    "导出了 [" + item.getStartTime() + " 至 " + item.getEndTime() + "] 的数据";
            holder.detailView.setText(detail);
            return convertView;
        }
    }

    private class ViewHolder {
        private TextView titleView;
        private TextView detailView;

        ViewHolder(TextView titleView, TextView detailView) {
            this.titleView = titleView;
            this.detailView = detailView;
        }
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the back id is handled; clicks from any other view are ignored.
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }
    }
}
