/*
 * Runs a keyword search over schedules and notes and shows the results in a pager with one page
 * per list, under tab buttons whose labels carry the match counts. The intent extras choose the
 * starting page and whether only the note list is built. performSearch stores the trimmed keyword
 * and asks each list fragment to search. Each fragment's count callback then reveals the result
 * area and relabels its tab. A broadcast receiver is registered in onCreate and removed in
 * onDestroy; it reruns the search with the stored keyword whenever schedules or notes change, so
 * open results stay current.
 */
package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.fragment.SearchNoteFragment;
import com.sollerix.coco.fragment.SearchScheduleFragment;
import com.sollerix.coco.landray.companystructure.CompanyNameHelper;
import com.sollerix.coco.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class SearchScheduleNoteListActivity extends BaseFragmentActivity {

    EditText searchEditText;
    ImageView clearButton;
    /**
     * Pager pages in order: when onlySearchNote is false the schedule fragment is index 0 and the
     * note fragment index 1; otherwise the note fragment is the only page.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    ViewPager viewPager;
    SearchNoteFragment noteFragment;
    SearchScheduleFragment scheduleFragment;
    ImageView scheduleTabIcon;
    ImageView todoTabIcon;
    int initialTab;
    /**
     * Last trimmed keyword handed to the fragments; the update receiver reuses it, so it is null
     * until the first search.
     */
    String keyword;
    RelativeLayout searchBody;
    Button scheduleTitleButton;
    Button todoTitleButton;
    private View searchTypeView;
    View onlyNoteTab;
    TextView onlyNoteCountText;
    boolean onlySearchNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_schedule_note_layout);
        Intent intent = getIntent();
        // Missing extra defaults to 0, which opens the first page.
        initialTab = intent.getIntExtra("item",0);
        // When true, no schedule fragment is ever created and every schedule call below is
        // skipped.
        onlySearchNote = intent.getBooleanExtra("is_only_search_note",false);
        initTitleBar();
        initViews();

        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.schedule.update");
        filter.addAction("coco.action.note.update");
        // Listening for both actions lets the receiver refresh whichever list changed; this
        // registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver,filter);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void initViews() {

        onlyNoteTab = findViewById(R.id.rl_only_note_tab);
        onlyNoteCountText = (TextView) findViewById(R.id.tv_only_note_count);

        searchBody = (RelativeLayout) findViewById(R.id.search_body);
        clearButton = (ImageView) findViewById(R.id.group_serach_clear);
        // Resets the field, hides the result area and empties the lists so the next keyword starts
        // fresh, then toggles the soft keyboard and focuses the field for retyping.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires searchTextWatcher, which hides this clear button again.
                searchEditText.setText("");
                searchBody.setVisibility(View.GONE);

                // The schedule fragment exists only when onlySearchNote is false.
                if(!onlySearchNote)
                scheduleFragment.clearResults();
                noteFragment.clearResults();
                searchEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        searchTypeView =findViewById(R.id.search_type);

        searchEditText = (EditText)findViewById(R.id.group_serach_editText);
        // Tapping the field only logs an analytics event; the search itself runs from the Enter
        // key.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SearchScheduleNoteListActivity.this,"610_SearchScheduleNoteListActivity",
                        "个人、待办_搜索页_点击键盘搜索");
            }
        });
        searchEditText.setHint("请输入关键字");
        searchEditText.addTextChangedListener(searchTextWatcher);

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first ACTION_DOWN of Enter searches, so holding the key or releasing it
                // does not search again. Returning true consumes the event so the field does not
                // handle it too.
                if(keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount()== 0){
                    MobclickAgent.onEvent(SearchScheduleNoteListActivity.this,"610_SearchScheduleNoteListActivity",
                            "个人、待办_搜索页_点击键盘搜索");
                    hideKeyboard();
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        // The schedule page is added first so it lands at index 0. In note-only mode the dedicated
        // note tab header is shown instead.
        if(!onlySearchNote) {
            searchTypeView.setVisibility(View.GONE);
            scheduleFragment = new SearchScheduleFragment();
            fragments.add(scheduleFragment);
        }
        else
            onlyNoteTab.setVisibility(View.VISIBLE);
        noteFragment = new SearchNoteFragment();
        fragments.add(noteFragment);

        viewPager = (ViewPager)findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page selected: sync the tab indicators with the current page
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                if(position == 0) {
                    scheduleTabIcon.setVisibility(View.VISIBLE);
                    todoTabIcon.setVisibility(View.GONE);
                } else {
                    scheduleTabIcon.setVisibility(View.GONE);
                    todoTabIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The adapter is given the same fragments list, so the order built above is the page
        // order.
        FragmentListPagerAdapter listPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(listPagerAdapter);

        scheduleTabIcon = (ImageView)findViewById(R.id.iv_tab_schedule);
        todoTabIcon = (ImageView)findViewById(R.id.iv_tab_todo);

        scheduleTitleButton = (Button) findViewById(R.id.title_schedule);
        scheduleTitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleTabIcon.setVisibility(View.VISIBLE);
                todoTabIcon.setVisibility(View.GONE);
                // Index 0 is the schedule page when both pages exist.
                viewPager.setCurrentItem(0);
                MobclickAgent.onEvent(SearchScheduleNoteListActivity.this,"610_SearchScheduleNoteListActivity",
                        "个人、待办_搜索页_显示个人列表");
            }
        });

        todoTitleButton = (Button) findViewById(R.id.title_todo);
        todoTitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleTabIcon.setVisibility(View.GONE);
                todoTabIcon.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                MobclickAgent.onEvent(SearchScheduleNoteListActivity.this,"610_SearchScheduleNoteListActivity",
                        "个人、待办_搜索页_显示待办列表");
            }
        });

        viewPager.setCurrentItem(initialTab);
        if(initialTab == 0) {
            scheduleTabIcon.setVisibility(View.VISIBLE);
            todoTabIcon.setVisibility(View.GONE);
        }
        else {
            scheduleTabIcon.setVisibility(View.GONE);
            todoTabIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty input only shows a toast and leaves the lists as they were. Otherwise each fragment
     * searches and reports its count through a listener, which reveals searchBody and writes the
     * tab label. For example, 3 matching notes gives the company name followed by "(3)".
     */
    void performSearch(){
        searchTypeView.setVisibility(View.GONE);
        // Trimming means input of only spaces counts as empty.
        keyword = searchEditText.getText().toString().trim();
        if(keyword==null || keyword.equals("")) {
            Toast.makeText(SearchScheduleNoteListActivity.this, R.string.search_calendar_no_input, Toast.LENGTH_LONG).show();
        } else {
            if(!onlySearchNote)
            scheduleFragment.search(keyword, new SearchScheduleFragment.OnResultCountListener() {
                @Override
                public void onResultCount(int count) {
                    searchBody.setVisibility(View.VISIBLE);
                    scheduleTitleButton.setText("日程("+count+")");
                }
            });
            noteFragment.search(keyword, new SearchNoteFragment.OnSearchResultListener() {
                @Override
                public void onResultCount(int count) {
                    searchBody.setVisibility(View.VISIBLE);
                    todoTitleButton.setText(CompanyNameHelper.getCompanyName(SearchScheduleNoteListActivity.this) + "("+count+")");
                    // In note-only mode the dedicated header shows the same count as the hidden
                    // tab button.
                    if(onlyNoteTab.getVisibility()==View.VISIBLE)
                        onlyNoteCountText.setText(CompanyNameHelper.getCompanyName(SearchScheduleNoteListActivity.this)
                                + "("+count+")");
                }
            });
            // The keyboard is hidden only after a real search; on empty input it stays open for
            // retyping.
            hideKeyboard();
        }
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown whenever the field holds any text, including only spaces.
            if(s.toString().length()==0){
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Hides the right title button, makes the left one log an event and close the screen, and sets
     * the title text.
     */
    private void initTitleBar() {
        Button rightButton = (Button) findViewById(R.id.title_right_button);
        Button leftButton = (Button) findViewById(R.id.title_left_button);
        Button titleTextButton = (Button) findViewById(R.id.title_text_button);
        rightButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SearchScheduleNoteListActivity.this,"610_SearchScheduleNoteListActivity",
                        "个人、待办_搜索页_退出");
                finish();
            }
        });
        titleTextButton.setText("搜索");
    }

    /**
     * Pager adapter that reads pages straight from the list it is given, here the activity's
     * fragments field, so its page count and order follow that list.
     */
    public class FragmentListPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments){
            super(fm);
            this.fragments = fragments;
        }

        // Page count
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Fragment for the given page
        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }
    }

    /**
     * Uses the application context's input service; if it is null the failure is only logged.
     */
    void hideKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager!=null) {
            DebugLog.log("hide?");
            // The search field's window token tells the input service which window's keyboard to
            // close.
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        else{
            DebugLog.log("hide failed");
        }
    }

    /**
     * Created during field initialization, so it already exists when onCreate registers it.
     */
    ScheduleNoteUpdateReceiver receiver = new ScheduleNoteUpdateReceiver();

    /**
     * Reruns the stored keyword's search for the list named by the broadcast action, with the same
     * count callbacks as performSearch.
     */
    class ScheduleNoteUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Schedule refreshes are skipped in note-only mode, where no schedule fragment exists.
            if(intent.getAction().equals("coco.action.schedule.update") && !onlySearchNote) {
                scheduleFragment.search(keyword, new SearchScheduleFragment.OnResultCountListener() {
                    @Override
                    public void onResultCount(int count) {
                        searchBody.setVisibility(View.VISIBLE);
                        scheduleTitleButton.setText("日程("+count+")");
                    }
                });
            }
            // Checked independently, so the note list refreshes regardless of mode.
            if(intent.getAction().equals("coco.action.note.update")) {
                noteFragment.search(keyword, new SearchNoteFragment.OnSearchResultListener() {
                    @Override
                    public void onResultCount(int count) {
                        searchBody.setVisibility(View.VISIBLE);
                        todoTitleButton.setText(CompanyNameHelper.getCompanyName(SearchScheduleNoteListActivity.this) + "("+count+")");
                        if(onlyNoteTab.getVisibility()==View.VISIBLE)
                            onlyNoteCountText.setText(CompanyNameHelper.getCompanyName(SearchScheduleNoteListActivity.this)
                                    + "("+count+")");
                    }
                });
            }
        }
    }
}
