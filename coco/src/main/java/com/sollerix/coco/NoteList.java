package com.sollerix.coco;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.util.TodoComparator;
import com.sollerix.android.calendar365.calendar.note.NoteStore;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.schedule.TodoPreviewActivity;
import com.sollerix.coco.utils.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen listing notes in two expandable groups; the first holds today's notes sorted with
 * TodoComparator, the second the earlier notes in store order.
 */
public class NoteList extends BaseActivity {

	/**
	 * After every reload, index 0 is today's group and index 1 the earlier group;
	 * updateFooterHeight and backToToday rely on that order.
	 */
	List<NoteGroup> groups = new ArrayList<NoteGroup>();
	ExpandableListView listView;
	LinearLayout footerView;
	NoteAdapter adapter;
	private static float density;
	NoteUpdateReceiver updateReceiver = new NoteUpdateReceiver(this);
    NoteDao noteDao;
    /** The category chosen in the host screen; "全部" (or none) lists every note, another the notes tagged with it. */
    String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView adds content, otherwise
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f030081);
		density = getResources().getDisplayMetrics().density;
		noteDao = new NoteDao(this);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("coco.action.note.update");
        registerReceiver(updateReceiver, intentFilter);

        initViews();

		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		// Re-reading on each resume shows notes changed while this screen was paused.
		reloadNotes();
		super.onResume();
	}
	
    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// Only child rows, which are notes, get actions; a long press on a group header returns
		// false so other handlers still see the item.
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) item.getMenuInfo();
	    int type = ExpandableListView.getPackedPositionType(info.packedPosition);
	    
	    if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
	        int groupPosition = ExpandableListView.getPackedPositionGroup(info.packedPosition);
	        int childPosition = ExpandableListView.getPackedPositionChild(info.packedPosition);	            
	        
	            long id = adapter.getChildId(groupPosition, childPosition);
	            switch (item.getOrder()) {
	            case 0:
                    Intent intent = new Intent(this,TodoPreviewActivity.class);
                    intent.putExtra("type", "note");
                    intent.putExtra("node_id", id);
                    startActivity(intent);
                    MobclickAgent.onEvent(this, "5'9_NoteList", "长按编辑");
	            	break;
	            case 1:
                    MobclickAgent.onEvent(this, "5'9_NoteList", "长按删除");
                    AlertDialogBuilder builder = new AlertDialogBuilder(this);
                    builder.setMessage(getString(R.string.a7f0802ec)).setPositiveButton(R.string.a7f0802eb,
                            new NoteDeleteListener(this, id)).setNegativeButton(R.string.a7f0802ea,
                            new NoteDeleteCancelListener(this)).create().show();
	            	break;
	            }
	        
	        return true;
	    } else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
	    	return false;
	    }
	    return false;
	}

	private void initViews() {
		initButtons();
		listView = (ExpandableListView) findViewById(R.id.note_list);
		listView.setGroupIndicator(null);
		listView.setCacheColorHint(0);
		
		// The footer is full width (-1 is MATCH_PARENT) and 50 dp tall by default, which is 100 px
		// at density 2; updateFooterHeight later grows it.
		footerView = new LinearLayout(this);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				-1, (int)(50*this.getResources().getDisplayMetrics().density));
		footerView.setLayoutParams(params);
		listView.addFooterView(footerView);
		
		listView.setOnChildClickListener(new NoteChildClickListener(this));
		listView.setOnCreateContextMenuListener(new NoteContextMenuListener(this));
		listView.setOnGroupExpandListener(new NoteGroupExpandListener(this));
		listView.setOnGroupCollapseListener(new NoteGroupCollapseListener(this));
		
		adapter = new NoteAdapter(this, this);
		listView.setAdapter(adapter);
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new NoteLayoutListener(this));
	}
	
	// Stretches the footer so that the list always fills the visible height.
	final void updateFooterHeight() {
		int defaultFooterHeight = (int)(50*this.getResources().getDisplayMetrics().density);
		// totalHeight is the room above the default footer; rows are summed group by group, but a
		// group is skipped once the sum reaches totalHeight.
		int totalHeight = listView.getHeight() - defaultFooterHeight;
		int nowHeight = 0;
		
		int groupCount = groups.size();
		for (int i = 0; i < groupCount; i++){
			if (nowHeight < totalHeight){
            	// Views are built without a convertView only to be measured; they are never
            	// attached to the list.
            	View groupView = adapter.getGroupView(i, false, null, null);
            	int childCount = groups.get(i).getNotes().size();
            	nowHeight += this.measureHeight(groupView);
				if (listView.isGroupExpanded(i)){
	            	for (int j = 0; j < childCount; j++){
	            		View childView = adapter.getChildView(i, j, j == childCount - 1, null, null);
	                	nowHeight += this.measureHeight(childView);
	            	}
				}
			}
		}
		// Example at density 2 with a 1000 px list: totalHeight is 900, rows measuring 600 give a
		// 100 + 300 = 400 px footer, rows measuring 950 leave it at 100.
		int footerHeight = defaultFooterHeight;
		if (nowHeight < totalHeight){
			footerHeight += (totalHeight - nowHeight);
		}
		
		footerView.setBackgroundResource(R.drawable.a7f0200d5);
		// The existing LayoutParams are changed in place, and requestLayout makes the list apply
		// the new height.
		footerView.getLayoutParams().height = footerHeight;
		footerView.invalidate();
		listView.requestLayout();
	}
	
	final void observeFooterLayout() {
		footerView.getViewTreeObserver().addOnGlobalLayoutListener(new FooterLayoutListener(this));
	}

	// Group 0 holds today's notes.
	public void backToToday() {
		listView.setSelectedGroup(0);
	}

	public void setCategory(String category) {
		this.category = category;
		reloadNotes();
	}

	private List<Note> inCategory(List<Note> notes) {
		// With no category or the all-notes label, the store's list itself is returned uncopied,
		// so the sort in reloadNotes works on that same list.
		if (category == null || category.equals("全部")) {
			return notes;
		}
		List<Note> result = new ArrayList<Note>();
		for (Note note : notes) {
			// Notes whose tags are null are left out of any specific category.
			if (note.getTags() != null && note.getTags().contains(category)) {
				result.add(note);
			}
		}
		return result;
	}

	final void reloadNotes() {
        NoteStore todoData = new NoteStore(this);
        // Clearing first keeps repeated reloads from stacking duplicate groups.
        groups.clear();

        NoteGroup todayGroup = new NoteGroup(this);
        todayGroup.setTitle(getString(R.string.a7f080314));
        todayGroup.setNotes(inCategory(todoData.getTodayNotes()));
        // Only today's notes are sorted; the earlier group keeps the order getEarlyNotes returns.
        Collections.sort(todayGroup.getNotes(), new TodoComparator());

        groups.add(todayGroup);
        NoteGroup earlierGroup = new NoteGroup(this);
        earlierGroup.setTitle(getString(R.string.a7f080315));
        earlierGroup.setNotes(inCategory(todoData.getEarlyNotes()));
        groups.add(earlierGroup);

        // The adapter is notified before expanding, so expand and collapse act on the new
        // contents; groups already in the right state are left alone.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            NoteGroup group = adapter.getNoteGroup(i);
            if (group.getNotes().size() > 0) {
                if (!listView.isGroupExpanded(i)) {
                    listView.expandGroup(i);
                }
            } else if (listView.isGroupExpanded(i)) {
                listView.collapseGroup(i);
            }
        }
        // The footer listener is attached after the new data so the next layout pass of the
        // refreshed list can be observed.
        observeFooterLayout();
	}

	private int measureHeight(View view){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		// UNSPECIFIED on both axes asks for the view's natural size, so the result is the
		// wrapped-content height regardless of the list's width.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	protected void initButtons() {
        RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.titlebar_layout);
        Button titleButton = (Button)findViewById(R.id.title_text);
        titleButton.setText(R.string.a7f080298);

        Button btnAdd = (Button)findViewById(R.id.button_menu);
        btnAdd.setBackgroundDrawable(getResources().getDrawable(R.drawable.a7f02000a));
        btnAdd.setOnClickListener(new NoteAddClickListener(this));

        Button btnBack = (Button)findViewById(R.id.button_close);
        btnBack.setOnClickListener(new NoteBackClickListener(this));
	}

}
