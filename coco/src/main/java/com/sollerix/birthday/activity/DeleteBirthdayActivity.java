package com.sollerix.birthday.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.event.model.EventRecord;

import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Lists the saved birthdays with a check mark each, in the order the birthday list uses (days
 * left, or name when "sortWay" is 1), and deletes the checked ones after a confirmation. Returns
 * RESULT_OK once something was deleted, so the birthday list reloads.
 */
public class DeleteBirthdayActivity extends BaseActivity {

    List<DeleteItem> items = new ArrayList<DeleteItem>();
    ListView listView;
    int selectedCount;
    private TextView selectedCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_birthday);
        ImageView back = (ImageView) findViewById(R.id.left_button);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(R.string.birthday_delete_birthday);
        Button deleteButton = (Button) findViewById(R.id.right_button);
        deleteButton.setText(R.string.birthday_delete);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        selectedCountText = (TextView) findViewById(R.id.selected_count_text);
        Button selectAllButton = (Button) findViewById(R.id.select_all);
        selectAllButton.setOnClickListener(new SelectAllListener(this));
        Button invertButton = (Button) findViewById(R.id.cancel_all);
        invertButton.setOnClickListener(new InvertSelectionListener(this));

        loadItems();
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new DeleteAdapter(this));
        listView.setOnItemClickListener(new DeleteItemClickListener(this));
        updateSelectedCount(0);
    }

    private void loadItems() {
        BirthdayAlarmManager manager = BirthdayAlarmManager.getInstance(this);
        List<EventRecord> birthdays = manager.getBirthdays();
        final Calendar now = Calendar.getInstance();
        List<DeleteItem> loaded = new ArrayList<DeleteItem>();
        for (EventRecord birth : birthdays) {
            // Same rule as the birthday list: records without a day are not shown.
            if (birth.getFlags() <= 0)
                continue;
            DeleteItem item = new DeleteItem();
            item.id = birth.getId();
            item.name = birth.getLocation() == null ? "" : birth.getLocation().trim();
            item.index = new NextBirthdayCalculator(now, birth).daysUntilBirthday();
            loaded.add(item);
        }
        int sortWay = getSharedPreferences("birthday", Context.MODE_PRIVATE).getInt("sortWay", 0);
        new Sorter().sort(loaded, sortWay);
        items = loaded;
    }

    int countSelected() {
        int count = 0;
        for (DeleteItem item : items) {
            if (item.checked)
                count++;
        }
        return count;
    }

    void updateSelectedCount(int count) {
        selectedCount = count;
        selectedCountText.setText(String.valueOf(count));
    }

    /**
     * One row: the birthday's id and name, its place in the list order (days left to the next
     * birthday) and whether it is checked.
     */
    static class DeleteItem {
        long id;
        String name;
        int index;
        boolean checked;
    }

    /**
     * Orders the rows the way the birthday list does: sortWay 1 by name, otherwise by days left.
     */
    class Sorter {
        void sort(List<DeleteItem> list, int sortWay) {
            if (sortWay == 1) {
                Collections.sort(list, new DeleteItemNameComparator(this));
            } else {
                Collections.sort(list, new IndexComparator(this));
            }
        }
    }

    class DeleteAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        DeleteAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public DeleteItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            }
            DeleteItem item = getItem(position);
            CheckedTextView text = (CheckedTextView) convertView;
            text.setText(item.name);
            text.setChecked(item.checked);
            return convertView;
        }
    }

    /**
     * Deletes every checked birthday (and its alarms) off the main thread, then closes with
     * RESULT_OK.
     */
    class DeleteTask extends AsyncTask<Integer, Integer, Integer> {
        private final Context context;

        DeleteTask(Context context) {
            this.context = context;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            BirthdayAlarmManager manager = BirthdayAlarmManager.getInstance(context);
            int deleted = 0;
            for (DeleteItem item : items) {
                if (item.checked) {
                    manager.deleteBirthday(item.id);
                    deleted++;
                }
            }
            return deleted;
        }

        @Override
        protected void onPostExecute(Integer deleted) {
            if (deleted > 0) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }
}
