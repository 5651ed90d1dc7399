/*
 * Activity that loads group calendar categories from the server and shows them in a three-column
 * grid. LoadCategoryTask fetches the list, and parseCategories turns each entry into a map of id,
 * title, pic and a be_selected flag. An entry whose title equals the category_title extra gets
 * flag 1, and its position is recorded in selectedIndex. saveCategory takes the id at
 * selectedIndex and passes it, together with a group id, to SetCategoryTask. Helper listeners
 * reach saveCategory through saveCategoryFor.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarGroupTypeChoose extends BaseActivity {
    private RecyclerView categoryList;
    private void initTitleBar() {
        Button title = ((Button) findViewById(R.id.header_title));
        title.setText("选择类别");
        Button menuChoose = (Button)findViewById(R.id.header_back_button);
        menuChoose.setOnClickListener(new ChooseCloseListener(this));
        confirmButton = (Button) findViewById(R.id.header_title_button);
        confirmButton.setText(R.string.done);
        confirmButton.setOnClickListener(new TypeChooseDoneClickListener(this));
    }
    private void initViews() {
        categoryList = (RecyclerView) findViewById(R.id.category_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        categoryList.setLayoutManager(layoutManager);
        // The adapter is built over categoryItems before any data arrives, and it is attached to
        // the RecyclerView only in parseCategories, after a successful load.
        adapter = new groupTypeAdapter(this, categoryItems);
        adapter.setListener(new GroupTypeItemListener(this));
        new LoadCategoryTask(this).execute();
    }
    private Button confirmButton;
    groupTypeAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_group_type_choose_new);
        title = getIntent().getStringExtra("category_title");
        // id is Long.MIN_VALUE when the intent has no id extra.
        id = getIntent().getLongExtra("id",Long.MIN_VALUE);
        initTitleBar();
        initViews();
        MobclickAgent.onEvent(this, "600_CalendarGroupTypeChoose");
    }
    static void saveCategoryFor(CalendarGroupTypeChoose choose, long groupId) {
        choose.saveCategory(groupId);
    }
    ArrayList<HashMap<String, Object>> categoryItems = new ArrayList<>();
    /**
     * Clears and refills the same list object that was passed to the adapter. Missing keys are
     * left out of the map, and be_selected is absent whenever title is absent. If several titles
     * match, selectedIndex ends at the last one. A JSON error partway through keeps the entries
     * added so far and skips setAdapter.
     */
    private void parseCategories(JSONArray categoryInfos) {
        try {
            categoryItems.clear();
            for (int index = 0; index < categoryInfos.length(); index++) {
                HashMap<String, Object> item = new HashMap<>();
                JSONObject categoryInfo = categoryInfos.getJSONObject(index);
                if (categoryInfo.has("id")) {
                    item.put("id", categoryInfo.getInt("id"));
                }
                if (categoryInfo.has("title")) {
                    String title = categoryInfo.getString("title");
                    item.put("title", title);
                    if(title.equals(this.title)){
                        item.put("be_selected", 1);
                        selectedIndex = index;
                    }else
                        item.put("be_selected", 0);
                }
                if (categoryInfo.has("pic"))
                    item.put("pic", categoryInfo.getString("pic"));
                categoryItems.add(item);
            }
            categoryList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private class LoadCategoryTask extends ProgressDialogTask<Void, Void, String> {

        protected String doInBackground(Void... params) {
            String host = "https://api.calendar.example/group/listGroupCategory.do";
            return NetUtils.httpGet(CalendarGroupTypeChoose.this, host);
        }
        public LoadCategoryTask(Context context) {
            super(context);
            setMessage(R.string.getting_group_type);
        }



        protected void dismissDialog(String s) {
            super.dismissDialog(s);
            if (s == null || s.equals("")) {
                Toast.makeText(CalendarGroupTypeChoose.this, getString(R.string.disconnected_error), Toast.LENGTH_SHORT).show();
            }
            else {
                try {
                    JSONObject ret = new JSONObject(s);
                    // Only a state of ok, in any case, together with a category array is parsed;
                    // otherwise the grid stays empty and no message is shown.
                    if (ret.has("state") && ret.getString("state").equalsIgnoreCase("ok")){
                        if (ret.has("category") && ret.get("category") != null) {
                            parseCategories(ret.getJSONArray("category"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * Stays -1 until parseCategories finds a title match; saveCategory uses it directly as a list
     * index.
     */
    int selectedIndex = -1;
    private void saveCategory(long groupId) {
        // The id was stored as an Integer and is converted back through its string form.
        int category = Integer.valueOf(categoryItems.get(selectedIndex).get("id").toString());
        new SetCategoryTask(this, this, groupId, category)
                .setIndeterminate(true)
                .setMessage(R.string.progress_dialog_setting)
                .setTitle(R.string.progress_dialog_check)
                .execute();
    }
    long id;
    String title;
}
