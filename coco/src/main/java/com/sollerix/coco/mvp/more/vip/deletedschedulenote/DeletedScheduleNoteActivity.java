/*
 * Hosts the trash screen: a TabHost with schedule and note tabs, kept in step with a ViewPager
 * that shows one DeleteScheduleNoteFragment per tab. The title bar wires a clear-trash prompt, a
 * close action and a help action through separate listener classes. ClearTrashTask posts the clear
 * request and, when the server answers ok, empties the list in every fragment. Leaving with the
 * back key refreshes sync if a restore happened, using a flag in VipPrefs that the presenter sets.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.sollerix.coco.R;
import com.sollerix.coco.adapter.MyPageAdapter;
import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.TabContentFactory;
import com.sollerix.coco.utils.TabHostStyler;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletedScheduleNoteActivity extends FragmentActivity implements
        TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    private Button trashButton;
    private Button clearButton;
    private ViewPager viewPager;
    private TabHost tabHost;
    MyPageAdapter pageAdapter;
    TabHostStyler tabIndicator;
    /**
     * Kept as a field so ClearTrashTask can reach both fragments after a successful clear.
     */
    private List<DeleteScheduleNoteFragment> fragments = new ArrayList<>();

    private List<DeleteScheduleNoteFragment> createFragments() {
        // Index 0 is the schedule fragment and index 1 the note fragment, matching the order of
        // tabs in initTabs, because page and tab indexes are used interchangeably.
        fragments.clear();
        DeleteScheduleNoteFragment schDeletedFragment = DeleteScheduleNoteFragment.newInstance("sch_tab");
        DeleteScheduleNoteFragment noteDeletedFragment = DeleteScheduleNoteFragment.newInstance("note_tab");

        fragments.add(schDeletedFragment);
        fragments.add(noteDeletedFragment);
        return fragments;
    }

    final void showMenuDialog() {
        View view = LayoutInflater.from(this).inflate(
                2131427485, null);

        Dialog dialog = new CustomDialog(this, 2131624348);
        dialog.setContentView(view);

        Window w = dialog.getWindow();
        // The dialog sits in the top right corner and is lowered by 105 pixels through the y
        // offset.
        w.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.y = 105; // 新位置Y坐标
        // 代入主窗口
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    private void initViews() {
        trashButton = (Button) findViewById(R.id.titlebar_textview_label);
        trashButton.setText("垃圾桶");
        findViewById(R.id.titlebar_cdv).setOnClickListener(
                new ClearTrashPromptClickListener(this));

        clearButton = (Button) findViewById(R.id.titlebar_button_close);
        clearButton.setOnClickListener(new CloseNoteClickListener(this));

        Button titlebarButtonHelp = (Button) findViewById(R.id.titlebar_button_help);
        titlebarButtonHelp.setVisibility(View.VISIBLE);
        titlebarButtonHelp.setBackgroundResource(2131165545);
        titlebarButtonHelp.setOnClickListener(new HelpClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.mViewPage);
        // The tabs have to exist before styleTabs is applied to tabHost.
        initTabs();

        tabIndicator = new TabHostStyler(this);
        tabIndicator.styleTabs(tabHost);

        List<DeleteScheduleNoteFragment> frags = createFragments();
        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), frags);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void initTabs() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        addTab(tabHost, tabHost.newTabSpec("sch_tab").setIndicator("日程"));
        addTab(tabHost, tabHost.newTabSpec("note_tab").setIndicator("待办"));
        tabHost.setOnTabChangedListener(this);
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427488);
        initViews();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The flag is read and reset here, so the sync refresh runs once after a visit with a
		// restore and not on every exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			VipPrefs prefs = new VipPrefs(this);
			if(prefs.isRecoverySchNote()){
				SyncScheduler.refreshAll(this);
				prefs.setRecoverySchNote(false);
			}
			// finish is called directly and true is returned, so the base class doesn't handle the
			// back press again.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Each scroll step moves the tab to the pager's current item, and onTabChanged does the
        // reverse, so tab and page stay in step.
        int i = viewPager.getCurrentItem();
        tabHost.setCurrentTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onTabChanged(String tabId) {
        int i = tabHost.getCurrentTab();
        viewPager.setCurrentItem(i);
        tabIndicator.styleTabs(tabHost);
    }

    private void addTab(TabHost tabHost, TabHost.TabSpec tabSpec) {
        tabSpec.setContent(new TabContentFactory(this));
        tabHost.addTab(tabSpec);
    }
    class ClearTrashTask extends ProgressDialogTask {
        public ClearTrashTask(Context context) {
            super(context);
        }

        /**
         * Posts to the clear endpoint with no parameters and returns the reply body, which may be
         * empty, as the task result.
         */
        protected String requestClear(Void... params) {
            return NetUtils
                    .httpPost(
                            DeletedScheduleNoteActivity.this,
                            "https://api.calendar-service.example/member/clearTrash.do",
                            null);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The params are cast to Void[] for requestClear, which doesn't read them.
            return requestClear((Void[]) params);
        }

        protected void handleResult(String result) {
            // super is used so the base dismissDialog runs instead of the override below, which
            // would call handleResult again.
            super.dismissDialog(result);
            String reason = null;
            if (result != null && !result.equals("")) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("state")) {
                        String state = obj.getString("state");
                        // reason is read even when the state is ok, but it is only shown for other
                        // states.
                        reason = obj.optString("reason", null);
                        // The state check ignores case, so "OK" also counts as success.
                        if (state != null && state.equalsIgnoreCase("ok")) {
                            Toast.makeText(getContext(), "清空成功",
                                    Toast.LENGTH_LONG).show();
                            // Emptying each fragment makes its adapter report onEmpty, so both
                            // tabs switch to their empty layouts.
                            for (DeleteScheduleNoteFragment fragment : fragments) {
                                fragment.clearList();
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // reason stays null only when the response is empty, is not valid JSON, or has no
            // "state" or no "reason".
            if (reason == null) {
                reason = DeletedScheduleNoteActivity.this.getString(R.string.network_fail2);
            }
            Toast.makeText(getContext(), reason, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void dismissDialog(Object result) {
            // The task result arrives as an Object and is passed on to handleResult as a String.
            handleResult((String) result);
        }


    }
}
