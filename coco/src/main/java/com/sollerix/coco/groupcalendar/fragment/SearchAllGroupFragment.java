/*
 * Shows combined search results for group calendars and schedules on one scrollable screen. search
 * stores the key and calls doSearch, which empties both result lists and, when the key is
 * non-empty and a network is available, starts SearchTask. The task fetches a JSON response,
 * appends up to three entries per section to the shared lists, sets the section titles and "more"
 * rows, and notifies the two adapters. CalendarAdapter and ScheduleAdapter render rows straight
 * from those lists, turning server <em> markers into red text and trimming long lines around a
 * highlighted word with ellipsize. onCreateView must run before search or clearResults, because
 * initViews creates the adapters and view references those methods use.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.entities.SearchSchedule;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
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

public class SearchAllGroupFragment extends Fragment {
    RelativeLayout mContainer;
    LinearLayout emptyView;
    ScrollView scrollView;
    LinearLayout calendarLayout;
    TextView calendarTitle;
    ListViewForMenuLeft calendarList;
    RelativeLayout calendarMore;
    LinearLayout scheduleLayout;
    TextView scheduleTitle;
    ListViewForMenuLeft scheduleList;
    RelativeLayout scheduleMore;

    CalendarAdapter calendarAdapter;
    ScheduleAdapter scheduleAdapter;
    /**
     * Last key passed to search; doSearch sends it to the server, and both adapters use it as the
     * ellipsize anchor for descriptions.
     */
    String searchKey;
    /**
     * Totals reported by the server under count, which can exceed the at most three parsed items;
     * they are compared with the list sizes to decide whether the more rows appear, and are only
     * overwritten when a response carries count.
     */
    int scheduleCount;
    int calendarCount;
    /**
     * Shared by the adapters, which read them in getCount and getView, and by SearchTask, which
     * appends to them; any change must be followed by notifyDataSetChanged on the matching
     * adapter.
     */
    List<SearchSchedule> scheduleItems = new ArrayList<>();
    List<GroupCalendar> calendarItems = new ArrayList<>();
    /**
     * Collects the text between each <em> and its following </em>, in order, e.g.
     * "a<em>b</em>c<em>d</em>" gives [b, d]; a piece is kept only when r.a returns false for it,
     * and each <em> is expected to have a later </em>.
     */
    private List<String> extractHighlights(String text) {
        List<String> list = new ArrayList<>();
        while (text.contains("<em>") && text.contains("</em>")) {
            String tempStr = text.substring(text.indexOf("<em>") + 4, text.length());
            int i = tempStr.indexOf("</em>");
            String high = tempStr.substring(0, i);
            // For nested openers only the text after the last <em> is kept: "<em>x<em>y</em>"
            // yields high "x<em>y", then substring(5, 6) gives "y".
            if (high.contains("<em>")) {
                high = tempStr.substring(high.lastIndexOf("<em>") + 4, i);
            }
            if (!r.a(high)) {
                list.add(high);
            }
            // Resumes after the closing tag so each pair is consumed once and the loop stops when
            // no complete pair remains.
            text = tempStr.substring(i + 5, tempStr.length());
        }
        return list;
    }
    /**
     * Turns every em pair into a red font span that Html.fromHtml can render; the two tags are
     * replaced independently, so an unmatched tag becomes an unmatched font tag.
     */
    private String replaceEmWithFont(String str) {
        return str.replace("<em>", "<font color=\"red\">")
                .replace("</em>", "</font>");
    }

    class CalendarAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ImageLoader imageLoader;
        float density;
        DisplayImageOptions options;

        /**
         * Rows show a rounded logo through ImageLoader, with the same fallback resource for empty
         * URLs and failures, cached in memory and on disk; RGB_565 uses 2 bytes per pixel instead
         * of 4.
         */
        public CalendarAdapter(Context context){
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            imageLoader = ImageLoader.getInstance();
            DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
            density = dm.density;
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(2131165647);
            builder.showImageOnFail(2131165647);
            builder.resetViewBeforeLoading(false);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            // The corner radius is 23dp converted to pixels, e.g. 69 px at density 3.
            builder.displayer(new RoundedBitmapDisplayer((int)(23*context.getResources().getDisplayMetrics().density),3));
            options = builder.build();
        }

        @Override
        public int getCount() {
            return calendarItems.size();
        }

        @Override
        public Object getItem(int position) {
            return calendarItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CalendarHolder holder = null;
            // Child views are looked up once per inflated row and cached in the tag, so recycled
            // rows skip findViewById.
            if(convertView == null){
                convertView = inflater.inflate(2131427814,null);
                holder = new CalendarHolder();
                holder.logo = convertView.findViewById(2131232756);
                holder.title = convertView.findViewById(2131232755);
                holder.description = convertView.findViewById(2131232749);
                holder.info = convertView.findViewById(2131232751);
                holder.activityText = convertView.findViewById(2131232754);
                holder.activityFrame = convertView.findViewById(2131232738);
                convertView.setTag(holder);
            }else
                holder = (CalendarHolder) convertView.getTag();
            GroupCalendar calendar = calendarItems.get(position);
            // The logo URL comes from getDateText; when r.a returns true for it, the fallback
            // resource is set directly instead of asking the loader.
            if(r.a(calendar.getDateText())){
                holder.logo.setImageResource(2131165647);
            }else
                imageLoader.displayImage(calendar.getDateText(),holder.logo,options);
            // title
            String title = calendar.getTitle();
            // The title goes through extractHighlights and replace before the r.a check, so it
            // must be non-null here.
            List<String> titleHighlights = extractHighlights(title);
            String titleSub = calendar.getTitle().replace("<em>", "").replace("</em>", "");
            // Available width is the screen width minus 79dp of row chrome, e.g. 1080 - 158 = 922
            // px at density 2.
            int maxWidth = ScreenUtils.getScreenWidth(getActivity()) - (int) (79 * density); //制定寬度
            if (!r.a(title)) {
                if (titleHighlights.size() > 0) {
                    // Only the first highlight anchors the trim; ellipsize measures the tag-free
                    // text, so the returned string has no em tags and markup never counts toward
                    // the width.
                    title = ellipsize(holder.title, titleSub, maxWidth, titleHighlights.get(0));
                }
                for (int i = 0; i < titleHighlights.size(); i++) {
                    // Highlights are wrapped after trimming, each wherever it occurs in the
                    // visible text.
                    title = highlightKeyword(title, titleHighlights.get(i));
                }
            /* 将含em标签的字符串转成带font标签的 */
                if (titleHighlights.size() > 0) {
                    // The text now holds font tags rather than em tags; Html.fromHtml turns them
                    // into colored spans.
                    holder.title.setText(Html.fromHtml(replaceEmWithFont(title)));
                } else {
                    // An empty title is set in the branch below, so a recycled row does not keep
                    // the previous item's title.
                    holder.title.setText(title);
                }
            } else {
                holder.title.setText(title);
            }
            // description
            String description = calendar.getSubtitle() == null ? "" : calendar.getSubtitle();
            List<String> descHighlights = extractHighlights(description);
            String descriptionSub = description.replace("<em>", "").replace("</em>", "");
            // Visibility is set in both branches because a recycled row may still carry the
            // previous item's state.
            if (r.a(description)) {
                holder.description.setVisibility(View.GONE);
            } else {
                holder.description.setVisibility(View.VISIBLE);
                if (descHighlights.size() > 0) {
                    // Descriptions anchor on searchKey rather than the first highlight; when
                    // searchKey does not appear verbatim in the stripped text, ellipsize returns
                    // it unchanged.
                    description = ellipsize(holder.description, descriptionSub, maxWidth, searchKey);
                }
                for (int i = 0; i < descHighlights.size(); i++) {
                    description = highlightKeyword(description, descHighlights.get(i));
                }
            /* 将含em标签的字符串转成带font标签的 */
                if (descHighlights.size() > 0) {
                    holder.description.setText(Html.fromHtml(replaceEmWithFont(description)));
                } else {
                    holder.description.setText(description);
                }
            }
            //More
            String creator = "创建人：" + calendar.getIcon();
            String memberCount = "人数：" + calendar.getDate();
            String moreInfo = memberCount + "   " +creator;
            holder.info.setText(moreInfo);

            String activity = calendar.getBody();
            holder.activityText.setText(activity);

            return convertView;
        }


        class CalendarHolder {
            ImageView logo;
            TextView title;
            TextView description;
            TextView info;
            TextView activityText;
            FrameLayout activityFrame;
        }
    }

    /**
     * Uses the same highlight and trim pipeline as CalendarAdapter, but has no image, a narrower
     * inset, and an optional calendar-name row.
     */
    class ScheduleAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        float density;

        public ScheduleAdapter(Context context){
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
            density = dm.density;
        }
        @Override
        public int getCount() {
            return scheduleItems.size();
        }

        @Override
        public Object getItem(int i) {
            return scheduleItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ScheduleHolder holder = null;
            if(view == null){
                view = inflater.inflate(2131427818,null);
                holder = new ScheduleHolder();
                holder.title = view.findViewById(2131232755);
                holder.description = view.findViewById(2131232749);
                holder.calendarName = view.findViewById(2131232751);
                holder.time = view.findViewById(2131232754);
                holder.calendarLayout = view.findViewById(2131232747);
                view.setTag(holder);
            }else
                holder = (ScheduleHolder)view.getTag();
            SearchSchedule schedule = scheduleItems.get(i);
            // title
            String title = schedule.getTitle();
            List<String> titleHighlights = extractHighlights(title);
            String titleSub = schedule.getTitle().replace("<em>", "").replace("</em>", "");
            // Only 38dp is subtracted here, e.g. 1080 - 114 = 966 px at density 3.
            int maxWidth = ScreenUtils.getScreenWidth(getActivity()) - (int) (38 * density); //制定寬度
            if (!r.a(title)) {
                if (titleHighlights.size() > 0) {
                    title = ellipsize(holder.title, titleSub, maxWidth, titleHighlights.get(0));
                }
                for (int i1 = 0; i1 < titleHighlights.size(); i1++) {
                    title = highlightKeyword(title, titleHighlights.get(i1));
                }
            /* 将含em标签的字符串转成带font标签的 */
                if (titleHighlights.size() > 0) {
                    holder.title.setText(Html.fromHtml(replaceEmWithFont(title)));
                } else {
                    holder.title.setText(title);
                }
            } else {
                holder.title.setText(title);
            }
            // description
            String description = schedule.getDescription() == null ? "" : schedule.getDescription();
            List<String> descHighlights = extractHighlights(description);
            String descriptionSub = description.replace("<em>", "").replace("</em>", "");
            if (r.a(description)) {
                holder.description.setVisibility(View.GONE);
            } else {
                holder.description.setVisibility(View.VISIBLE);
                if (descHighlights.size() > 0) {
                    description = ellipsize(holder.description, descriptionSub, maxWidth, searchKey);
                }
                for (int i1 = 0; i1 < descHighlights.size(); i1++) {
                    description = highlightKeyword(description, descHighlights.get(i1));
                }
            /* 将含em标签的字符串转成带font标签的 */
                if (descHighlights.size() > 0) {
                    holder.description.setText(Html.fromHtml(replaceEmWithFont(description)));
                } else {
                    holder.description.setText(description);
                }
            }
            //calendar
            String calendar = schedule.getCalendarName();
            // Both the name and its container are set each time so a recycled row does not show a
            // stale calendar.
            if(!r.a(calendar)){
                holder.calendarLayout.setVisibility(View.VISIBLE);
                holder.calendarName.setVisibility(View.VISIBLE);
                holder.calendarName.setText(calendar);
            }else {
                holder.calendarName.setVisibility(View.GONE);
                holder.calendarLayout.setVisibility(View.GONE);
            }
            String time = schedule.getTime();
            holder.time.setText(time);

            return view;
        }

        class ScheduleHolder{
            TextView title;
            TextView description;
            TextView calendarName;
            TextView time;
            RelativeLayout calendarLayout;
        }
    }
    /**
     * Builds the request in doInBackground and parses the response in dismissDialog after the
     * superclass call; the progress message is set from R.string.search_calendar.
     */
    class SearchTask extends ProgressDialogTask<Void, Void, String> {
        String keyword;
        public SearchTask(Context context,String key) {
            super(context);
            this.keyword = key;
            setMessage(R.string.search_calendar);
        }
        @Override
        protected String doInBackground(Void... params) {
            String url = "https://api.example/search/all.do?";
            // Uri.encode keeps spaces, ampersands and non-ASCII text from breaking the query, e.g.
            // "a b&c" becomes "a%20b%26c".
            url += "key=" + Uri.encode(keyword);
            return NetUtils.httpGet(getActivity(),url);
        }

        @Override
        protected void dismissDialog(String result) {
            super.dismissDialog(result);
            // When r.a returns true for the result or state is not "ok", nothing on screen changes
            // and the lists stay empty as doSearch left them.
            if(!r.a(result)){
                try {
                    JSONObject json = new JSONObject(result);
                    String jstate = json.optString("state");
                    if("ok".equals(jstate)){
                        //日程
                        if(json.has("schedules")){
                            JSONObject schedulesObject = json.getJSONObject("schedules");
                            if(schedulesObject.has("count")){
                                scheduleCount = schedulesObject.getInt("count");
                                scheduleTitle.setText("日程 ("+scheduleCount+")");
                            }else {
                                scheduleTitle.setText("日程");
                            }
                            if(schedulesObject.has("data")){
                                JSONArray schedules = schedulesObject.getJSONArray("data");
                                if(schedules != null){
                                    int count = schedules.length();
                                    // At most three items are parsed per section, e.g. eight
                                    // returned entries yield three rows; the count field still
                                    // reports the full total.
                                    if(count > 3)
                                        count = 3;
                                    for (int i = 0;i<count;i++){
                                        SearchSchedule s = new SearchSchedule();
                                        JSONObject object = schedules.getJSONObject(i);
                                        // Each field is copied only when its key exists, so
                                        // missing keys leave the entity's defaults; getInt and
                                        // getString still throw JSONException on a type mismatch,
                                        // ending the parse.
                                        if(object.has("id"))
                                            s.setId(object.getInt("id"));
                                        if(object.has("uuid"))
                                            s.setUuid(object.getString("uuid"));
                                        if(object.has("title"))
                                            s.setTitle(object.getString("title"));
                                        if(object.has("description"))
                                            s.setDescription(object.getString("description"));
                                        if(object.has("td"))
                                            s.setTime(object.getString("td"));
                                        if(object.has("cid"))
                                            s.setCalendarId(object.getInt("cid"));
                                        if(object.has("calName"))
                                            s.setCalendarName(object.getString("calName"));
                                        scheduleItems.add(s);
                                    }
                                }
                            }
                        }
                        //群日历
                        if(json.has("calendars")){
                            JSONObject calObject = json.getJSONObject("calendars");
                            if(calObject.has("count")){
                                calendarCount = calObject.getInt("count");
                                calendarTitle.setText("日历 ("+calendarCount+")");
                            }else {
                                calendarTitle.setText("日历");
                            }
                            // Unlike schedules, data is read without a has check, so a calendars
                            // object lacking data throws JSONException and parsing stops here.
                            JSONArray calendars = calObject.getJSONArray("data");
                            if(calendars != null){
                                int count = calendars.length();
                                if(count > 3)
                                    count = 3;
                                for(int i = 0;i < count;i++){
                                    GroupCalendar c = new GroupCalendar();
                                    JSONObject object = calendars.getJSONObject(i);
                                    if(object.has("id"))
                                        c.setId((long)object.getInt("id"));
                                    if(object.has("title"))
                                        c.setTitleText(object.getString("title"));
                                    if(object.has("description"))
                                        c.setSubtitle(object.getString("description"));
                                    // Server keys map onto setters with other names: logo to
                                    // setBodyText, user_count to setDate, creator to setIcon, and
                                    // more to setBody, which getView shows as the activity text.
                                    if(object.has("logo"))
                                        c.setBodyText(object.getString("logo"));
                                    if(object.has("user_count"))
                                        c.setDate(object.getString("user_count"));
                                    if(object.has("creator"))
                                        c.setIcon(object.getString("creator"));
                                    if(object.has("official_photo"))
                                        c.setHeader(object.getString("official_photo"));
                                    if(object.has("more"))
                                        c.setBody(object.getString("more"));
                                    calendarItems.add(c);
                                }
                            }
                        }
                        // A section is shown when it has items, and its more row only when the
                        // total exceeds the rows shown, e.g. count 8 with 3 items shows it, while
                        // count 2 with 2 items hides it.
                        if(scheduleItems != null && scheduleItems.size() > 0){
                            if(scheduleCount>scheduleItems.size())
                                scheduleMore.setVisibility(View.VISIBLE);
                            else
                                scheduleMore.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            scheduleLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            scheduleAdapter.notifyDataSetChanged();
                        }else {
                            scheduleLayout.setVisibility(View.GONE);
                        }
                        if(calendarItems != null && calendarItems.size() > 0){
                            if(calendarCount>calendarItems.size())
                                calendarMore.setVisibility(View.VISIBLE);
                            else
                                calendarMore.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            calendarLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            calendarAdapter.notifyDataSetChanged();
                        }else {
                            calendarLayout.setVisibility(View.GONE);
                        }
                        // The empty view replaces the scroll view only when both sections came
                        // back empty.
                        if(calendarItems.size() <= 0 && scheduleItems.size() <= 0){
                            scrollView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (JSONException e){
                    // A parse error only logs; items added before the error stay in the lists, and
                    // this method does not notify the adapters of them.
                    e.printStackTrace();
                }
            }
        }
    }
    /* 将关键词用font标签包住 */
    private String highlightKeyword(String originText, String keyword) {
        // Every literal occurrence is wrapped, not only the first, e.g. ("abab", "b") gives a<font
        // color="red">b</font>a<font color="red">b</font>.
        return originText.replace(keyword,
                "<font color=\"red\">" + keyword + "</font>");
    }

    /**
     * Measures originText with the TextView's own paint and, when it is wider than maxWidth, drops
     * characters before keyword behind a "..." prefix so the keyword stays visible; otherwise it
     * returns the text unchanged.
     */
    private String ellipsize(TextView tv, String originText, int maxWidth,
                             String keyword) {
        Rect bounds = new Rect();
        TextPaint textPaint = tv.getPaint();
        textPaint.getTextBounds(originText, 0, originText.length(), bounds);
        String newText;
        // 如果文本长度大于指定长度，进行处理，否则返回原始文本
        if (bounds.width() > maxWidth) {
            // 第一步，将搜索关键字左边的文字用"..."代替，只保留5个文字
            int index = originText.indexOf(keyword);
            // A keyword at index 5 or below, or absent (-1), leaves the text whole; e.g. keyword
            // at index 12 gives startIndex 7, keeping the five characters before it.
            if (index > 5) {
                int startIndex = index - 5;
                newText = "..." + originText.substring(startIndex, originText.length());
                textPaint.getTextBounds(newText, 0, newText.length(), bounds);
                // 如果新的字符串不小于指定长度，则返回，否则继续处理
                if (bounds.width() >= maxWidth) {
                    return newText;
                } else {
                    // Otherwise the cut point moves left one character at a time until the text
                    // just exceeds maxWidth, then steps back one, giving the longest prefix that
                    // fits; if the text still fits at i = 1, the loop ends and originText is
                    // returned.
                    for (int i = startIndex; i > 0; i--) {
                        newText = "..." + originText.substring(i, originText.length());
                        textPaint.getTextBounds(newText, 0, newText.length(), bounds);
                        if (bounds.width() > maxWidth) {
                            i++;
                            newText = "..." + originText.substring(i, originText.length());
                            textPaint.getTextBounds(newText, 0, newText.length(), bounds);
                            int width = bounds.width();
                            return newText;
                        }
                    }
                }
            }
        }
        return originText;
    }
    /**
     * Requires mContainer from onCreateView; the adapters are created here, so doSearch and
     * clearResults fail before this runs. The click listeners receive this fragment.
     */
    private void initViews(){
        emptyView = (LinearLayout)mContainer.findViewById(2131232750);
        scrollView = (ScrollView)mContainer.findViewById(R.id.scroll);
        calendarLayout = (LinearLayout)mContainer.findViewById(2131231435);
        calendarTitle = (TextView)mContainer.findViewById(2131231433);
        calendarList = (ListViewForMenuLeft)mContainer.findViewById(2131231436);
        calendarMore = (RelativeLayout)mContainer.findViewById(2131231437);
        calendarMore.setOnClickListener(new GroupCalendarClickListener(SearchAllGroupFragment.this));
        calendarList.setOnItemClickListener(new CalendarItemClickListener(SearchAllGroupFragment.this));
        calendarAdapter = new CalendarAdapter(getActivity());
        calendarList.setAdapter(calendarAdapter);

        scheduleLayout = (LinearLayout)mContainer.findViewById(2131231469);
        scheduleTitle = (TextView)mContainer.findViewById(2131231468);
        scheduleList = (ListViewForMenuLeft)mContainer.findViewById(2131231470);
        scheduleMore = (RelativeLayout)mContainer.findViewById(2131231473);
        scheduleMore.setOnClickListener(new ScheduleMoreClickListener(SearchAllGroupFragment.this));
        scheduleList.setOnItemClickListener(new ScheduleItemClickListener(SearchAllGroupFragment.this));
        scheduleAdapter = new ScheduleAdapter(getActivity());
        scheduleList.setAdapter(scheduleAdapter);
    }
    /**
     * Logs an analytics event through MobclickAgent before searching; the key is kept for later
     * ellipsize calls in the adapters.
     */
    public void search(String key){
        this.searchKey = key;
        MobclickAgent.onEvent(getActivity(),"611_GroupSearchActivity","点击全部内容");
        doSearch();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and returned as the fragment's view; initViews must follow
        // because it looks up children in mContainer.
        mContainer = (RelativeLayout)inflater.inflate(2131427813,null);
        initViews();
        return mContainer;
    }
    /**
     * Old results are cleared before the request. This means a failed or skipped search still
     * leaves the lists empty, and the adapters are notified of the clearing right away.
     */
    private void doSearch(){
        scheduleItems.clear();
        scheduleAdapter.notifyDataSetChanged();
        calendarItems.clear();
        calendarAdapter.notifyDataSetChanged();
        // A null or empty key only clears the lists, with no request and no toast.
        if(searchKey != null && !searchKey.equals("")){
            // Without a network, a long toast is shown and no task starts.
            if(NetworkHelper.isNetworkAvailable(getActivity())){
                new SearchTask(getActivity(),searchKey).execute();
            }else {
                Toast.makeText(getActivity(),R.string.no_network,Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Unlike doSearch, also hides both the empty view and the scroll view, so neither results nor
     * the empty message show; searchKey and the counts keep their values.
     */
    public void clearResults() {
        scheduleItems.clear();
        scheduleAdapter.notifyDataSetChanged();
        calendarItems.clear();
        calendarAdapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }
}
