/*
 * Searches group schedules by keyword and lists the results with the matched words highlighted.
 * searchType, read from the launching intent, chooses between the joined-schedule and all-schedule
 * requests and sets the title text. doSearch reads the trimmed input and runs a GroupSearchTask,
 * which fetches the page given by the shared page field and appends the parsed items to the shared
 * schedules list that ScheduleAdapter renders. Typing or clearing resets page and the list, and
 * pressing Enter starts a fresh search from page 0. Pulling up at the bottom asks for the next
 * page until an empty page sets pageStatus to -1. Titles and descriptions arrive with em tags
 * around matches, which the adapter extracts, trims to fit the row and turns into red font markup.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.SearchSchedule;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.DebugLog;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.NetworkChecker;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchJoinGroupSchedule extends BaseActivity {

    EditText searchInput;
    private ImageView clearButton;
    ListView resultListView;
    TextView footerView;
    LinearLayout listLayout;
    LinearLayout emptyLayout;

    private SwipeRefreshLayoutBottom refresher;

    /**
     * Read from the "search_group_schedule_tag" extra and defaults to 0. Only the values 1 and 2
     * produce a title, a page-view event and a request URL.
     */
    int searchType; //我加入的日程：1     全部日程：2
    ScheduleAdapter adapter;
    /**
     * Zero-based page index sent with each request. Every new search, clear or text edit resets it
     * to 0, and only the pull-up refresh increments it.
     */
    int page = 0;
    /**
     * Set to -1 when a response page is empty and back to 0 when a page has items. While it is -1,
     * a pull-up shows a toast instead of sending a request.
     */
    private int pageStatus;
    TextView resultCountView;
    /**
     * Trimmed query of the latest doSearch. The adapter also uses it to decide where long
     * descriptions are cut.
     */
    String keyword;
    /**
     * Hit count from the last response that carried one, shown in the result header.
     */
    int totalCount;
    /**
     * Optional query from the "text" extra. When present, it is searched as soon as the views are
     * built.
     */
    String initialText;

    /**
     * Accumulates items across pages. GroupSearchTask appends to it, ScheduleAdapter reads it, and
     * the clear, Enter and text-change paths empty it.
     */
    List<SearchSchedule> schedules = new ArrayList<SearchSchedule>();

    /**
     * The most recently started search task. Only its response is applied to the list.
     */
    GroupSearchTask searchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("text")) {
                initialText = intent.getStringExtra("text");
            }
            searchType = intent.getIntExtra("search_group_schedule_tag", 0);
        }
        // Only for the joined-schedule search, and only when r.a(initialText) holds, does the
        // window pan for the keyboard and show it on entry.
        if (searchType == 1) {
            if (r.a(initialText))
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        setContentView(R.layout.search_join_group_schedule_layout);

        if (searchType == 1) {
            MobclickAgent.onEvent(this, "611_SearchJoinGroupSchedule_PV", "我加入的");
        } else if (searchType == 2) {
            MobclickAgent.onEvent(this, "610_SearchJoinGroupSchedule_PV", "全班内容");
        }
        // Both init methods read searchType, so the extras must be parsed before they run.
        initTitleBar();
        initViews();

    }

    private void initTitleBar() {
        Button titleRight = (Button) findViewById(R.id.title_right_button);
        Button titleLeft = (Button) findViewById(R.id.title_left_button);
        Button titleText = (Button) findViewById(R.id.title_text_button);
        titleRight.setVisibility(View.GONE);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobclickAgent.onEvent(SearchJoinGroupSchedule.this, "610_SearchJoinGroupSchedule", "退出");
                hideKeyboard();
                finish();
            }
        });
        if (searchType == 1) {
            titleText.setText("搜索我加入的日程");
        } else if (searchType == 2) {
            titleText.setText("搜索全部日程");
        }
    }

    /**
     * When an initial text exists, doSearch starts here, before refresher, resultCountView,
     * resultListView and adapter are assigned. This works because onPostExecute is delivered on
     * the main thread, after onCreate has returned.
     */
    private void initViews() {
        listLayout = (LinearLayout) findViewById(R.id.list_linear);
        emptyLayout = (LinearLayout) findViewById(R.id.search_group_schedule_empty);
        clearButton = (ImageView) findViewById(R.id.group_serach_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Clearing resets paging, empties the shared list and notifies the adapter so the
                // rows disappear. It then hides both the list and the empty message. setText("")
                // also fires textWatcher, which repeats the reset and hides this button.
                page = 0;
                searchInput.setText("");
                schedules.clear();
                adapter.notifyDataSetChanged();
                listLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                searchInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggling right after hideKeyboard brings the keyboard back, so a new query can
                // be typed straight away.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                MobclickAgent.onEvent(SearchJoinGroupSchedule.this, "610_SearchJoinGroupSchedule", "清空输入框");
            }
        });
        searchInput = (EditText) findViewById(R.id.jpin_group_serach_editText);
        searchInput.setHint("请输入关键字");
        searchInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SearchJoinGroupSchedule.this, "610_SearchJoinGroupSchedule", "点击输入框");
            }
        });
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts once per Enter press: only the first key-down starts a search, not
                // repeats or the key-up.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
                    hideKeyboard();
                    if (schedules.size() == 0) {
                        listLayout.setVisibility(View.GONE);
                    }
                    // The all-results footer from an earlier search is removed before restarting
                    // from page 0 with an empty list.
                    resultListView.removeFooterView(footerView);
                    page = 0;
                    schedules.clear();
                    adapter.notifyDataSetChanged();
                    doSearch();
                    MobclickAgent.onEvent(SearchJoinGroupSchedule.this, "610_SearchJoinGroupSchedule", "点击键盘搜索");
                    return true;
                }
                return false;
            }
        });
        // A prefilled query gets the cursor at its end and is searched at once. setText also
        // triggers textWatcher, which resets page and schedules before doSearch runs.
        if (!r.a(initialText)) {
            searchInput.setText(initialText);
            searchInput.setSelection(initialText.length());
            clearButton.setVisibility(View.VISIBLE);
            hideKeyboard();
            doSearch();
        }
        refresher = (SwipeRefreshLayoutBottom) findViewById(R.id.refresher);
        resultCountView = (TextView) findViewById(R.id.tv_result_count);
        refresher.setOnRefreshListener(new SwipeRefreshLayoutBottom.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pageStatus of -1 means the last page came back empty, so no request is sent
                // and the spinner is stopped.
                if (pageStatus == -1) {
                    refresher.setRefreshing(false);
                    Toast.makeText(SearchJoinGroupSchedule.this, "已无更多内容", Toast.LENGTH_SHORT).show();
                } else {
                    refresher.setRefreshing(true);
                    hideKeyboard();
                    // Moves to the next page. GroupSearchTask appends its items to schedules
                    // rather than replacing them.
                    page++;
                    doSearch();
                    if (searchType == 1) {
                        MobclickAgent.onEvent(SearchJoinGroupSchedule.this, "611_SearchJoinGroupSchedule_PV", "我加入的_上拉页面加载次数");
                    }
                }
            }
        });
        resultListView = (ListView) findViewById(R.id.group_serach_calendar_list);
        adapter = new ScheduleAdapter(this);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's SearchSchedule comes from the adapter. The footer was added as
                // not selectable, so it does not lead here.
                SearchSchedule schedule = (SearchSchedule) parent.getItemAtPosition(position);
                Intent intent = new Intent(SearchJoinGroupSchedule.this, GroupSchedulePreviewActivity.class);
                // The preview receives both id and uuid, plus a flag marking the launch as coming
                // from search.
                intent.putExtra("id", schedule.getId());
                intent.putExtra("uuid", schedule.getUuid());
                intent.putExtra("search_boo", true);
                startActivity(intent);
                MobclickAgent.onEvent(SearchJoinGroupSchedule.this, "610_SearchJoinGroupSchedule", "点击列表item");
            }
        });
    }

    /**
     * Adds a centred, non-selectable row saying all results are shown, 66dp tall. For example, at
     * density 3.0 the row is 198 px high.
     */
    private void addFooter() {
        float density = getResources().getDisplayMetrics().density;
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (66 * density));
        footerView = new TextView(this);
        footerView.setTextSize(11);
        footerView.setText("已显示全部搜索结果");
        footerView.setTextColor(Color.parseColor("#888e92"));
        footerView.setLayoutParams(lp);
        footerView.setGravity(Gravity.CENTER);
        resultListView.addFooterView(footerView, null, false);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Any edit, including programmatic setText, resets paging and drops accumulated results so
        // the next search starts fresh. The clear button shows only while the field has text.
        @Override
        public void afterTextChanged(Editable s) {
            page = 0;
            schedules.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (s.toString().length() == 0) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Runs a search for the trimmed field text. doInBackground reads page when it runs, so callers
     * set page before calling this.
     */
    void doSearch() {
        keyword = searchInput.getText().toString().trim();
        // Whitespace-only input trims to "" and is treated as no input, showing a toast instead of
        // starting a task.
        if (keyword == null || keyword.equals("")) {
            Toast.makeText(SearchJoinGroupSchedule.this, R.string.search_calendar_no_input, Toast.LENGTH_LONG).show();
        } else {
            // Without a network, a toast replaces the request and the views keep their current
            // state.
            if (NetworkChecker.isNetworkAvailable(SearchJoinGroupSchedule.this)) {
                searchTask = new GroupSearchTask(SearchJoinGroupSchedule.this, keyword);
                searchTask.execute();
            } else {
                Toast.makeText(SearchJoinGroupSchedule.this, R.string.no_network, Toast.LENGTH_LONG).show();
            }
            hideKeyboard();
        }
    }

    /**
     * Fetches one page off the main thread. On the main thread it then parses the page into
     * schedules and updates the list, the count header and the empty view.
     */
    class GroupSearchTask extends AsyncTask<Void, Void, String> {
        String keyword;//用户输入的关键字

        public GroupSearchTask(Context context, String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The pull-up spinner stops whatever the outcome.
            refresher.setRefreshing(false);
            if (this != searchTask) {
                return;
            }
            boolean loaded = false;
            // The response is handled only when r.a(result) is false. Otherwise, only the spinner
            // changes.
            if (!r.a(result)) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    String state = json.optString("state");
                    // Any state other than "ok" leaves the list and views unchanged.
                    if ("ok".equals(state)) {
                        if (json.has("schedules")) {
                            JSONObject data = json.getJSONObject("schedules");
                            if (data.has("count")) {
                                // When a response omits count, totalCount keeps its previous
                                // value.
                                totalCount = data.getInt("count");
                            }
                            if (data.has("data")) {
                                JSONArray items = data.getJSONArray("data");
                                if (items != null) {
                                    // Every item field is optional, and missing ones stay at
                                    // SearchSchedule defaults. Items are appended, so page n+1
                                    // follows page n in the list.
                                    for (int j = 0, length = items.length(); j < length; j++) {
                                        SearchSchedule schedule = new SearchSchedule();
                                        JSONObject object = items.getJSONObject(j);
                                        if (object.has("id")) {
                                            schedule.setId(object.getInt("id"));
                                        }
                                        if (object.has("uuid")) {
                                            schedule.setUuid(object.getString("uuid"));
                                        }
                                        if (object.has("title")) {
                                            schedule.setTitle(object.getString("title"));
                                        }
                                        if (object.has("description")) {
                                            schedule.setDescription(object.getString("description"));
                                        }
                                        if (object.has("td")) {
                                            schedule.setTime(object.getString("td"));
                                        }
                                        if (object.has("cid")) {
                                            schedule.setCalendarId(object.getInt("cid"));
                                        }
                                        if (object.has("calName")) {
                                            schedule.setCalendarName(object.getString("calName"));
                                        }
                                        schedules.add(schedule);
                                    }
                                    loaded = true;
                                    // An empty page ends paging. If nothing has accumulated, the
                                    // empty view is shown; otherwise the footer goes below the
                                    // existing rows.
                                    if (items.length() == 0) {
                                        pageStatus = -1;
                                        if (schedules == null || schedules.size() <= 0) {
                                            listLayout.setVisibility(View.GONE);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            addFooter();
                                            Toast.makeText(SearchJoinGroupSchedule.this, "已无更多内容", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // A non-empty page re-enables paging. For example, a count
                                        // of 23 shows the header label followed by " (23)", while
                                        // a missing or zero count shows the bare label.
                                        pageStatus = 0;
                                        if (schedules != null && schedules.size() > 0) {
                                            if (totalCount > 0)
                                                resultCountView.setText("日程" + " (" + totalCount + ")");
                                            else
                                                resultCountView.setText("日程");
                                            adapter.notifyDataSetChanged();
                                            listLayout.setVisibility(View.VISIBLE);
                                            emptyLayout.setVisibility(View.GONE);
                                        } else {
											if (searchType == 1) {
												MobclickAgent.onEvent(SearchJoinGroupSchedule.this, "611_SearchJoinGroupSchedule_PV", "我加入的_日程搜索无结果页PV");
											} else if (searchType == 2) {
												MobclickAgent.onEvent(SearchJoinGroupSchedule.this, "610_SearchJoinGroupSchedule_PV", "日程搜索无结果页PV");
											}
                                            listLayout.setVisibility(View.GONE);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged.
                    e.printStackTrace();
                }
            }
            if (!loaded && page > 0) {
                page--;
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            // Chooses the endpoint by searchType and sends the URL-encoded keyword and the current
            // page. For example, the keyword "a b" is sent as "a%20b" and page 2 as page=2.
            String url = null;
            String key = Uri.encode(keyword);
            if (searchType == 1) {
                url = "http://app.example/search/joinSchedule.do?key=" + key + "&page=" + String.valueOf(page);
            } else if (searchType == 2) {
                url = "http://app.example/search/schedule.do?key=" + key + "&page=" + String.valueOf(page);
            }
            // For a searchType other than 1 or 2, url is still null when passed here.
            return NetUtils.httpGet(SearchJoinGroupSchedule.this, url);
        }

    }

    /**
     * Reads straight from the outer schedules list, so notifyDataSetChanged must follow every
     * change to it. Item ids are simply positions.
     */
    class ScheduleAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        float density;

        public ScheduleAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            // density converts the 38dp horizontal margin used in getView into pixels.
            density = context.getResources().getDisplayMetrics().density;
        }

        @Override
        public int getCount() {
            return schedules.size();
        }

        @Override
        public Object getItem(int position) {
            return schedules.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused. The ViewHolder tag saves repeated
            // findViewById calls on recycled rows.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_join_group_listview_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.search_group_title);
                holder.descriptionView = (TextView) convertView.findViewById(R.id.search_group_description);
                holder.followNameView = (TextView) convertView.findViewById(R.id.search_group_follow_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.search_group_time);
                holder.followLayout = (RelativeLayout) convertView.findViewById(R.id.search_follow_rel);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SearchSchedule schedule = schedules.get(position);
            String title = schedule.getTitle();
            // Keywords come from the em-marked title, while the em-free copy is what gets measured
            // and trimmed.
            List<String> keywords = extractEmKeywords(title);
            String titleNoEm = schedule.getTitle().replace("<em>", "").replace("</em>", "");
            // Usable text width is the screen width minus 38dp. For example, a 1080 px screen at
            // density 3.0 leaves 1080 - 114 = 966 px.
            int containerWidth = ScreenUtils.getScreenWidth(SearchJoinGroupSchedule.this) - (int) (38 * density);

            // The title is only set when r.a(title) is false.
            if (!r.a(title)) {
                String highlightedTitle;
                // The first keyword alone decides where a long title is cut. A title with no
                // keywords is shown unchanged as plain text.
                if (keywords.size() > 0)
                    highlightedTitle = ellipsizeAroundKeyword(holder.titleView, titleNoEm, containerWidth, keywords.get(0));
                else {
                    highlightedTitle = title;
                }
                // Each keyword in the trimmed text is wrapped in red font tags. emTagsToFont then
                // converts any em tags still present before Html.fromHtml renders the markup.
                for (int i = 0; i < keywords.size(); i++) {
                    highlightedTitle = highlightKeyword(highlightedTitle, keywords.get(i));
                }
                if (keywords.size() > 0)
                    holder.titleView.setText(Html.fromHtml(emTagsToFont(highlightedTitle)));
                else
                    holder.titleView.setText(highlightedTitle);
            }


            String description = schedule.getDescription();
            List<String> descKeywords = extractEmKeywords(description);
            String descNoEm = schedule.getDescription().replace("<em>", "").replace("</em>", "");
            // Visibility is set in both branches because recycled rows may carry the previous
            // row's state.
            if (r.a(description)) {
                holder.descriptionView.setVisibility(View.GONE);
            } else {
                holder.descriptionView.setVisibility(View.VISIBLE);
                String highlightedDesc;
                if (descKeywords.size() > 0)
                    highlightedDesc = ellipsizeAroundKeyword(holder.descriptionView, descNoEm, containerWidth, keyword);
                else
                    highlightedDesc = description;
                for (int i = 0; i < descKeywords.size(); i++) {
                    highlightedDesc = highlightKeyword(highlightedDesc, descKeywords.get(i));
                }
                if (descKeywords.size() > 0)
                    holder.descriptionView.setText(Html.fromHtml(emTagsToFont(highlightedDesc)));
                else
                    holder.descriptionView.setText(highlightedDesc);
            }
            String followName = schedule.getCalendarName();
            // Both the layout and the name view are toggled, so a recycled row never shows a stale
            // calendar name.
            if (!r.a(followName)) {
                holder.followLayout.setVisibility(View.VISIBLE);
                holder.followNameView.setVisibility(View.VISIBLE);
                holder.followNameView.setText(followName);
            } else {
                holder.followNameView.setVisibility(View.GONE);
                holder.followLayout.setVisibility(View.GONE);
            }
            String time = schedule.getTime();
            holder.timeView.setText(time);
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            TextView descriptionView;
            TextView followNameView;
            TextView timeView;
            RelativeLayout followLayout;
        }
    }

    /**
     * Wraps every literal occurrence of toReplace in red font markup. For example, ("team
     * meeting", "meet") gives "team <font color="red">meet</font>ing".
     */
    private String highlightKeyword(String text, String toReplace) {
        return text.replace(toReplace, "<font color=\"red\">" + toReplace + "</font>");
    }

    // Shortens text that is too wide by cutting its start so that the keyword stays visible
    private String ellipsizeAroundKeyword(TextView tv, String text, int containerWidth, String keyword) {
        String ret = text;
        Rect rect = new Rect();
        TextPaint paint = tv.getPaint();
        // Measures the text with the view's own paint. If the text fits, or the keyword is missing
        // or starts within the first 5 characters, the text comes back unchanged.
        paint.getTextBounds(ret, 0, ret.length(), rect);
        int width = rect.width();
        if (width > containerWidth) {
            int keywordStart = ret.indexOf(keyword);
            if (keywordStart > 5) {
                // The first cut keeps 5 characters before the keyword behind a leading "...". For
                // example, a keyword at index 20 gives "..." plus the text from index 15.
                ret = "..." + ret.substring(keywordStart - 5, ret.length());
                paint.getTextBounds(ret, 0, ret.length(), rect);
                width = rect.width();
                // If that cut fits, earlier characters are added back one at a time, moving i
                // toward the start. When the text first overflows, the cut one character later,
                // the last one that fit, is returned.
                if (width < containerWidth) {
                    for (int i = keywordStart - 5; i > 0; i--) {
                        ret = "..." + text.substring(i, text.length());
                        paint.getTextBounds(ret, 0, ret.length(), rect);
                        width = rect.width();
                        if (width > containerWidth) {
                            ret = "..." + text.substring(i + 1, text.length());
                            paint.getTextBounds(ret, 0, ret.length(), rect);
                            width = rect.width();

                            return ret;
                        }
                    }
                    // If even the text from index 1 fits after "...", the whole text is returned
                    // without an ellipsis.
                    return text;
                }
            }
        }
        // Reached when the text fits, the keyword is near the start, or the first cut still
        // overflows; in that last case the over-wide cut is returned as is.
        return ret;
    }

    /**
     * Collects the text between each <em> and </em> pair, in order. For example, "a <em>x</em> b
     * <em>y</em>" gives [x, y].
     */
    private List<String> extractEmKeywords(String originalText) {
        List<String> keywords = new ArrayList<String>();
        String tmp = originalText;

        String start = "<em>";
        String end = "</em>";
        // Each pass drops everything up to the next opening tag, reads up to the closing tag, then
        // drops through that tag. The loop stops once either tag is missing from the remainder.
        while (tmp.contains(start) && tmp.contains(end)) {
            tmp = tmp.substring(tmp.indexOf(start) + start.length(), tmp.length());
            int endPos = tmp.indexOf(end);
            String keyword = tmp.substring(0, endPos);
            // With repeated openings such as "<em>a<em>b</em>", only the text after the last
            // opening tag before the close is kept, here "b".
            if (keyword.contains(start)) {
                int keywordStart = keyword.lastIndexOf(start);
                keyword = tmp.substring(keywordStart + start.length(), endPos);
            }
            // Only keywords for which r.a(keyword) is false are added.
            if (!r.a(keyword)) {
                keywords.add(keyword);
            }
            tmp = tmp.substring(endPos + end.length(), tmp.length());
        }

        return keywords;
    }

    /**
     * Converts each em pair into red font markup for Html.fromHtml and leaves other text
     * untouched.
     */
    private String emTagsToFont(String originalText) {
        String ret = originalText.replace("<em>", "<font color=\"red\">");
        ret = ret.replace("</em>", "</font>");
        return ret;
    }


    /**
     * Hides the keyboard for the search field's window. searchInput must already be bound, so this
     * only works once initViews has assigned it. "input_method" is the INPUT_METHOD_SERVICE name.
     */
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService("input_method");
        if (imm != null) {
            DebugLog.log("hide?");
            imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        } else {
            DebugLog.log("hide failed");
        }
    }
}
