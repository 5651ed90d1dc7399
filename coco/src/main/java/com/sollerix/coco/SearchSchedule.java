/*
 * Searches schedules by the text typed in the search box. The search icon or the Enter key runs
 * doSearch, which starts a SearchTypeDialogBuilder task with the query behind a progress dialog
 * that cannot be cancelled. doSearch also installs the result click handler and hides the
 * keyboard. updateResults puts results into the list by replacing the adapter's items, and the
 * clear icon empties both the query and the results. A receiver for the schedule update action is
 * registered for the activity's lifetime.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.List;

public class SearchSchedule extends BaseActivity implements View.OnClickListener {

	
	ListView resultList;
	TextView emptyView;
	EditText searchInput;
	private ImageView searchButton;
	ImageView clearButton;


    List<Schedule> schedules;
    List<SearchResultItem> results;

	private TextView titleView;
	SearchUpdateReceiver updateReceiver = new SearchUpdateReceiver(this);
    int selectedIndex = 0;
    TextWatcher textWatcher = new SearchTextWatcher(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f0300c0);
		initViews();
        IntentFilter intentFilter = new IntentFilter();
        // Registered in onCreate and unregistered in onDestroy, so the two calls pair up.
        intentFilter.addAction("coco.action.schedule.update");
        registerReceiver(updateReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
	}

	private void initViews() {
		initTitleBar();
		initSearchViews();
	}

	private void initSearchViews() {
		resultList = (ListView)findViewById(R.id.search_list);
		// The adapter is attached once here; updateResults later reaches it through getAdapter.
		resultList.setAdapter(new SearchResultAdapter(this, this));
		resultList.setDivider(this.getResources().getDrawable(R.drawable.a7f020265));

		emptyView = (TextView)findViewById(R.id.empty);

		searchButton = (ImageView)findViewById(R.id.search);
		clearButton = (ImageView)findViewById(R.id.clear);
		// Hidden at first because the field starts empty.
		clearButton.setVisibility(View.GONE);
		searchInput = (EditText)findViewById(R.id.input);
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnKeyListener(new SearchKeyListener(this));

		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}

	private void initTitleBar() {
		Button btnClose = (Button)findViewById(R.id.button_close);
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText(R.string.a7f0800d4);

		btnClose.setOnClickListener(new SearchBackClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
            case R.id.search:
                doSearch();
                break;
            case R.id.clear:
                searchInput.setText("");
                // Passing null clears the shown results along with the query.
                this.updateResults(null);
                break;
		}
	}

    final void hideKeyboard() {
        // Hiding the keyboard needs the input's window token; without the service nothing happens.
        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

	final void updateResults(List<SearchResultItem> items) {
        SearchResultAdapter adapter = ((SearchResultAdapter)resultList.getAdapter());
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
	}
		
	final void doSearch(){
        // The dialog cannot be cancelled, so the user waits for the task; the query text is the
        // task's single argument.
        new SearchTypeDialogBuilder(this, this).setDialogMessage(R.string.a7f080136).setShowDialog(true)
                .setCancelable(false).startTask(new String[]{searchInput.getText().toString()});
        // Result clicks are handled only once a search has run.
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        hideKeyboard();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 returning RESULT_OK changes the title; every other code falls through to
		// the empty default.
		switch(requestCode){
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    this.titleView.setText(R.string.a7f080129);
                }
            default :
		}
	}

	/**
	 * The clear mark shows while the search field holds text; the Enter key searches, once per press.
	 */
	class SearchTextWatcher extends SearchBoxListener {
		/**
		 * The argument is not kept; the inner class reaches clearButton and doSearch through its
		 * enclosing SearchSchedule.
		 */
		SearchTextWatcher(SearchSchedule activity) {
		}

		@Override
		View clearMark() {
			return clearButton;
		}

		@Override
		void search() {
			doSearch();
		}
	}

	/**
	 * The Enter key searches, once per press: the same listener as SearchTextWatcher.
	 */
	class SearchKeyListener extends SearchTextWatcher {
		/**
		 * Adds nothing, so the key listener reuses the same clear mark and search hooks through
		 * SearchBoxListener.
		 */
		SearchKeyListener(SearchSchedule activity) {
			super(activity);
		}
	}
}
