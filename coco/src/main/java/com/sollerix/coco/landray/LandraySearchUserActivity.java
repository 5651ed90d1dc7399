/*
 * Searches users by keyword and lists the matches. Pressing Enter runs doSearch, which trims the
 * input, stores it in keyword and starts a background GET. The JSON reply is parsed into an
 * ApiResponse holding a user list, which either replaces the adapter's list or, when it is empty,
 * brings up the no-data layout. While binding, UserAdapter reads the shared keyword to shorten
 * each name around it and colour it red, and builds a description from level and department names.
 * Tapping a row opens that user's personal data screen; the clear button empties both the box and
 * the list.
 */
package com.sollerix.coco.landray;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.landray.companystructure.LandrayDepartment;
import com.sollerix.coco.landray.companystructure.LandrayDepartmentUser;
import com.sollerix.coco.landray.landraypersonaldata.LandrayPersonalDataActivity;
import com.sollerix.coco.mvp.more.vip.supportwe.ApiResponse;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ScreenUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LandraySearchUserActivity extends BaseActivity {
    private EditText searchEditText;
    private ImageView clearButton;
    private RecyclerView recyclerView;
    private UserAdapter userAdapter;
    private LinearLayout noDataLayout;

    /**
     * Holds the last searched term. doSearch sets it before the request starts and the adapter
     * reads it at bind time, so rows are shortened and highlighted with the term that produced
     * them.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landray_search_user_layout);

        initTitleBar();

        initViews();
    }

    private void initTitleBar() {
        Button rightButton = (Button) this.findViewById(R.id.title_right_button);
        Button leftButton = (Button) this.findViewById(R.id.title_left_button);
        Button titleButton = (Button) this.findViewById(R.id.title_text_button);
        rightButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleButton.setText("搜索");
    }

    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.serach_editText);
        searchEditText.setHint("请输入关键字");
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Acts only on the first ACTION_DOWN of Enter, with a repeat count of 0, so
                // holding the key or releasing it does not start more searches. Returning true
                // consumes that event.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    doSearch();
                    hideKeyboard();
                    result = true;
                }
                return result;
            }
        });

        clearButton = (ImageView) findViewById(R.id.serach_clear);
        clearButton.setOnClickListener(clearClickListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        userAdapter = new UserAdapter(this);
        recyclerView.setAdapter(userAdapter);

        // The position passed in comes from UserViewHolder.position, which is set at bind time.
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // getUser throws IndexOutOfBoundsException for a position outside the list; the
                // null check covers null entries inside it.
                LandrayDepartmentUser user = userAdapter.getUser(position);
                if (user != null) {
                    Intent intent = new Intent();
                    intent.setClass(LandraySearchUserActivity.this, LandrayPersonalDataActivity.class);
                    intent.putExtra("landray_user_id", user.getLandrayId());
                    startActivity(intent);
                }
            }
        });

        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    private void doSearch() {
        // The input is trimmed, so whitespace alone counts as empty. That case shows the no-input
        // toast and leaves keyword and the list unchanged.
        String input = searchEditText.getText().toString().trim();

        if (input == null || input.equals("")) {
            Toast.makeText(this, R.string.search_calendar_no_input,
                    Toast.LENGTH_LONG).show();
        } else {
            keyword = input;
            searchUsers(keyword);
        }
    }

    private void searchUsers(final String keyword) {
        // doInBackground performs the network GET off the main thread; onPostExecute then handles
        // the reply and updates the views.
        new ContextAsyncTask<Void, Void, String>(this) {
            @Override
            protected String doInBackground(Void... aParams) {
                // The keyword is URL encoded before it is appended.
                String url = "http://calendar.example/landray/dept/searchUser.do?text=" + Uri.encode(keyword);
                return NetUtils.doGet(LandraySearchUserActivity.this, url);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);

                // When r.a returns true for the reply, only a load-failed toast is shown and the
                // current list stays on screen.
                if (r.a(response)) {
                    Toast.makeText(LandraySearchUserActivity.this, R.string.load_failed,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The TypeToken keeps the full generic type, so Gson builds
                    // LandrayDepartmentUser objects instead of plain maps.
                    Type type = new TypeToken<ApiResponse<List<LandrayDepartmentUser>>>() {
                    }.getType();
                    ApiResponse<List<LandrayDepartmentUser>> result =
                            GsonHolder.getInstance().fromJson(response, type);
                    // A null result, or any state other than "ok", leaves the screen as it was.
                    if (result != null && "ok".equals(result.getState())) {
                        List<LandrayDepartmentUser> users =
                                result.getData();
                        // A non-empty list replaces the adapter's list by reference. A null or
                        // empty list hides the list and shows the no-data layout.
                        if (users != null && users.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            userAdapter.setUsers(users);
                            userAdapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }.setProgressMessage(R.string.please_wait).execute();
    }

    /**
     * Returns the screen to its starting state: empty text, focus back in the box, an empty
     * adapter list, and both the list and the no-data layout hidden. The soft keyboard is then
     * toggled.
     */
    View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchEditText.setText("");
            searchEditText.requestFocus();

            userAdapter.setUsers(new ArrayList<LandrayDepartmentUser>());
            userAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) LandraySearchUserActivity.this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        // Shows the clear button only while the box holds text. Clearing through that button sets
        // the text to "", which hides the button again.
        @Override
        public void afterTextChanged(Editable arg0) {
            if (arg0.toString().length() == 0) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    private void hideKeyboard() {
        // Fetches the service from the application context and skips hiding when none is returned.
        InputMethodManager imm = (InputMethodManager) this.getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Returns source unchanged when it fits within width, or when key is absent or starts at index
     * 5 or earlier. Widths are measured in pixels with the TextView's own paint, so the result
     * matches how that view will draw the text.
     */
    private String ellipsize(TextView textView, String source, int width, String key) {
        String result = source;
        Rect bounds = new Rect();
        TextPaint textPaint = textView.getPaint();
        textPaint.getTextBounds(source, 0, source.length(), bounds);
        int sourceLength = bounds.width();
        if (sourceLength > width) {// 超过最大宽度时，从关键字前5个字符处截取，前面加...
            int index = source.indexOf(key);
            if (index > 5) {
                // For example, a key at index 8 starts the first candidate at index 3. If that
                // candidate fits, the loop then tries indexes 2 and 1.
                String shortString = "..." + source.substring(index - 5, source.length());

                textPaint.getTextBounds(shortString, 0, shortString.length(), bounds);
                int shortLength = bounds.width();
                if (shortLength < width) {
                    // Walks left one character at a time. When a candidate overflows, it steps
                    // back to the last one that fit. If none overflows down to index 1, result
                    // is the candidate cut at index 1.
                    result = shortString;
                    for (int i = index - 6; i > 0; i--) {
                        shortString = "..." + source.substring(i, source.length());
                        textPaint.getTextBounds(shortString, 0, shortString.length(), bounds);
                        shortLength = bounds.width();
                        if (shortLength > width) {
                            result = "..." + source.substring(i + 1, source.length());
                            textPaint.getTextBounds(result, 0, result.length(), bounds);
                            shortLength = bounds.width();
                            break;
                        }
                        result = shortString;
                    }
                } else {
                    // Even a first candidate that is too wide is still returned, so the five
                    // characters before key are kept.
                    result = shortString;
                }
            }
        }
        return result;
    }

    /**
     * 关键词高亮显示
     */
    private SpannableStringBuilder highlightKeyword(String key, String source) {
        // Colours every non-overlapping occurrence of key red. key must occur in source: when it
        // is absent, start is -1 and setSpan throws. rstSource holds the tail not yet searched,
        // which begins at offset end in source.
        int start = source.indexOf(key);
        int end = start + key.length();
        SpannableStringBuilder style = new SpannableStringBuilder(source);
        style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String rstSource = source.substring(end, source.length());
        while (rstSource.contains(key)) {
            int index = rstSource.indexOf(key);
            rstSource = rstSource.substring(index + key.length(), rstSource.length());

            // The tail's index plus end gives the position in source. For example, key "ab" in
            // "abcab" gives a first span of 0-2; the tail "cab" has index 1, so the next span is
            // 3-5.
            start = index + end;
            end = start + key.length();

            style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }

    /**
     * Receives the adapter position of the row that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Binds the users list to rows of landray_company_structure_list_item. setUsers replaces the
     * list as a whole, and the caller must call notifyDataSetChanged afterwards.
     */
    class UserAdapter extends RecyclerView.Adapter {
        List<LandrayDepartmentUser> users = new ArrayList<>();

        ImageLoader imageLoader = ImageLoader.getInstance();
        /**
         * Avatars fall back to transparent when loading fails or the URI is empty, are cached in
         * memory and on disk, and are decoded as RGB_565. resetViewBeforeLoading clears a reused
         * row's old image while the new one loads. The 21 is scaled by screen density before it is
         * passed to RoundedBitmapDisplayer.
         */
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer((int) (21 * ScreenUtils.getDensity(LandraySearchUserActivity.this)), 0))
                .build();

        private OnItemClickListener listener;
        private float density;

        public UserAdapter(Context context) {
            density = ScreenUtils.getDensity(LandraySearchUserActivity.this);
        }

        public void setUsers(List<LandrayDepartmentUser> users) {
            // Keeps the given list itself and does not notify the RecyclerView.
            this.users = users;
        }

        public LandrayDepartmentUser getUser(int position) {
            return users.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new UserViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.landray_company_structure_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            UserViewHolder holder = (UserViewHolder) viewHolder;
            // Stored so that the holder's click can report which row it is showing.
            holder.position = position;

            LandrayDepartmentUser user = getUser(position);
            if (user != null) {
                // The width available for the name is the screen width minus 12.1 dp in pixels; at
                // density 3 that is 1080 - (int) 36.3 = 1044.
                int maxWidth = ScreenUtils.getScreenWidth(LandraySearchUserActivity.this) - (int) (12.1 * density);
                String name = user.getName();
                String titleText = ellipsize(holder.titleView, name, maxWidth, keyword);
                // A name that does not contain keyword is shown plain, since highlightKeyword
                // needs at least one occurrence.
                if (titleText.contains(keyword)) {
                    holder.titleView.setText(highlightKeyword(keyword, titleText));
                } else {
                    holder.titleView.setText(titleText);
                }

                List<LandrayDepartment> departmentList = user.getDepartments();
                String departmentName = "";
                // Non-null department names are joined with commas. A comma is added only once a
                // name has been added. A null list throws.
                for (int i = 0; i < departmentList.size(); i++) {
                    LandrayDepartment department = departmentList.get(i);
                    if (department != null) {
                        if (departmentName.isEmpty()) {
                            departmentName += department.getName();
                        } else {
                            departmentName += "," + department.getName();
                        }
                    }
                }

                String staffLevelName = user.getStaffingLevelName();
                String desc = "";
                // When r.a returns false for both values, desc is "level - departments", for
                // example "Engineer - Sales,Support". Otherwise desc takes whichever single value
                // r.a returns false for, or stays "" when there is none.
                if (!r.a(staffLevelName) && !r.a(departmentName)) {
                    desc = staffLevelName + " - " + departmentName;
                } else if (!r.a(staffLevelName)) {
                    desc += staffLevelName;
                } else if (!r.a(departmentName)) {
                    desc += departmentName;
                }

                // When r.a returns true for desc, the description line is hidden instead of being
                // shown blank.
                if (!r.a(desc)) {
                    holder.descView.setText(desc);
                    holder.descView.setVisibility(View.VISIBLE);
                } else {
                    holder.descView.setVisibility(View.GONE);
                }

                String headerUrl = user.getHeader();
                // When r.a returns true for the header URL, the bundled default face is shown;
                // otherwise the image loader fetches the avatar asynchronously using
                // displayOptions.
                if (r.a(headerUrl)) {
                    holder.iconView.setImageResource(R.drawable.default_face);
                } else {
                    imageLoader.displayImage(headerUrl, holder.iconView, displayOptions);
                }

                // Only the last row shows the full lineView; every other row shows marginLineView.
                // For example, with 3 users, position 2 gets lineView.
                if (getItemCount() - 1 == position) {
                    holder.marginLineView.setVisibility(View.GONE);
                    holder.lineView.setVisibility(View.VISIBLE);
                } else {
                    holder.marginLineView.setVisibility(View.VISIBLE);
                    holder.lineView.setVisibility(View.GONE);
                }

                // The arrow is hidden on every search row.
                holder.arrowView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Overwritten on each bind, so it always matches the row this recycled holder is
             * currently showing.
             */
            public int position;
            ImageView iconView;
            TextView titleView;
            TextView descView;
            ImageView arrowView;
            FrameLayout marginLineView;
            FrameLayout lineView;

            public UserViewHolder(View itemView) {
                super(itemView);
                // The whole row is the click target, and onClick forwards to the adapter's
                // listener when one is set.
                itemView.setOnClickListener(this);

                iconView = (ImageView) itemView.findViewById(R.id.icon);
                titleView = (TextView) itemView.findViewById(R.id.title);
                descView = (TextView) itemView.findViewById(R.id.desc);
                arrowView = (ImageView) itemView.findViewById(R.id.arrow_icon);
                marginLineView = (FrameLayout) itemView.findViewById(R.id.margin_line);
                lineView = (FrameLayout) itemView.findViewById(R.id.line);
            }

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        }
    }

}
