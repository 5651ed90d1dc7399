/*
 * Editor screen with two pages: the schedule editor at index 0 and the note editor at index 1,
 * picked by the intent's "type" extra. When the page changes, the incoming page takes the content
 * and category of the outgoing one, and the header and ScheduleGuide mode change to match.
 * Fragments report their edit mode through onEditModeChanged, which rebuilds the title-bar
 * buttons. The stored currentMode also decides whether Back asks the fragment to confirm exit. A
 * touch outside the focused EditText hides the soft keyboard.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.fragment.AllEditFragmentBase;
import com.sollerix.coco.fragment.NoteEditFragment;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.schedule.ScheduleFragment;
import com.sollerix.coco.schedule.ScheduleGuide;
import com.sollerix.coco.view.NoScrollViewPager;

import java.util.ArrayList;

public class AllEdit
        extends BaseFragmentActivity
        implements ViewPager.OnPageChangeListener, AllEditFragmentBase.EditCallback {
    private NoScrollViewPager viewPager;
    private ArrayList<AllEditFragmentBase> fragments;
    private PagerAdapter pagerAdapter;
    public String type = "note";
    long noteId;

    private ArrayList<RadioButton> tabButtons = new ArrayList();

    private int currentMode = 0;

    View.OnClickListener backListener = new AllEditFinishListener(this);
    View.OnClickListener cancelListener = new AllEditClickListener(this);
    View.OnClickListener confirmListener = new AllEditSaveClickListener(this);
    View.OnClickListener deleteListener = new AllEditDeleteClickListener(this);
    View.OnClickListener addListener = new AllEditAddClickListener(this);
    View.OnClickListener doneListener = new AllEditStopClickListener(this);

    /**
     * fragmentAt finds fragments the FragmentManager restored after recreation. If the schedule
     * page is not found, both pages are created fresh; otherwise the restored instances are
     * reused.
     */
    private void initView() {
        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        fragments = new ArrayList<>();

        type = getIntent().getStringExtra("type");
        if("note".equals(type)) {
            ScheduleGuide.setGuideMode(1);
        }else {
            ScheduleGuide.setGuideMode(0);
        }
        AllEditFragmentBase schedule = (AllEditFragmentBase) fragmentAt(0);
        AllEditFragmentBase note = (AllEditFragmentBase) fragmentAt(1);
        if (schedule == null) {
            schedule = new ScheduleFragment();
            note = new NoteEditFragment();
        }

        fragments.add(schedule);
        fragments.add(note);

        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        ViewCompat.setOverScrollMode(viewPager, ViewCompat.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(this);
        // "schedule" and "note" select pages 0 and 1. Any other value, null included, selects page
        // 0 and also sets the schedule header directly.
        if ("schedule".equals(type)) {
            viewPager.setCurrentItem(0);
        } else if("note".equals(type)) {
            viewPager.setCurrentItem(1);

        } else {
            viewPager.setCurrentItem(0);
            showScheduleTab();
        }
    }

    /**
     * Each widget extra that is present sends its own analytics event, so an intent with several
     * of these keys reports several times.
     */
    private void reportWidgetEntry() {
        if(getIntent()!=null && getIntent().hasExtra("scheduleWidget4x3_add_schedule")){
            MobclickAgent.onEvent(this,"610_Widget","scheduleWidget4x3添加日程");
        }
        if(getIntent()!=null && getIntent().hasExtra("widget4x1_add")){
            MobclickAgent.onEvent(this,"610_Widget","widget4x1添加日程");
        }
        if(getIntent()!=null && getIntent().hasExtra("widget4x2_add")){
            MobclickAgent.onEvent(this,"621_Widget","widget4x2添加日程");
        }
        if(getIntent()!=null && getIntent().hasExtra("alllist_extra")){
            MobclickAgent.onEvent(this,"681_Widget","AlllistWidget4x4添加日程");
        }

    }

    /**
     * Returns null until initView has filled the list. Afterwards the pager's current index, 0 or
     * 1, selects the fragment.
     */
    final AllEditFragmentBase currentFragment() {
        if (viewPager == null || fragments == null) return null;

        int index = viewPager.getCurrentItem();
        return fragments.get(index);
    }

    private void initTabs() {
        tabButtons.add((RadioButton) findViewById(R.id.tab_1));
        tabButtons.add((RadioButton) findViewById(R.id.tab_2));

        tabButtons.get(0).setOnClickListener(new TabClickListener());
        tabButtons.get(1).setOnClickListener(new TabClickListener());
    }

    /**
     * INVISIBLE instead of GONE keeps both headers' space in the layout, so switching does not
     * shift the views below.
     */
    private void showScheduleTab() {
        findViewById(R.id.top).setVisibility(View.VISIBLE);
        findViewById(R.id.top2).setVisibility(View.INVISIBLE);
    }

    private void showNoteTab() {
        findViewById(R.id.top).setVisibility(View.INVISIBLE);
        findViewById(R.id.top2).setVisibility(View.VISIBLE);
    }

    /**
     * On a touch down outside the focused EditText, the keyboard is hidden with HIDE_NOT_ALWAYS.
     * The event is always passed on afterwards.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) &&
                (isTouchOutsideEditText(getCurrentFocus(), event))) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(event);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);
    }

    /**
     * A "note" intent whose "id" extra is missing or not a long reads as the default 2147483647
     * (Integer.MAX_VALUE). The screen then finishes before any layout is set.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
            if ((type != null) && (type.equalsIgnoreCase("note"))) {
                if (intent.hasExtra("id")) {
                    noteId = intent.getLongExtra("id", 2147483647L);
                    if (noteId == 2147483647L) {
                        finish();
                        return;
                    }
                }
            }
        }

        // requestFeature must come before setContentView or it throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.allschedule);
        // initTabs must come before initView: setCurrentItem(1) there can trigger onPageSelected,
        // which checks tabButtons.get(pageIndex) and would fail on an empty list.
        initTabs();
        initView();
        reportWidgetEntry();
    }


    /**
     * Only the schedule fragment at index 0 receives onHostDestroy.
     */
    protected void onDestroy() {
        // fragments stays null when onCreate finished early
        if (fragments != null) {
            AllEditFragmentBase fragment = fragments.get(0);
            if (fragment != null){
                fragment.onHostDestroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Auto-repeats of Back skip this branch. An open schedule guide
     * swallows the first Back and is switched off for good. In modes 2 and 3 the fragment is asked
     * to confirm exit, and the key is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            GuidePrefs guidePrefs = new GuidePrefs(this);

            if (guidePrefs.isShowScheduleGuide()) {
                ScheduleGuide.hideGuide(this);
                guidePrefs.setShowScheduleGuide(false);
                return true;
            }

            if ((currentMode == 2) || (currentMode == 3)) {
                AllEditFragmentBase fragment = currentFragment();
                fragment.confirmExit();
                return true;
            }
            // In other modes Back goes to the default Activity handling.
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls see the new extras. Only "schedule" moves the pager,
     * to page 0; any other type leaves the current page as it is.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() != null && getIntent().hasExtra("type")){
            if ("schedule".equals(getIntent().getStringExtra("type"))){
                viewPager.setCurrentItem(0);
            }
        }
    }


    public void onPageScrollStateChanged(int state) {
    }


    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    /**
     * The page just selected pulls from the other one. For example, text typed on the note page
     * shows on the schedule page after switching to 0, together with its category.
     */
    public void onPageSelected(int pageIndex) {

        switch (pageIndex) {
            default:
                break;
            case 0://日程
                fragments.get(0).updateContent(fragments.get(1).getContent());
                fragments.get(0).setCategory(fragments.get(1).getCategory());
                showScheduleTab();
                ScheduleGuide.setGuideMode(0);
                break;
            case 1://笔记
                fragments.get(1).updateContent(fragments.get(0).getContent());
                fragments.get(1).setCategory(fragments.get(0).getCategory());
                showNoteTab();
                ScheduleGuide.setGuideMode(1);
                break;
        }
        // Keeps the radio tabs in step when the page changes from code or from a tab click.
        tabButtons.get(pageIndex).setChecked(true);
    }

    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }

    /**
     * The current fragment hears about the focus change before the default handling runs.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        AllEditFragmentBase fragment = currentFragment();
        if (fragment != null) {
            fragment.onFocusChanged(hasFocus);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The bounds are inclusive. An EditText at (20,100) that is 200 wide and 50 high gives right
     * 220 and bottom 150, so a touch at x=220 counts as outside. A null or non-EditText focus
     * returns false, so the keyboard is left alone.
     */
    private boolean isTouchOutsideEditText(View editText, MotionEvent event) {
        if ((editText != null) && ((editText instanceof EditText))) {
            int[] location = {0, 0};
            editText.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + editText.getHeight();
            int right = left + editText.getWidth();
            return (event.getX() <= left) ||
                    (event.getX() >= right) ||
                    (event.getY() <= top) ||
                    (event.getY() >= bottom);
        }
        return false;
    }

    /**
     * Rebuilds the tag that FragmentPagerAdapter gives its fragments, "android:switcher:<pager
     * id>:<position>". viewPager must already be set. The result is null when nothing has been
     * added under that tag.
     */
    public Fragment fragmentAt(int index) {
        String name = "android:switcher:" + viewPager.getId() + ":" + index;
        return getSupportFragmentManager().findFragmentByTag(name);
    }

    /**
     * Calls from a fragment that is not the page now shown are ignored, and nothing changes unless
     * the mode differs from currentMode. The title always shows the given date.
     */
    @Override
    public void onEditModeChanged(int position, int modeType, String date) {
        AllEditFragmentBase fragment = currentFragment();
        if (fragment == null || fragment.getFragmentType() != position) return;


        if(currentMode != modeType) {
            currentMode = modeType;
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.title);
            Button leftButton = (Button) layout.findViewById(R.id.leftButton);
            TextView rightButton = (TextView) layout.findViewById(R.id.rightButton);
            TextView titleText = (TextView) layout.findViewById(R.id.titleText);
            titleText.setText(date);


            // Mode 2 greys the confirm button and makes it unclickable. In mode 3,
            // setOnClickListener makes it clickable again and sets confirmListener. Other modes
            // keep whatever color, clickability and listener an earlier mode left on the right
            // button.
            switch (modeType) {
                default:
                    leftButton.setVisibility(Button.VISIBLE);
                    leftButton.setText("取消");
                    leftButton.setOnClickListener(cancelListener);

                    rightButton.setVisibility(TextView.VISIBLE);
                    rightButton.setText(R.string.confirmbutton_label);
                    break;

                case 3:
                    leftButton.setVisibility(Button.VISIBLE);
                    leftButton.setText("取消");
                    leftButton.setOnClickListener(cancelListener);

                    rightButton.setVisibility(TextView.VISIBLE);
                    rightButton.setText(R.string.confirmbutton_label);
                    rightButton.setTextColor(getResources().getColorStateList(R.color.selector_add_txt));
                    rightButton.setOnClickListener(confirmListener);
                    break;

                case 2:
                    leftButton.setVisibility(Button.VISIBLE);
                    leftButton.setText("取消");
                    leftButton.setOnClickListener(cancelListener);

                    rightButton.setVisibility(TextView.VISIBLE);
                    rightButton.setText(R.string.confirmbutton_label);
                    int color = getResources().getColor(R.color.add_bt_txt_color_disabled);
                    rightButton.setTextColor(color);
                    rightButton.setClickable(false);
                    break;
            }

            // Note editing always shows the confirm button, whatever the mode branch set.
            if (type != null && type.equalsIgnoreCase("note")) {
                rightButton.setVisibility(TextView.VISIBLE);
                rightButton.setText(R.string.confirmbutton_label);
            }

        }
    }

    /**
     * Serves the activity's shared fragment list, so the page count is that list's size, two here.
     */
    class MyViewPagerAdapter
            extends FragmentPagerAdapter {
        private ArrayList<AllEditFragmentBase> fragmentList;

        public MyViewPagerAdapter(FragmentManager manager,
                                  ArrayList<AllEditFragmentBase> fragmentList) {
            super(manager);
            this.fragmentList = fragmentList;
        }

        public int getCount() {
            return fragmentList.size();
        }

        public Fragment getItem(int position) {
            return (Fragment) fragmentList.get(position);
        }
    }

    /**
     * Integer.MIN_VALUE marks a view id that is neither tab. Tapping the tab already shown still
     * updates the header, guide mode and analytics, but does not move the pager.
     */
    private class TabClickListener implements View.OnClickListener {
        private TabClickListener() {
        }

        public void onClick(View view) {
            int position = Integer.MIN_VALUE;
            switch (view.getId()) {
                case R.id.tab_1:
                    position = 0;
                    showScheduleTab();
                    ScheduleGuide.setGuideMode(0);
                    MobclickAgent.onEvent(AllEdit.this, "600_AllEdit", "tab切换成日程");
                    break;

                case R.id.tab_2:
                    position = 1;
                    showNoteTab();
                    ScheduleGuide.setGuideMode(1);
                    MobclickAgent.onEvent(AllEdit.this, "600_AllEdit", "tab切换成待办");
                    break;

            }

            // A real page change also fires onPageSelected, which copies content across and
            // repeats the header and guide update.
            if ((position != Integer.MIN_VALUE) &&
                    (viewPager.getCurrentItem() != position)) {
                viewPager.setCurrentItem(position);
                tabButtons.get(position).setChecked(true);
            }
        }
    }
}
