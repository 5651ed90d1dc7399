/*
 * Searches group schedules and group calendars for one keyword and shows up to three of each in
 * two list sections. search() stores the keyword and, when login is enabled, doSearch() clears
 * both result lists and starts SearchTask. That task fetches JSON, fills scheduleResults and
 * calendarResults, and then toggles the sections, the more rows and the empty layout.
 * ScheduleAdapter and CalendarAdapter render straight from those shared lists, turning the
 * server's <em> markers into red text and trimming long text so a match stays visible.
 * onCreateView must run before search(), clearResults() or onActivityResult(), since it assigns
 * every view field they touch.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.entities.SearchSchedule;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.ListViewForMenuLeft;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchJoinGroupFragment extends Fragment{
    /**
     * Root view inflated in onCreateView; initViews looks up every view field below inside it.
     */
    RelativeLayout mContainer;

    /**
     * search(), SearchTask and clearResults switch among emptyLayout, scrollView and
     * noNetworkLayout to show results, no results, or the state search() shows when login is not
     * enabled.
     */
    LinearLayout emptyLayout;
    ScrollView scrollView;
    LinearLayout noNetworkLayout;
    Button retryButton;

    LinearLayout calendarSection;
    TextView calendarTitle;
    ListViewForMenuLeft calendarList;
    RelativeLayout calendarMoreRow;
    CalendarAdapter calendarAdapter;

    LinearLayout scheduleSection;
    TextView scheduleTitle;
    ListViewForMenuLeft scheduleList;
    RelativeLayout scheduleMoreRow;
    ScheduleAdapter scheduleAdapter;

    String searchKeyword;

    /**
     * Total schedule count reported by the server. It can exceed scheduleResults.size() because at
     * most three rows are kept, and that comparison decides whether scheduleMoreRow shows. It is
     * not reset between searches.
     */
    int scheduleCount;
    /**
     * Backing list for ScheduleAdapter, emptied by doSearch and clearResults and appended to by
     * SearchTask; each change is followed by notifyDataSetChanged so the ListView reads it again.
     */
    List<SearchSchedule> scheduleResults = new ArrayList<SearchSchedule>();

    /**
     * Same roles as scheduleCount and scheduleResults, here for calendars and CalendarAdapter.
     */
    int calendarCount;
    List<GroupCalendar> calendarResults = new ArrayList<GroupCalendar>();

    /**
     * Returns the text between each <em>…</em> pair in order; for example,
     * "a<em>foo</em>b<em>bar</em>" gives [foo, bar]. Each pass cuts the string past the first
     * <em>, takes everything up to the next </em>, then continues after that </em>. Entries for
     * which r.a is true are dropped.
     */
    private List<String> extractHighlights(String title) {
        List<String> result = new ArrayList<String>();
        while(title.contains("<em>") && title.contains("</em>")){
            int start = title.indexOf("<em>");
            title = title.substring(start+4, title.length());
            int end = title.indexOf("</em>");
            String highlight = title.substring(0, end);
            // An extra <em> before the closing tag keeps only the text after the last one:
            // "<em>a<em>b</em>" yields "b", not "a<em>b".
            if(highlight.contains("<em>")){
                start = highlight.lastIndexOf("<em>");
                highlight = title.substring(start+4, end);
            }
            if(!r.a(highlight)){
                result.add(highlight);
            }
            title = title.substring(end + 5, title.length());
        }

        return result;
    }

    /**
     * Maps <em> and </em> to a red font span that Html.fromHtml understands; every occurrence is
     * replaced, unmatched tags included.
     */
    private String toHighlightHtml(String result) {
        String emOpenTag = "<em>";
        String emCloseTag = "</em>";

        String fontOpenTag = "<font color=\"red\">";
        String fontCloseTag = "</font>";
        result = result.replace(emOpenTag, fontOpenTag);
        result = result.replace(emCloseTag, fontCloseTag);

        return result;
    }

    /**
     * Both lists are emptied and the adapters notified first, so old rows disappear even when no
     * request follows: a null or empty keyword sends nothing, and no network only shows a toast.
     */
    private void doSearch() {
        scheduleResults.clear();
        calendarResults.clear();
        scheduleAdapter.notifyDataSetChanged();
        calendarAdapter.notifyDataSetChanged();

        if (searchKeyword != null && !searchKeyword.equals("")) {
            if(NetworkHelper.isNetworkAvailable(getActivity())){
                // Results arrive later in SearchTask.dismissDialog, which appends to the lists
                // that were just cleared.
                SearchTask task = new SearchTask(getActivity(), searchKeyword);
                task.execute(new Void[0]);
            }else {
                Toast.makeText(getActivity(),R.string.no_internet,Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Created at construction with this fragment; it is attached to retryButton only in initViews.
     */
    View.OnClickListener retryClickListener = new LoginPromptListener(this);

    /**
     * Requires mContainer to be set already; the adapters are built with getActivity(), so this
     * runs from onCreateView, where the fragment is attached to its activity.
     */
    private void initViews() {
        emptyLayout = (LinearLayout)mContainer.findViewById(R.id.empty_search_result_layout);
        scrollView = (ScrollView)mContainer.findViewById(R.id.scroll);
        noNetworkLayout = (LinearLayout)mContainer.findViewById(R.id.no_network_layout);
        retryButton = (Button)mContainer.findViewById(R.id.retry);
        retryButton.setOnClickListener(retryClickListener);

        //初始化日历布局
        calendarSection = (LinearLayout)mContainer.findViewById(R.id.calendar_section);
        calendarTitle = (TextView)mContainer.findViewById(R.id.calendar_list_title);
        calendarList = (ListViewForMenuLeft)mContainer.findViewById(R.id.lv_search_group_all_calendar);
        calendarMoreRow = (RelativeLayout)mContainer.findViewById(R.id.calendar_more);
        calendarMoreRow.setOnClickListener(new SearchCalendarMoreListener(this));
        calendarList.setOnItemClickListener(new GroupCalendarItemListener(this));
        calendarAdapter = new CalendarAdapter(getActivity());
        calendarList.setAdapter(calendarAdapter);


        scheduleSection = (LinearLayout)mContainer.findViewById(R.id.schedule_section);
        scheduleTitle = (TextView)mContainer.findViewById(R.id.schedule_list_title);
        scheduleList = (ListViewForMenuLeft)mContainer.findViewById(R.id.lv_search_group_all_schedule);
        scheduleMoreRow = (RelativeLayout)mContainer.findViewById(R.id.schedule_more);
        scheduleMoreRow.setOnClickListener(new SearchScheduleMoreListener(this));
        scheduleList.setOnItemClickListener(new GroupScheduleItemListener(this));
        scheduleAdapter = new ScheduleAdapter(getActivity());
        scheduleList.setAdapter(scheduleAdapter);
    }


    /**
     * The keyword is kept even when login is not enabled, so a later onActivityResult can run it
     * again through doSearch.
     */
    public void search(String key){
        searchKeyword = key;
        if(AccountHelper.isLoginEnabled(getActivity())){
            doSearch();
        }else{
            // Without login enabled no request is made, and noNetworkLayout (which holds
            // retryButton) is shown in place of results.
            noNetworkLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with RESULT_OK runs the stored keyword again and hides the layout that
        // search() showed; any other code or result leaves the screen unchanged.
        if (requestCode == 3){
            if(resultCode == getActivity().RESULT_OK){
                doSearch();
                noNetworkLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout params are dropped; the layout
        // root must be a RelativeLayout for the cast to succeed.
        mContainer = (RelativeLayout)inflater.inflate(R.layout.layout_search_join_group_activity,null);
        initViews();
        return mContainer;
    }

    /**
     * Adapter over the outer scheduleResults list; it keeps no copy of its own, so the ListView
     * shows exactly that list's size and order.
     */
    class ScheduleAdapter extends BaseAdapter{
        LayoutInflater inflater;
        Context context;
	    float density;

        public ScheduleAdapter(Context context){
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Screen density, used to turn the 38dp margin in getView into pixels.
            density = context.getResources().getDisplayMetrics().density;
        }

        @Override
        public int getCount() {
            return scheduleResults.size();
        }

        @Override
        public Object getItem(int position) {
            return scheduleResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across searches.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ScheduleViewHolder viewHolder;
            // A row is inflated only when the ListView offers no recycled view; the holder stored
            // as its tag avoids repeated findViewById calls on reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_search_group_join_schedule_item_dp, null);
                viewHolder = new ScheduleViewHolder();
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.search_title_dp);
                viewHolder.descText = (TextView)convertView.findViewById(R.id.description_dp);
                viewHolder.creatorText = (TextView) convertView.findViewById(R.id.search_group_calendar_creator_dp);
                viewHolder.dateText = (TextView) convertView.findViewById(R.id.date_dp);
                viewHolder.dateRow = (RelativeLayout)convertView.findViewById(R.id.time_creator_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ScheduleViewHolder) convertView.getTag();
            }

            SearchSchedule schedule = scheduleResults.get(position);

            String title = schedule.getTitle();
            // Highlights come from the raw title with its <em> tags, while titleNoHighlight is the
            // same text with every tag removed, used for measuring and trimming.
            List<String> titleHighlights = extractHighlights(title);
            String titleNoHighlight = schedule.getTitle();
            String oldNoHighLight = "<em>";
            titleNoHighlight = titleNoHighlight.replace(oldNoHighLight, "");
            oldNoHighLight = "</em>";
            titleNoHighlight = titleNoHighlight.replace(oldNoHighLight, "");
            
            // Width left for the text, in pixels: on a 720px-wide screen at density 2.0, 38dp is
            // 76px, which leaves 644px.
            final int dp_38 = (int) (38 * density);
            int textWeight = ScreenUtils.getScreenWidth(getActivity()) - dp_38;
            
            if (!r.a(title)) {
            	String tempTitle = title;
				// With highlights, tempTitle switches to the tag-free title, trimmed around the
				// first highlight; with none, it stays the raw title and is set as plain text.
				if(titleHighlights.size() > 0){
					tempTitle = ellipsizeAroundKeyword(viewHolder.titleText, titleNoHighlight, textWeight, titleHighlights.get(0));
				}
                // Every occurrence of every highlight is wrapped in a red font span; a highlight
                // listed twice is wrapped twice, which nests the spans.
                for (int i = 0; i < titleHighlights.size(); i++) {
                    tempTitle = highlightKeyword(tempTitle, titleHighlights.get(i));
                }
                if(titleHighlights.size() > 0){
                    viewHolder.titleText.setText(Html.fromHtml(toHighlightHtml(tempTitle)));
                }else {
                    viewHolder.titleText.setText(tempTitle);
                }
            } else {
                viewHolder.titleText.setText(title);
            }

            String desc = schedule.getDescription();
            List<String> descHighlights = extractHighlights(desc);
            String descNoHighlight = schedule.getDescription();
            oldNoHighLight = "<em>";
            descNoHighlight = descNoHighlight.replace(oldNoHighLight, "");
            oldNoHighLight = "</em>";
            descNoHighlight = descNoHighlight.replace(oldNoHighLight, "");
            if (r.a(desc)) {
                viewHolder.descText.setVisibility(View.GONE);
            } else {
                viewHolder.descText.setVisibility(View.VISIBLE);
                if(descHighlights.size() > 0){
                    // The description is trimmed around searchKeyword, not around its first
                    // highlight; if the keyword does not appear in the text, indexOf returns -1
                    // and ellipsizeAroundKeyword returns the text untrimmed.
                    desc = ellipsizeAroundKeyword(viewHolder.descText, descNoHighlight, textWeight, searchKeyword);
                }
                for (int i = 0; i < descHighlights.size(); i++) {
                    desc = highlightKeyword(desc, descHighlights.get(i));
                }
                if(descHighlights.size() > 0){
                    viewHolder.descText.setText(Html.fromHtml(toHighlightHtml(desc)));
                }else{
                    viewHolder.descText.setText(desc);
                }
            }


            String creator = schedule.getCalendarName();
            // With no calendar name, the whole dateRow is hidden along with creatorText, while
            // dateText below is still filled.
            if(!r.a(creator)){
                viewHolder.dateRow.setVisibility(View.VISIBLE);
                viewHolder.creatorText.setVisibility(View.VISIBLE);
                viewHolder.creatorText.setText(creator);
            }else {
                viewHolder.creatorText.setVisibility(View.GONE);
                viewHolder.dateRow.setVisibility(View.GONE);
            }

            String date = schedule.getTime();
            viewHolder.dateText.setText(date);

            return convertView;
        }

        class ScheduleViewHolder {
            TextView titleText;
            TextView descText;
            TextView creatorText;
            TextView dateText;
            RelativeLayout dateRow;
        }
    }
    
    /**
     * Adapter over calendarResults; each row shows a logo loaded by the shared ImageLoader, plus a
     * highlighted title and description.
     */
    class CalendarAdapter extends BaseAdapter{
        DisplayImageOptions options;
        Context context;
        ImageLoader imageLoader;
        LayoutInflater inflater;
        float density;
        
        public CalendarAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance();

            density = context.getResources().getDisplayMetrics().density;
            // Empty URIs and failed loads both fall back to the default logo; images are cached in
            // memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel and has no
            // alpha.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.drawable.icon_calendar_logo_default);
            builder.showImageOnFail(R.drawable.icon_calendar_logo_default);
            // With reset turned off, a recycled row keeps its previous logo until the new one has
            // loaded.
            builder.resetViewBeforeLoading(false);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            // The first argument is 23dp in pixels, for example 46 at density 2.0.
            builder.displayer(new RoundedBitmapDisplayer((int) (23 * context.getResources().getDisplayMetrics().density),3));
            options = builder.build();
        }
        @Override
        public int getCount() {
            return calendarResults.size();
        }

        @Override
        public Object getItem(int position) {
            return calendarResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CalendarViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_search_group_join_calendar_item_dp, null);
                viewHolder = new CalendarViewHolder();
                viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.logo_image_dp);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.search_title_dp);
                viewHolder.descText = (TextView)convertView.findViewById(R.id.description_dp);
                viewHolder.countText = (TextView) convertView.findViewById(R.id.search_group_calendar_creator_dp);
                viewHolder.creatorText = (TextView) convertView.findViewById(R.id.date_dp);
                viewHolder.logoFrame = (FrameLayout) convertView.findViewById(R.id.logo_frame_dp);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CalendarViewHolder) convertView.getTag();
            }

            GroupCalendar calendar = calendarResults.get(position);
            
            // The logo URL is read from getDateText; when r.a is true for it, the default drawable
            // is set directly and ImageLoader is not called.
            String logoUrl = calendar.getDateText();
            if (r.a(logoUrl)) {
                viewHolder.logoImage.setImageResource(R.drawable.icon_calendar_logo_default);
            } else {
                imageLoader.displayImage(calendar.getDateText(), viewHolder.logoImage, options);
            }
            
            String title = calendar.getTitle();
            List<String> titleHighlights = extractHighlights(title);
            // Tag-free copy of the title, used for width measurement and trimming.
            final String titleNoHighlight = calendar.getTitle().replace("<em>", "").replace("</em>", "");
            
            // 79dp is reserved here instead of the 38dp used for schedules, which is 158px at
            // density 2.0.
            final int dp_79 = (int) (79 * density);
            int textWeight = ScreenUtils.getScreenWidth(getActivity()) - dp_79;
            if (!r.a(title)) {
            	String tempTitle = title;
				if(titleHighlights.size() > 0){
					tempTitle = ellipsizeAroundKeyword(viewHolder.titleText, titleNoHighlight, textWeight, titleHighlights.get(0));
				}
                for (int i = 0; i < titleHighlights.size(); i++) {
                    tempTitle = highlightKeyword(tempTitle, titleHighlights.get(i));
                }
                if(titleHighlights.size() > 0){
                    viewHolder.titleText.setText(Html.fromHtml(toHighlightHtml(tempTitle)));
                }else {
                    viewHolder.titleText.setText(tempTitle);
                }
            } else {
                viewHolder.titleText.setText(title);
            }
            
            // A null subtitle becomes "", so extractHighlights and replace always receive a
            // string.
            String desc = calendar.getSubtitle() == null ? "" : calendar.getSubtitle();
            List<String> descHighlights = extractHighlights(desc);
            String descNoHighlight = desc.replace("<em>", "").replace("</em>", "");
            if (r.a(desc)) {
                viewHolder.descText.setVisibility(View.GONE);
            } else {
                viewHolder.descText.setVisibility(View.VISIBLE);
                if(descHighlights.size() > 0){
                    desc = ellipsizeAroundKeyword(viewHolder.descText, descNoHighlight, textWeight, searchKeyword);
                }
                for (int i = 0; i < descHighlights.size(); i++) {
                    desc = highlightKeyword(desc, descHighlights.get(i));
                }
                if(descHighlights.size() > 0){
                    viewHolder.descText.setText(Html.fromHtml(toHighlightHtml(desc)));
                }else{
                    viewHolder.descText.setText(desc);
                }
            }
           
            // countText combines getDate() and getIcon(), which SearchTask fills from user_count
            // and creator; creatorText below shows getIcon() again on its own.
            viewHolder.countText.setText("人数：" + calendar.getDate() + "   创建人：" + calendar.getIcon());
            
            String creator = calendar.getIcon();
            viewHolder.creatorText.setText(creator);
            
            return convertView;
        }
        
        class CalendarViewHolder {
            ImageView logoImage;
            TextView titleText;
            TextView descText;
            TextView countText;
            TextView creatorText;
            FrameLayout logoFrame;
        }
    }
    
    
    /**
     * Runs one search request for keyword in doInBackground; dismissDialog receives the response
     * string and updates the fragment's lists, section titles and visibility.
     */
    class SearchTask extends ProgressDialogTask<Void, Void, String> {
        String keyword;


        public SearchTask(Context context, String keyword) {
            super(context);
            this.keyword = keyword;
            setMessage(R.string.searching);
        }



       protected String doInBackground(Void... params) {
           // Uri.encode percent-escapes the keyword, with non-ASCII characters encoded as UTF-8
           // bytes, so spaces and Chinese text survive as a query value.
           String url = "https://search-service.example/search/joinAll.do?key=" + Uri.encode(keyword);
           return NetUtils.doGet(getActivity(), url);
       }

       /**
        * super.dismissDialog runs first. A response for which r.a is true, or whose state is not
        * "ok", changes nothing and leaves the lists that doSearch cleared.
        */
       protected void dismissDialog(String result) {
           super.dismissDialog(result);
           if (!r.a(result)) {
               try {
                   JSONObject resultjson = new JSONObject(result);
                   String state = resultjson.optString("state");
                   if ("ok".equals(state)) {
                       if (resultjson.has("schedules")) {
                           JSONObject schedules = resultjson.getJSONObject("schedules");
                           // A missing count keeps scheduleCount from an earlier response and
                           // shows the bare section title.
                           if (schedules.has("count")) {
                               scheduleCount = schedules.getInt("count");
                               scheduleTitle.setText("日程 (" + scheduleCount + ")");
                           } else {
                               scheduleTitle.setText("日程");
                           }

                           if (schedules.has("data")) {
                               JSONArray data = schedules.getJSONArray("data");
                               if (data != null) {
                                   int count = data.length();
                                   // At most three schedules are kept, so 8 entries in data give 3
                                   // rows; the server count still drives the title and the more
                                   // row.
                                   if(count > 3) {
                                       count = 3;
                                   }
                                   for (int i = 0; i < count; i++) {
                                       SearchSchedule calendar = new SearchSchedule();
                                       JSONObject json = data.getJSONObject(i);
                                       // Each field is set only when its key is present, so absent
                                       // keys leave SearchSchedule's defaults; td becomes the
                                       // row's date text and calName its creator text.
                                       if (json.has("id")) {
                                           calendar.setId(json.getInt("id"));
                                       }
                                       if (json.has("uuid")) {
                                           calendar.setUuid(json.getString("uuid"));
                                       }
                                       if (json.has("title")) {
                                           calendar.setTitle(json.getString("title"));
                                       }
                                       if (json.has("description")) {
                                           calendar.setDescription(json.getString("description"));
                                       }
                                       if (json.has("td")) {
                                           calendar.setTime(json.getString("td"));
                                       }
                                       if (json.has("cid")) {
                                           calendar.setCalendarId(json.getInt("cid"));
                                       }
                                       if (json.has("calName")) {
                                           calendar.setCalendarName(json.getString("calName"));
                                       }

                                       scheduleResults.add(calendar);
                                   }
                               }
                           }
                       }

                       if (resultjson.has("calendars")) {
                           JSONObject calendars = resultjson.getJSONObject("calendars");
                           if (calendars.has("count")) {
                               calendarCount = calendars.getInt("count");
                               calendarTitle.setText("日历 (" + calendarCount + ")");
                           } else {
                               calendarTitle.setText("日历");
                           }


                           // Unlike the schedules block, data is read here without a has() check;
                           // a calendars object without it throws JSONException, which is caught
                           // below and skips all the visibility updates.
                           JSONArray data = calendars.getJSONArray("data");
                           if (data != null) {
                               int count = data.length();
                               // Same three-row cap as for schedules.
                               if(count > 3) {
                                   count = 3;
                               }
                               for (int i = 0; i < count; i++) {
                                   GroupCalendar calendar = new GroupCalendar();
                                   JSONObject json = data.getJSONObject(i);
                                   // id is read as an int and widened to long. The description is
                                   // stored with setSubtitle, which CalendarAdapter reads back for
                                   // its description line, and user_count and creator feed its
                                   // count and creator texts.
                                   if (json.has("id")) {
                                       calendar.setId((long) json.getInt("id"));
                                   }
                                   if (json.has("title")) {
                                       calendar.setTitleText(json.getString("title"));
                                   }
                                   if (json.has("description")) {
                                       calendar.setSubtitle(json.getString("description"));
                                   }
                                   if (json.has("logo")) {
                                       calendar.setBodyText(json.getString("logo"));
                                   }
                                   if (json.has("user_count")) {
                                       calendar.setDate(json.getString("user_count"));
                                   }
                                   if (json.has("creator")) {
                                       calendar.setIcon(json.getString("creator"));
                                   }
                                   if (json.has("official_photo")) {
                                       calendar.setHeader(json.getString("official_photo"));
                                   }
                                   if(json.has("more")){
                                       calendar.setBody(json.getString("more"));
                                   }
                                   calendarResults.add(calendar);
                               }
                           }
                       }

                       // A section is shown only when it has rows, and its more row appears only
                       // when the server count exceeds the rows kept: count 12 with 3 rows shows
                       // it, count 2 with 2 rows hides it.
                       if(scheduleResults != null && scheduleResults.size() > 0) {
                           if(scheduleCount > scheduleResults.size()) {
                               scheduleMoreRow.setVisibility(View.VISIBLE);
                           }else{
                               scheduleMoreRow.setVisibility(View.GONE);
                           }
                           scrollView.setVisibility(View.VISIBLE);
                           scheduleSection.setVisibility(View.VISIBLE);
                           emptyLayout.setVisibility(View.GONE);
                           scheduleAdapter.notifyDataSetChanged();
                       } else {
                           scheduleSection.setVisibility(View.GONE);
                       }

                       if(calendarResults != null && calendarResults.size() > 0) {
                           if(calendarCount > calendarResults.size()) {
                               calendarMoreRow.setVisibility(View.VISIBLE);
                           }else{
                               calendarMoreRow.setVisibility(View.GONE);
                           }
                           scrollView.setVisibility(View.VISIBLE);
                           calendarSection.setVisibility(View.VISIBLE);
                           emptyLayout.setVisibility(View.GONE);
                           calendarAdapter.notifyDataSetChanged();
                       } else {
                           calendarSection.setVisibility(View.GONE);
                       }

                       // The empty layout replaces the scroll view, and the no-result analytics
                       // event is logged, only when both lists are empty.
                       if(calendarResults.size() <= 0 && scheduleResults.size() <= 0) {
                           scrollView.setVisibility(View.GONE);
                           emptyLayout.setVisibility(View.VISIBLE);
                           MobclickAgent.onEvent(getActivity(), "611_GroupSearchActivity_PV_Tab2", "搜索无结果_Tab2");
                       }
                   }

               } catch (JSONException e) {
                   // Any JSONException, such as a value of the wrong type, is only printed. Rows
                   // parsed before it stay in the lists, but the adapters are not notified and
                   // visibility is not updated.
                   e.printStackTrace();
               }
           }
       }

        
    }

    
    /**
     * Returns the fragment to a blank state: both lists are emptied and redrawn, and emptyLayout,
     * scrollView and noNetworkLayout are all hidden. It needs the views assigned in onCreateView.
     */
    public void clearResults(){
        scheduleResults.clear();
        scheduleAdapter.notifyDataSetChanged();

        calendarResults.clear();
        calendarAdapter.notifyDataSetChanged();

        emptyLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
    }

    /**
     * Wraps every occurrence of keyword in a red font span; for example, "abcab" with "ab" gets a
     * span around each "ab". Matching is case-sensitive.
     */
    private String highlightKeyword(String title, String keyword) {
        String fontOpenTag = "<font color=\"red\">";
        String fontCloseTag = "</font>";
        return title.replace(keyword, fontOpenTag + keyword + fontCloseTag);
    }

    /**
     * Returns title unchanged when its measured width fits in textWeight pixels, or when keyword
     * starts within the first five characters or is absent (indexOf gives -1). Otherwise it drops
     * the text before the keyword, prefixes "..." and keeps as much leading context as fits. The
     * TextView parameter only supplies the paint used for measuring.
     */
    private String ellipsizeAroundKeyword(TextView viewHolder, String title, int textWeight, String keyword) {
        Rect bounds = new Rect();
        TextPaint paint = viewHolder.getPaint();
        paint.getTextBounds(title, 0, title.length(), bounds);
        if (bounds.width() > textWeight) {
            int keywordPos = title.indexOf(keyword);
            if (keywordPos <= 5) {
                return title;
            } else {
                // Starts five characters before the keyword: a keyword at index 20 gives "..."
                // plus the title from index 15.
                keywordPos -= 5;
                String tempTitle = "..." + title.substring(keywordPos, title.length());
                paint.getTextBounds(tempTitle, 0, tempTitle.length(), bounds);
                // If even that start is too wide, it is returned as is and only the right side is
                // cut.
                if (bounds.width() >= textWeight) {
                    return tempTitle;
                } else {
                    // widen the visible text leftwards until it no longer fits, then step back one char
                    while (keywordPos > 0) {
                        tempTitle = "..." + title.substring(keywordPos, title.length());
                        paint.getTextBounds(tempTitle, 0, tempTitle.length(), bounds);
                        // For example, if starting at 11 fits but 10 is too wide, the result
                        // begins at index 11. If every start down to 1 fits, the loop ends at 0
                        // and the full title is returned below.
                        if (bounds.width() > textWeight) {
                            tempTitle = "..." + title.substring((keywordPos + 1), title.length());
                            paint.getTextBounds(tempTitle, 0, tempTitle.length(), bounds);
                            bounds.width();
                            return tempTitle;
                        }
                        keywordPos--;
                    }
                }
            }
        }
        return title;
    }

}
