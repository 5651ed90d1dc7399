/*
 * Shows the notes whose titles match a search keyword as a list, with each match colored in the
 * title and a second line built from completion, deadline, priority and tag details. A caller
 * passes a keyword and a count listener to search, which starts SearchTask once the views exist.
 * The task queries NoteDao off the main thread, and dismissDialog stores and sorts the list, tells
 * the listener how many rows were found, and switches between the list and the empty layout. The
 * results and keyword fields are state shared by the task and ResultAdapter, whose rows use
 * ellipsize to trim long titles and highlight to color matches.
 */
package com.sollerix.coco.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.android.calendar365.calendar.util.TodoComparator;
import com.sollerix.coco.R;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SearchNoteFragment extends Fragment {

    private RelativeLayout mContainer;
    private ListView listView;
    /**
     * Shared with ResultAdapter and replaced by each finished search, so sorting or clearing it in
     * place changes what the list shows after the next notify.
     */
    List<Note> results;
    ResultAdapter adapter;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;

    /**
     * Set by search and read later by the task query, by each row's match check and by highlight.
     */
    String keyword;
    private int highlightColor;
    private Drawable importantIcon;
    private OnSearchResultListener listener;

    /**
     * The footer height is given in dp and scaled by density, so 66 becomes 198 px at density 3.
     * Passing false as the selectable flag keeps taps on the label from being handled as item
     * clicks.
     */
    private void addFooter()
    {
        float density = getActivity().getResources().getDisplayMetrics().density;
        final ListView.LayoutParams params = new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, (int) (66 * density));
        TextView label = new TextView(getActivity());
        label.setTextSize(11);
        label.setText("已显示全部搜索结果");
        label.setTextColor(Color.parseColor("#888e92"));
        label.setLayoutParams(params);
        label.setGravity(Gravity.CENTER);
        listView.addFooterView(label, null, false);
    }

    private void initViews() {
        listView = (ListView) mContainer.findViewById(R.id.result_list);
        // The footer is added before setAdapter, which older platform versions require of
        // ListView.
        addFooter();
        adapter = new ResultAdapter(getActivity());
        listView.setAdapter(adapter);
        emptyLayout = (LinearLayout) mContainer.findViewById(R.id.empty_layout);
        emptyImage = (ImageView) mContainer.findViewById(R.id.empty_image);
        emptyText = (TextView) mContainer.findViewById(R.id.empty_text);
        emptyText.setText("没有找到匹配的待办，请重新搜索");
        emptyImage.setBackgroundResource(R.drawable.no_search_todo_image);
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The highlight color and the important icon are loaded once here and reused by every row
     * instead of being fetched per row.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        highlightColor = res.getColor(R.color.cco_highlight_blue);
        importantIcon = res.getDrawable(R.drawable.mini_important);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = (RelativeLayout) inflater.inflate(R.layout.search_note_fragment_layout, null);
        initViews();
        MobclickAgent.onEvent(getActivity(), "610_SearchScheduleNoteListActivity_PV", "个人待办搜索结果页PV");
        return mContainer;
    }

    /**
     * Clears the shared list in place so the adapter reports zero rows. It does nothing before the
     * first search has stored a list.
     */
    public void clearResults() {
        if (results != null) {
            results.clear();
            notifyAdapter();
        }
    }

    /**
     * If the view has not been created yet, the keyword and listener are stored but no search runs
     * and no click listener is set. A later call is needed to start the query.
     */
    public void search(final String keyword, OnSearchResultListener listener) {
        this.listener = listener;
        this.keyword = keyword;
        if (listView == null)
            return;

        new SearchTask(getActivity()).setIndeterminate(true)
                .setCancelable(false).execute(keyword);
        // A new click listener is attached on every search, replacing the previous one.
        listView.setOnItemClickListener(new SearchNoteItemClickListener(this));
    }

    class ResultAdapter extends BaseAdapter {

        LayoutInflater inflater;
        float density;

        public ResultAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
            Resources res = ctx.getResources();
            density = res.getDisplayMetrics().density;
        }

        /**
         * This is created once per adapter, so "today" for the deadline day count is fixed when
         * the adapter is built. The year checks use now instead, which is created fresh for each
         * row.
         */
        Calendar calendar = Calendar.getInstance();

        @Override
        public int getCount() {
            return results == null ? 0 : results.size();
        }

        @Override
        public Note getItem(int position) {
            return results != null ? results.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the list is re-sorted or replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in the view's tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_note_item_t_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.note_title);
                viewHolder.infoView = (TextView) convertView.findViewById(R.id.note_info);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Note note = getItem(position);
            // The title may take the screen width minus 35.5 dp of row padding; at density 2 that
            // subtracts 71 px.
            int screenWidth = ScreenUtils.getScreenWidth(getActivity()) - (int)(35.5 * density);
            String ellipsizedTitle = ellipsize(viewHolder.titleView, note.getTitle(), screenWidth, keyword);
            // The ellipsized title can lose the keyword when the cut removes it, and in that case
            // the plain text is shown without spans.
            if (ellipsizedTitle.contains(keyword)) {
                viewHolder.titleView.setText(highlight(keyword, ellipsizedTitle));
            } else {
                viewHolder.titleView.setText(ellipsizedTitle);
            }

            SimpleDateFormat currentYearDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar now = Calendar.getInstance();
            Calendar finishCal = Calendar.getInstance();
            String noteInfo = "";
            // State 1 rows show the finish time. The month-day form is used when it falls in the
            // current year and the full date otherwise, so a note finished last year shows its
            // year.
            if (note.getState() == 1) {
                noteInfo += "已完成 ";
                finishCal.setTime(note.getFinishTime());
                SimpleDateFormat dateFormat = now.get(Calendar.YEAR) == finishCal.get(Calendar.YEAR)
                        ? new SimpleDateFormat("MM-dd") : new SimpleDateFormat("yyyy-MM-dd");
                noteInfo += dateFormat.format(note.getFinishTime());
                noteInfo += " ";
            } else {
                Date deadline = note.getDeadline();
                // A null deadline or one stored as epoch zero adds no deadline text.
                if (deadline != null && deadline.getTime() != 0) {
                    Calendar calTo = Calendar.getInstance();
                    calTo.setTime(deadline);
                    long duration = DateUtils.getDaysBetween(calendar, calTo);
                    // A non-negative day count is treated as not yet overdue. Other years show the
                    // full date, and the current year shows the relative day label from DateUtils.
                    if (duration >= 0) {
                        if (now.get(Calendar.YEAR) != calTo.get(Calendar.YEAR)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String date = dateFormat.format(calTo.getTime());
                            noteInfo += date + "  截止";
                        } else {
                            noteInfo += DateUtils.getRelativeDayLabel(getActivity(), calTo) + "截止";
                        }
                    } else {
                        // Overdue counts are negated so that, for example, -3 is shown as 3 days.
                        // That count is only used within the current year; other years show the
                        // full date instead.
                        duration = -duration;
                        if (now.get(Calendar.YEAR) != calTo.get(Calendar.YEAR)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String dateStr = "已过期  " + dateFormat.format(calTo.getTime());
                            noteInfo += dateStr;
                        } else {
                            noteInfo += "已过期" + duration + "天";
                        }
                    }
                }
            }
            String noteInfoPrefix = "";
            // Priority 1 adds the icon and a text prefix. The else branch must clear the drawable
            // because recycled rows may still carry the icon from an earlier note.
            if (note.getPriority() == 1) {
                viewHolder.infoView.setCompoundDrawablesWithIntrinsicBounds(importantIcon, null, null, null);
                noteInfoPrefix = "重要  ";
            } else {
                viewHolder.infoView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // A two-space separator is added only when date text exists. For example, a priority 1
            // note with no deadline and tag "work" ends up as the prefix followed directly by
            // "#work".
            noteInfo = noteInfoPrefix + (TextUtils.isEmpty(noteInfo) ? "" : noteInfo + "  ");
            // Only the first tag is shown.
            noteInfo += note.getTags() != null && note.getTags().size() > 0 ? "#" + note.getTags().get(0) : "";
            if (r.a(noteInfo)) {
                viewHolder.infoView.setVisibility(View.GONE);
            } else {
                viewHolder.infoView.setVisibility(View.VISIBLE);
                viewHolder.infoView.setText(noteInfo);
            }

            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            TextView infoView;
        }
    }

    class SearchTask extends ProgressDialogTask<String, Void, List<Note>> {
        public SearchTask(Context context) {
            super(context);
        }

        @Override
        protected List<Note> doInBackground(String... params) {
            NoteDao dao = new NoteDao(getActivity());
            // This reads the keyword field rather than params. dismissDialog hands the list to the
            // adapter on the UI thread and then sorts that same list object.
            return dao.searchByTitle(keyword);
        }

        @Override
        protected void dismissDialog(List<Note> results) {
            super.dismissDialog(results);
            SearchNoteFragment.this.results = results;
            if (results != null && results.size() > 0) {
                Collections.sort(results, new TodoComparator());
                notifyAdapter();
                if (listener != null) {
                    listener.onResultCount(results.size());
                }
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                if (listener != null) {
                    listener.onResultCount(0);
                }
                MobclickAgent.onEvent(getActivity(),"610_SearchScheduleNoteListActivity_PV","待办搜索无结果页pv");
                // The shared list is cleared in place so the adapter reports zero rows before the
                // list view is hidden.
                SearchNoteFragment.this.results.clear();
                notifyAdapter();
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // Cuts the start of a too wide title so that the keyword stays visible
    private String ellipsize(TextView textView, String noteTitle, int screenWidth,
                             String highlight) {
        Rect textSize = new Rect();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textView.getTextSize());

        textPaint.getTextBounds(noteTitle, 0, noteTitle.length(), textSize);
        if (textSize.width() > screenWidth) {
            int start = noteTitle.indexOf(highlight);
            if (start > 5) {
                // The cut starts five characters before the first match and adds a leading
                // ellipsis, so some context is kept ahead of the keyword.
                String shortened = "..." + noteTitle.substring(start - 5, noteTitle.length());
                textPaint.getTextBounds(shortened, 0, shortened.length(),
                        textSize);
                // When even this shortest cut is at least as wide as the limit, it is returned as
                // it is.
                if (textSize.width() >= screenWidth) {
                    return shortened;
                }
                // Otherwise characters are added back one at a time from the left, starting at the
                // same cut. The first string wider than the limit minus 60 px is used. If none
                // gets that wide, the full title is returned.
                for (int i = start - 5; i > 0; i--) {
                    String str = "..." + noteTitle.substring(i, noteTitle.length());
                    textPaint.getTextBounds(str, 0, str.length(), textSize);
                    if (textSize.width() > (screenWidth - 60)) {
                        noteTitle = str;
                        break;
                    }
                }
            }
        }
        return noteTitle;
    }

    /**
     * Colors every non-overlapping match. For text "abcab" and keyword "ab", the first span covers
     * 0 to 2, and the remainder "cab" has a match at 1, which maps to 3 to 5. The remainder then
     * becomes empty and the loop ends.
     */
    private SpannableStringBuilder highlight(String keyword, String text) {
        int start = text.indexOf(keyword);
        int end = start + keyword.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(highlightColor), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String leftString = text.substring(end, text.length());
        while (leftString.contains(keyword)) {
            // end is the absolute offset where leftString begins, so adding it turns a remainder
            // index into an index in text.
            start = leftString.indexOf(keyword) + end;
            end = keyword.length() + start;
            ssb.setSpan(new ForegroundColorSpan(highlightColor), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            leftString = leftString.substring(leftString.indexOf(keyword) + keyword.length(), leftString.length());
        }
        return ssb;
    }

    /**
     * Called with the number of results after each search, or zero when nothing is found.
     */
    public interface OnSearchResultListener {
        public void onResultCount(int count);
    }
}
