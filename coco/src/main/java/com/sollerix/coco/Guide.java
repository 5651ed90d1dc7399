/*
 * Lets the user pick which calendars to subscribe to, from a list built out of a server JSON reply
 * plus up to three local extra entries. parseCalendars turns the reply into entities, fillItems
 * sorts them and copies them into the shared items list, and refreshAdapter pushes that list into
 * the ListView's adapter. Each item's selected flag holds the choice, and buildSelectedJson reads
 * it back as a JSON array of ids. Back runs saveCalendarDb before submitSelection, so the local
 * entry with id -2 is written to the database before the subscribe task starts or the screen
 * closes.
 */
package com.sollerix.coco;

import com.sollerix.coco.tasks.SubscribeTask;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import app.calendar.db.CalendarDbHelper;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.calslq.helper.CalslqHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Guide extends Activity {

    /**
     * Rows behind the list. fillItems clears and refills it, and buildSelectedJson reads it, so
     * the ListView and the submitted selection both follow this one list.
     */
    private List items = new ArrayList();
    private ListView listView;

    Map pendingExtras = new HashMap();
    int userType;

    final void submitSelection() {
        String selectedJson = buildSelectedJson();
        // buildSelectedJson never returns null or an empty string, so "[]" is the case that
        // matters here; the other two tests are only extra guards.
        if (selectedJson == null || selectedJson.equals("") || selectedJson.equals("[]")) {
            // 用户未选择任何日历，直接退出
            finish();
        } else {
            // The selection is captured as a string now and travels with the callback, so later
            // taps on the list do not change what gets subscribed.
            SubscribeTask task = new SubscribeTask(
                this, "subscribe", new SubscribeCallback(this, selectedJson));
            task.executeTask(new Void[0]);
        }
    }

    /**
     * Rebuilds items from scratch on every call, so calling it twice does not duplicate rows; a
     * null list leaves items empty.
     */
    void fillItems(List serverCalendars) {
        this.items.clear();
        if (serverCalendars != null) {
            // Sorts the caller's own list in place by the entities' natural ordering, which
            // requires CalendarEntity to be Comparable.
            Collections.sort(serverCalendars);
            for (com.sollerix.coco.entities.CalendarEntity entity : (List<com.sollerix.coco.entities.CalendarEntity>) serverCalendars) {
                CalendarItem item = new CalendarItem(this);
                item.id = entity.getId();
                item.title = entity.getTitle();
                item.imageUrl = entity.getBackgroundImage();
                item.description = entity.getDescription();
                // The server's is_selected value becomes the initial check state, which
                // buildSelectedJson later reads.
                item.selected = entity.isSelected();
                this.items.add(item);
            }
        }
    }

    private void initUi() {
        Button confirmBtn = (Button) findViewById(R.id.a7f06005f);
        Button closeBtn = (Button) findViewById(R.id.a7f060062);
        Button skipBtn = (Button) findViewById(R.id.a7f060061);
        closeBtn.setVisibility(View.GONE);
        confirmBtn.setText(R.string.a7f0700b8);
        confirmBtn.setOnClickListener(new ButtonClickListener(this));
        skipBtn.setText(R.string.a7f0700c0);

        listView = (ListView) findViewById(R.id.a7f06008f);
        listView.setAdapter(new CalendarAdapter(this, this));
        listView.setOnItemClickListener(new CalendarItemClickListener(this));

        // Falls back to 1 when the intent carries no userType extra.
        userType = getIntent().getIntExtra("userType", 1);
        new LoadUserTypeTask(this, this).executeTask(new String[0]);
    }

    /**
     * Ids are joined with a trailing comma, so selected ids 5 and -2 give "5,-2,", and the
     * substring test below looks for -2 in that text. A JSONException keeps whatever was joined
     * before the failure.
     */
    final void saveCalendarDb() {
        String selectedJson = buildSelectedJson();
        String ids = "";
        try {
            JSONArray arr = new JSONArray(selectedJson);
            for (int i = 0; i < arr.length(); i++) {
                ids = ids + arr.getJSONObject(i).getString("id") + ",";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 选中的日历中包含 -2 时写入数据库
        if (ids.contains("-2")) {
            CalendarDao dao = new CalendarDao(this);
            CalendarDbHelper dbHelper = new CalendarDbHelper(this);
            dao.insertLocalCalendar(dbHelper.getWritableDatabase());
            dbHelper.close();
        }
    }

    final void refreshAdapter() {
        // The cast relies on initUi having attached a CalendarAdapter, so this must not run before
        // initUi.
        CalendarAdapter adapter = (CalendarAdapter) this.listView.getAdapter();
        adapter.setItems(this.items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds an array of one-key objects. For example, item 7 selected and item -1 not selected
     * give [{"id":7}], and no selection gives "[]".
     */
    private String buildSelectedJson() {
        JSONArray arr = new JSONArray();
        for (CalendarItem item : (List<CalendarItem>) this.items) {
            if (item.selected) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("id", item.id);
                    arr.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return arr.toString();
    }

    /**
     * 解析服务器返回的日历列表 JSON，并处理 ext 字段中的附加日历
     */
    List parseCalendars(String jsonString) {
        // Null or empty input returns null rather than an empty list, and fillItems treats null as
        // no rows.
        if (jsonString == null || jsonString.equals("")) {
            return null;
        }
        List list = null;
        try {
            JSONObject root = new JSONObject(jsonString);
            // getString gives the text of the value, which is then parsed again as an array.
            String calendarsStr = root.getString("calendars");
            JSONArray arr = new JSONArray(calendarsStr);
            // The list is created only after the calendars array parses, so a failure up to that
            // point returns null, while a later failure returns the entries built so far.
            list = new ArrayList();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject calObj = arr.getJSONObject(i);
                com.sollerix.coco.entities.CalendarEntity entity =
                    com.sollerix.coco.entities.CalendarEntity.fromJson(calObj);
                list.add(entity);
            }

            // ext 中的附加日历按 id 映射为本地的负数日历 id
            String extStr = root.getString("ext");
            if (extStr != null) {
                JSONArray extArr = new JSONArray(extStr);
                for (int i = 0; i < extArr.length(); i++) {
                    JSONObject extObj = extArr.getJSONObject(i);
                    int id = extObj.getInt("id");

                    // Ext ids map as 1 to -1, 2 to -3 and 3 to -2. Any other ext id is skipped,
                    // and a repeated id adds a repeated entry.
                    if (id == 1) {
                        com.sollerix.coco.entities.CalendarEntity gongzuoEntity =
                            new com.sollerix.coco.entities.CalendarEntity();
                        gongzuoEntity.setId(-1L);
                        gongzuoEntity.setTitle(extObj.getString("title"));
                        gongzuoEntity.setDescription(extObj.getString("desc"));
                        gongzuoEntity.setSequence(extObj.getInt("sequence"));
                        gongzuoEntity.setSelected(extObj.getInt("is_selected") == 1);
                        gongzuoEntity.setBackgroundImage(extObj.getString("background_img"));
                        list.add(gongzuoEntity);
                    }

                    if (id == 2) {
                        // The helper is created and prepare runs before the -3 entry is added, so
                        // this setup happens whenever the reply lists ext id 2, even if the user
                        // never selects it.
                        new CalslqHelper(this);
                        CalslqHelper.prepare();
                        com.sollerix.coco.entities.CalendarEntity solarEntity =
                            new com.sollerix.coco.entities.CalendarEntity();
                        solarEntity.setId(-3L);
                        solarEntity.setTitle(extObj.getString("title"));
                        solarEntity.setDescription(extObj.getString("desc"));
                        solarEntity.setSequence(extObj.getInt("sequence"));
                        solarEntity.setBackgroundImage(extObj.getString("background_img"));
                        solarEntity.setSelected(extObj.getInt("is_selected") == 1);
                        list.add(solarEntity);
                    }

                    if (id == 3) {
                        com.sollerix.coco.entities.CalendarEntity customEntity =
                            new com.sollerix.coco.entities.CalendarEntity();
                        customEntity.setId(-2L);
                        customEntity.setTitle(extObj.getString("title"));
                        customEntity.setDescription(extObj.getString("desc"));
                        customEntity.setSequence(extObj.getInt("sequence"));
                        customEntity.setBackgroundImage(extObj.getString("background_img"));
                        customEntity.setSelected(extObj.getInt("is_selected") == 1);
                        list.add(customEntity);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The title bar is removed; this must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a7f030063);
        // RESULT_OK is set before any path can finish the activity, so the caller receives it
        // whether the user subscribes or leaves with nothing selected.
        setResult(RESULT_OK);
        initUi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through the save and submit steps instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveCalendarDb();
            submitSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so analytics track each foreground
        // period.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
