/*
 * Searches group calendars by keyword and lists the matches page by page. A keyword from the
 * intent or the input starts search(), which runs SearchTask; the task builds a GET URL from
 * searchType, keyword and page. onPostExecute parses the JSON reply, appends entries to the shared
 * results list and switches between the result and empty panels. SearchResultAdapter renders
 * results, turning <em>-marked keywords into red HTML text and trimming long text so the first
 * keyword stays visible. Helper listeners such as ClearSearchClickListener change these
 * package-visible fields directly.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGroupCalendarActivity extends BaseActivity {
  ListView listView;
  SearchResultAdapter adapter;
  /**
   * loadState becomes -1 once a page comes back empty and 0 after a non-empty page; page is the
   * result page index sent with each request.
   */
  int loadState = 0,totalCount,page = 0;
  EditText searchInput;
  TextWatcher watcher = new SearchTextWatcher(this);
  /** 列出来的记录 */
  List<GroupCalendar> results = new ArrayList<GroupCalendar>();
  String keyword;
  /**
   * searched flips to true on the first request; every later search() call sets loadingMore
   * instead.
   */
  boolean searched = false,loadingMore = false;
  LinearLayout resultLayout,emptyLayout;
  SwipeRefreshLayoutBottom swipeRefresh;
  ImageView clearButton;
  int searchType;//1:搜索全部日历  2：搜索我加入的日历
  TextView footerTextView,titleView;

  /**提取高亮关键字*/
  private List<String> extractHighlights(String title) {
    List<String> keywords = new ArrayList<String>();
    String restString = title;
    // Each pass cuts the string past the next <em>, takes the text up to the next </em>, then
    // drops the consumed part; e.g. "a<em>b</em>c<em>d</em>" yields [b, d].
    while (restString.contains("<em>") && restString.contains("</em>")) {
      int startPosition = restString.indexOf("<em>") + "<em>".length();
      restString = restString.substring(startPosition, restString.length());
      int endPosition = restString.indexOf("</em>");
      String keyword = restString.substring(0, endPosition);
      // For nested openers such as "<em>x<em>y</em>", only the text after the last <em>, here "y",
      // is kept.
      if (keyword.contains("<em>"))
        keyword = keyword.substring(keyword.lastIndexOf("<em>") + "<em>".length(),
            keyword.length());
      if (!r.a(keyword))
        keywords.add(keyword);
      restString = restString.substring(endPosition + "</em>".length(), restString.length());
    }
    return keywords;
  }

  /** 解释高亮 */
  private String toHtmlHighlight(String string) {
    String fontEm = "<em>";
    String normalEm = "</em>";
    String fontcolorRed = "<font color=\"red\">";
    String fontEnd = "</font>";
    // Both tags become font tags so Html.fromHtml renders keywords in red, e.g. "<em>a</em>"
    // becomes "<font color="red">a</font>".
    string = string.replace(fontEm, fontcolorRed);
    string = string.replace(normalEm, fontEnd);
    return string;
  }

  private void initButtons(){
    Button menu = (Button)findViewById(R.id.menu_button);
    Button leftButton = (Button)findViewById(R.id.title_left_button);
    Button titleButton = (Button)findViewById(R.id.title_text_button);
    menu.setVisibility(View.GONE);
    leftButton.setOnClickListener(new SearchLeftClickListener(this));
    // The title depends on searchType, so onCreate must read the intent extra before calling this;
    // other values leave the title unchanged.
    if (searchType == 1){
      titleButton.setText("搜索全部日历");
    } else if (searchType == 2){
      titleButton.setText("搜索我加入的日历");
    }
  }

  class SearchTask extends AsyncTask<Void, Void, String>{
    /**
     * The keyword is captured when the task is created, so later edits to the input do not change
     * this request; the context argument is not stored.
     */
    String searchKey;

    public SearchTask(Context context,String kw){
      searchKey = kw;
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);
      // The refresh spinner is stopped whatever the reply holds, even when it cannot be parsed.
      swipeRefresh.setRefreshing(false);
      if(!r.a(result)){
        try {
          JSONObject json = new JSONObject(result);
          String state = json.optString("state");
          // Only a reply whose state is "ok" and which has a calendars object changes the list;
          // any other reply leaves it untouched.
          if ("ok".equals(state)){
            if (json.has("calendars")){
              JSONObject calendarsJson = json.getJSONObject("calendars");
              if (calendarsJson.has("count")){
                // count is the total shown in the title, e.g. 25 gives "日历 (25)"; when a reply
                // lacks it, the value from an earlier page is kept.
                totalCount = calendarsJson.getInt("count");
              }
              JSONArray data = calendarsJson.getJSONArray("data");
              if(data!=null){
                int size = data.length();
                for(int i=0;i<size;i++){
                  // Each JSON item maps onto GroupCalendar setters; a key that is absent leaves
                  // its setter uncalled and that field at its default.
                  GroupCalendar rs = new GroupCalendar();
                  JSONObject jsonItem = data.getJSONObject(i);
                  if (jsonItem.has("id")){
                    rs.setId((long)jsonItem.getInt("id"));
                  }
                  if (jsonItem.has("title")){
                    rs.setTitleText(jsonItem.getString("title"));
                  }
                  if (jsonItem.has("description")){
                    rs.setSubtitle(jsonItem.getString("description"));
                  }
                  if (jsonItem.has("logo")){
                    rs.setBodyText(jsonItem.getString("logo"));
                  }
                  if (jsonItem.has("user_count")){
                    rs.setDate(jsonItem.getString("user_count"));
                  }
                  if (jsonItem.has("creator")){
                    rs.setIcon(jsonItem.getString("creator"));
                  }
                  if (jsonItem.has("official_photo")){
                    rs.setHeader(jsonItem.getString("official_photo"));
                  }
                  if (jsonItem.has("more")){
                    rs.setBody(jsonItem.getString("more"));
                  }
                  // Items are appended to earlier pages rather than replacing them, so the list
                  // grows until it is cleared.
                  results.add(rs);
                }
                // An empty page marks the end: with earlier results a footer and a toast report
                // that there is no more, and with none the empty panel is shown.
                if (size == 0) {
                  loadState = -1;
                  if (results != null && results.size() > 0) {
                    addFooter();
                    Toast.makeText(SearchGroupCalendarActivity.this, "已无更多内容", Toast.LENGTH_SHORT).show();
                  } else {
                    resultLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                  }
                } else {
                  // A non-empty page refreshes the title count, redraws the list and shows the
                  // result panel.
                  loadState = 0;
                  if (results != null && results.size() > 0) {
                    if (totalCount > 0)
                      titleView.setText("日历 ("+totalCount+")");
                    else
                      titleView.setText("日历");
                    adapter.notifyDataSetChanged();
                    resultLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                  } else {
                    if (searchType == 1){
                      MobclickAgent.onEvent(SearchGroupCalendarActivity.this, "610_SearchGroupCalendarActivity_PV", "日历搜索无结果页PV");
                    } else if (searchType == 2){
                      MobclickAgent.onEvent(SearchGroupCalendarActivity.this, "611_SearchGroupCalendarActivity_PV", "我加入的_日历搜索无结果页PV");
                    }
                    resultLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                  }
                }
              }
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    protected String doInBackground(Void... params) {
      String url = null;
      // The keyword is URI-encoded before going into the query string, so spaces and non-ASCII
      // text arrive intact.
      String key = Uri.encode(searchKey);
      // searchType 1 queries all calendars and 2 only joined ones; page is read when the task
      // runs, not when it was created.
      if (searchType == 1) {
        url  = "https://api.calendar.example/search/calendar.do?key="+key+"&page="+page;
      } else if (searchType == 2){
        url = "https://api.calendar.example/search/joinCalendar.do?key="+key+"&page="+page;
      }
      // Runs on the background thread; the returned body is handed to onPostExecute on the main
      // thread.
      return NetUtils.httpGet(SearchGroupCalendarActivity.this, url);
    }
  }

  private void addFooter(){
    // Footer height is 66 dp in pixels, e.g. 198 px at density 3; the false argument makes the
    // footer unselectable.
    AbsListView.LayoutParams pm = new AbsListView.LayoutParams(
        AbsListView.LayoutParams.FILL_PARENT, (int)(66*getResources().getDisplayMetrics().density));
    footerTextView = new TextView(this);
    footerTextView.setTextSize(11);
    footerTextView.setText("已显示全部搜索结果");
    footerTextView.setTextColor(Color.parseColor("#888e92"));
    footerTextView.setLayoutParams(pm);
    footerTextView.setGravity(Gravity.CENTER);
    listView.addFooterView(footerTextView, null, false);
  }

  /** 隐藏软键盘 */
  final void hideKeyboard() {
    // The input method service comes from the application context, and the keyboard hidden is the
    // one tied to the search input's window.
    final InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      LogUtils.print("hide?");
      imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    } else
      LogUtils.print("hide failed");
  }

  class SearchResultAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    float density;

    public SearchResultAdapter (Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);

      imageLoader = ImageLoader.getInstance();
      density = context.getResources().getDisplayMetrics().density;
      // Images fall back to logo_default for empty or failed URIs and are cached in memory and on
      // disk. They are decoded as RGB_565, 2 bytes per pixel instead of 4, and drawn with 23 dp
      // rounded corners, e.g. 69 px at density 3.
      DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
      options.showImageForEmptyUri(R.drawable.logo_default);
      options.showImageOnFail(R.drawable.logo_default);
      options.resetViewBeforeLoading(false);
      options.cacheInMemory(true);
      options.cacheOnDisk(true);
      options.bitmapConfig(Bitmap.Config.RGB_565);
      options.displayer(new RoundedBitmapDisplayer((int)(23 * context.getResources().getDisplayMetrics().density),3));
      displayOptions = options.build();
    }

    class ViewHolder {
      ImageView logo;
      TextView nameView, descView, memberView,creatorView;
    }

    public int getCount() {
      return results.size();
    }

    public Object getItem(int position) {
      return results.get(position);
    }

    public long getItemId(int position) {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.search_schedule_result, null);
        holder = new ViewHolder();
        holder.logo = (ImageView) convertView.findViewById(R.id.group_logo);
        holder.nameView = (TextView) convertView.findViewById(R.id.group_name);
        holder.descView = (TextView) convertView.findViewById(R.id.group_desc);
        holder.memberView = (TextView) convertView.findViewById(R.id.group_members);
        holder.creatorView = (TextView) convertView.findViewById(R.id.user_name);
        convertView.setTag(holder);
      } else
        holder = (ViewHolder) convertView.getTag();
      GroupCalendar item = results.get(position);

      // Depending on the r.a check of getDateText, the row either shows the default logo directly
      // or loads that value as an image URL.
      if (r.a(item.getDateText()))
        holder.logo.setImageResource(R.drawable.logo_default);
      else
        imageLoader.displayImage(item.getDateText(), holder.logo, displayOptions);

      //标题
      String title = item.getTitle();
      List<String> highlights = extractHighlights(title);
      // Keywords come from the marked title, while trimming works on the title with both tags
      // stripped.
      String titlePlainText = item.getTitle().replace("<em>", "").replace("</em>", "");
      // Available width is the screen width minus 79 dp, e.g. 1080 - 237 = 843 px at density 3;
      // the description reuses the same width.
      int maxTitleWidth = ScreenUtils.getScreenWidth(SearchGroupCalendarActivity.this) - (int)(79 * density);

      if (!r.a(title)) {
        if(highlights.size() > 0){
          // Trimming centres on the first keyword only; later keywords are still wrapped wherever
          // they remain in the trimmed text.
          title = ellipsizeText(holder.nameView,titlePlainText,maxTitleWidth,highlights.get(0));
        }
        for (int j = 0; j < highlights.size(); j++)
          title = highlightKeyword(title, highlights.get(j));
        // Text with keywords goes through Html.fromHtml so the font tags render; text without
        // keywords is set as is.
        if (highlights.size() > 0)
          holder.nameView.setText(Html.fromHtml(toHtmlHighlight(title)));
        else
          holder.nameView.setText(title);
      }

      //子标题，描述等信息
      String subtitle = item.getSubtitle();
      List<String> subtitleHighlights = extractHighlights(subtitle);
      String subTitlePlainText = item.getSubtitle().replace("<em>", "").replace("</em>", "");
      if(r.a(subtitle)){
        holder.descView.setVisibility(View.GONE);
      }else {
        holder.descView.setVisibility(View.VISIBLE);
        // The description goes through the same trim, wrap and render steps as the title.
        if(subtitleHighlights.size() > 0){
          subtitle = ellipsizeText(holder.descView,subTitlePlainText,maxTitleWidth,subtitleHighlights.get(0));
        }
        for (int j = 0; j < subtitleHighlights.size(); j++)
          subtitle = highlightKeyword(subtitle, subtitleHighlights.get(j));
        if (subtitleHighlights.size() > 0)
          holder.descView.setText(Html.fromHtml(toHtmlHighlight(subtitle)));
        else
          holder.descView.setText(subtitle);
      }

      String userCount = item.getDate();
      String creator = item.getIcon();
      // Member count and creator share one line built from getDate and getIcon, which
      // onPostExecute filled from user_count and creator.
      holder.memberView.setText("人数：" + userCount + "   " + "创建人：" + creator);

      holder.creatorView.setText(item.getBody());

      return convertView;
    }
  }
  private String  ellipsizeText(TextView textView,String text,int textWidth,String keyword){
    //计算控件宽度是否够用,若不够,则截取 &关键字 之前部分,不够的部分用...在前面补
    Rect bounds = new Rect();
    TextPaint textPaint = textView.getPaint();
    textPaint.getTextBounds(text,0,text.length(),bounds);

    // Only text wider than textWidth is trimmed, and only when the keyword sits past index 5; e.g.
    // a keyword at index 12 first keeps the text from index 7 after "...".
    if(bounds.width() > textWidth){
      int keywordIndex = text.indexOf(keyword);
      int numToAppearAtLeast = 5;
      if(keywordIndex > numToAppearAtLeast){
        int numToAppearAtBegin = keywordIndex - numToAppearAtLeast;
        String ellpsizeText = "..." + text.substring(numToAppearAtBegin,text.length());
        textPaint.getTextBounds(ellpsizeText, 0, ellpsizeText.length(),bounds);
        // If even that shortest cut is too wide, it is returned as is, keeping five characters
        // before the keyword.
        if(bounds.width() >= textWidth)
          return  ellpsizeText;
        //properly ellipsize the rest of text
        for (; numToAppearAtBegin > 0; numToAppearAtBegin--){
          ellpsizeText = "..." + text.substring(numToAppearAtBegin,text.length());
          textPaint.getTextBounds(ellpsizeText, 0, ellpsizeText.length(),bounds);
          if(bounds.width() > textWidth){
            //the previous one fit inside the width, so step one back.
            ellpsizeText = "..." + text.substring(numToAppearAtBegin + 1,text.length());
            textPaint.getTextBounds(ellpsizeText, 0, ellpsizeText.length(), bounds);
            return ellpsizeText;
          }
        }
      }
    }
    return text;
  }

  private String highlightKeyword(String title, String keyword) {
    // Every occurrence of the keyword is wrapped, not just the first.
    String newTitle = title.replace(keyword, "<font color=\"red\">" + keyword
        + "</font>");
    return newTitle;
  }



  private void initViews(){
    clearButton = (ImageView) findViewById(R.id.clear_button);
    clearButton.setOnClickListener(new ClearSearchClickListener(this));
    titleView = (TextView)findViewById(R.id.title);
    searchInput = (EditText) findViewById(R.id.search_input);
    searchInput.setHint("请输入关键字");
    searchInput.setOnClickListener(new SearchInputClickListener(this));
    searchInput.addTextChangedListener(watcher);
    searchInput.setOnKeyListener(new SearchInputKeyListener(this));
    // A keyword from the intent fills the input, puts the cursor at its end and searches at once.
    if (!r.a(keyword)) {
      searchInput.setText(keyword);
      searchInput.setSelection(keyword.length());
      clearButton.setVisibility(View.VISIBLE);
      hideKeyboard();
      // search() runs here before resultLayout, swipeRefresh, listView and adapter are assigned.
      // This works because SearchTask's onPostExecute runs later on the main thread, after
      // initViews has finished.
      search();
    }
    resultLayout = (LinearLayout)findViewById(R.id.result_layout);
    emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
    swipeRefresh = (SwipeRefreshLayoutBottom) findViewById(R.id.refresh);
    swipeRefresh.setOnRefreshListener(new SearchRefreshListener(this));
    listView = (ListView) findViewById(R.id.search_result_list);
    adapter = new SearchResultAdapter(this);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(new SearchGroupCalendarItemClickListener(this));
  }

  final void search() {
    // The keyword is re-read and trimmed from the input on each call, so every request uses the
    // current text.
    keyword = searchInput.getText().toString().trim();

    // Blank input shows a toast and sends nothing. With no network, a toast replaces the request,
    // and the keyboard is hidden in either case.
    if (keyword != null && !keyword.equals("")) {
      if (NetworkHelper.isNetworkAvailable(this)) {
        if (!searched) {
          searched = true;
          loadingMore = false;
        }else
          loadingMore = true;
        new SearchTask(this, keyword).execute();
      } else
        Toast.makeText(this, R.string.main_search_no_network, Toast.LENGTH_LONG).show();
      hideKeyboard();
    }else{
      Toast.makeText(this, R.string.main_search_empty_not_allowed, Toast.LENGTH_LONG).show();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_schedule_group_calendar);
    Intent intent = getIntent();
    if (intent != null){
      if (intent.hasExtra("text")) {
        keyword = intent.getStringExtra("text");
      }
      // searchType defaults to 0 when the extra is absent; only 1 and 2 pick a title, URL and
      // analytics event.
      searchType = intent.getIntExtra("search_group_calendar_tag", 0);
    }
    if (searchType == 1) {
      MobclickAgent.onEvent(this, "610_SearchGroupCalendarActivity_PV", "全部内容");
    } else if (searchType == 2){
      MobclickAgent.onEvent(this, "611_SearchGroupCalendarActivity_PV", "我加入的");
    }
    // initButtons must follow the intent read because it uses searchType; initViews may start a
    // search with the intent keyword.
    initButtons();
    initViews();
  }
}
