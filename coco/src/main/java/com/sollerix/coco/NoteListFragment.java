package com.sollerix.coco;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.manager.CategoryManager;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.preferences.CalendarCategoryPrefs;
import com.sollerix.coco.schedule.Category;
import com.sollerix.coco.schedule.TodoPreviewActivity;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.view.VerticalDrawerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The note (to-do) tab: the notes of the chosen category in three groups, expired (deadline
 * passed, not done), in progress and done (latest finish first). A row opens the note, its check
 * mark completes or reopens it, a long press deletes it after a confirmation.
 */
public class NoteListFragment extends Fragment {
    Context context;
    View contentView;
    VerticalDrawerView drawerView;
    View drawerToggle;
    TextView titleView;
    PopupWindow categoryPopup;
    ArrayList categories = new ArrayList();
    Category selectedCategory;
    CategorySelector adapter;

    ExpandableListView listView;
    LinearLayout footerView;
    NoteGroupAdapter noteAdapter;
    final List<List<Note>> groups = new ArrayList<List<Note>>();
    String[] groupTitles;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_list, container, false);
        groupTitles = new String[]{getString(R.string.note_group_expired), getString(R.string.note_group_doing),
                getString(R.string.note_group_finished)};

        titleView = (TextView) view.findViewById(R.id.title_text);
        titleView.setOnClickListener(v -> showCategoryPopup());
        view.findViewById(R.id.btn_add).setOnClickListener(new NoteListAddClickListener(this));
        view.findViewById(R.id.btn_search).setOnClickListener(new NoteListSearchClickListener(this));
        View closeButton = view.findViewById(R.id.button_close);
        // Only the stand-alone NoteListActivity has a screen to close; in the main tab it is hidden.
        if (getArguments() != null && getArguments().getBoolean("is_from_note_list_activity", false)) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new NoteListCloseClickListener(this));
        } else {
            closeButton.setVisibility(View.GONE);
        }

        adapter = new CategorySelector(this);
        drawerView = (VerticalDrawerView) view.findViewById(R.id.vertical);
        drawerView.setOnDrawerChangedListener(new NoteListDrawerStateListener(this));
        ((ListView) drawerView.findViewById(R.id.list)).setAdapter(adapter);
        drawerToggle = view.findViewById(R.id.drawer_toggle);
        drawerToggle.setOnClickListener(new NoteListDrawerToggleClickListener(this));

        contentView = view.findViewById(R.id.content_view);
        listView = (ExpandableListView) view.findViewById(R.id.note_list);
        listView.setGroupIndicator(null);
        footerView = new LinearLayout(context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(-1,
                (int) (50 * getResources().getDisplayMetrics().density)));
        listView.addFooterView(footerView);
        noteAdapter = new NoteGroupAdapter();
        listView.setAdapter(noteAdapter);
        listView.setOnGroupExpandListener(new NoteGroupExpandListener(this));
        listView.setOnGroupCollapseListener(new NoteGroupCollapseListener(this));
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            Intent intent = new Intent(context, TodoPreviewActivity.class);
            intent.putExtra("type", "note");
            intent.putExtra("node_id", id);
            startActivity(intent);
            return true;
        });
        listView.setOnItemLongClickListener((parent, v, position, id) -> {
            long packed = listView.getExpandableListPosition(position);
            if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                return false;
            }
            confirmDelete(noteAdapter.getChild(ExpandableListView.getPackedPositionGroup(packed),
                    ExpandableListView.getPackedPositionChild(packed)));
            return true;
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new NoteListLayoutListener(this));

        loadCategories();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNotes();
    }

    /**
     * Rebuilds the three groups from the store for the chosen category; empty groups collapse.
     */
    public void refreshNotes() {
        if (listView == null) {
            return;
        }
        List<Note> expired = new ArrayList<Note>();
        List<Note> doing = new ArrayList<Note>();
        List<Note> finished = new ArrayList<Note>();
        long now = System.currentTimeMillis();
        for (Note note : new NoteDao(context).getAllNotes()) {
            if (!inSelectedCategory(note)) {
                continue;
            }
            if (note.getState() == 1) {
                finished.add(note);
            } else if (note.getDeadline() != null && note.getDeadline().getTime() != 0
                    && note.getDeadline().getTime() < now) {
                expired.add(note);
            } else {
                doing.add(note);
            }
        }
        Collections.sort(finished, new NoteListComparator(this));
        groups.clear();
        groups.add(expired);
        groups.add(doing);
        groups.add(finished);
        noteAdapter.notifyDataSetChanged();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).size() > 0) {
                if (!listView.isGroupExpanded(i)) {
                    listView.expandGroup(i);
                }
            } else if (listView.isGroupExpanded(i)) {
                listView.collapseGroup(i);
            }
        }
        onGroupToggled();
    }

    /**
     * "全部" (attribute Integer.MAX_VALUE) shows every note, any other category the notes tagged
     * with its title.
     */
    private boolean inSelectedCategory(Note note) {
        if (selectedCategory == null || selectedCategory.getAttribute() == Integer.MAX_VALUE) {
            return true;
        }
        return note.getTags() != null && note.getTags().contains(selectedCategory.getTitle());
    }

    /**
     * "全部" first, then the stored categories, or those loaded from the server when none are
     * stored.
     */
    private void loadCategories() {
        categories.clear();
        ArrayList list = new ArrayList();
        Category all = new Category();
        all.setAttribute(Integer.MAX_VALUE);
        all.setTitle("全部");
        list.add(all);
        selectedCategory = all;
        titleView.setText(all.getTitle());
        NoteListCategoryCallback callback = new NoteListCategoryCallback(this, list);
        String json = new CalendarCategoryPrefs(context).getList();
        if (json == null || json.length() == 0) {
            new CategoryManager().loadCategories(context, false, false, callback);
        } else {
            GroupDataResponse<List<Category>> response = GsonHolder.getInstance().fromJson(json,
                    new CategoryListType(this).getType());
            callback.setResult(response != null ? response.getData() : null);
        }
    }

    void onCategorySelected(Category category) {
        if (drawerView.isOpen()) {
            drawerView.close();
        }
        refreshNotes();
    }

    void showCategoryPopup() {
        if (categoryPopup == null) {
            ListView popupList = new ListView(context);
            popupList.setAdapter(adapter);
            popupList.setBackgroundColor(Color.WHITE);
            categoryPopup = new PopupWindow(popupList, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            categoryPopup.setOutsideTouchable(true);
        }
        categoryPopup.showAsDropDown(titleView);
    }

    /**
     * Called once the content has its real height, and again whenever a group opens or closes:
     * the footer grows so that the list always fills the visible height.
     */
    void onContentLaidOut() {
        int defaultFooterHeight = (int) (50 * getResources().getDisplayMetrics().density);
        int totalHeight = listView.getHeight() - defaultFooterHeight;
        int nowHeight = 0;
        for (int i = 0; i < noteAdapter.getGroupCount() && nowHeight < totalHeight; i++) {
            nowHeight += measureHeight(noteAdapter.getGroupView(i, false, null, listView));
            if (listView.isGroupExpanded(i)) {
                int childCount = noteAdapter.getChildrenCount(i);
                for (int j = 0; j < childCount; j++) {
                    nowHeight += measureHeight(noteAdapter.getChildView(i, j, j == childCount - 1, null, listView));
                }
            }
        }
        int footerHeight = defaultFooterHeight;
        if (nowHeight < totalHeight) {
            footerHeight += totalHeight - nowHeight;
        }
        footerView.getLayoutParams().height = footerHeight;
        listView.requestLayout();
    }

    void onGroupToggled() {
        onContentLaidOut();
    }

    private int measureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Completes an open note (finish time now) or reopens a done one, then marks it for sync.
     */
    void toggleFinished(Note note) {
        if (note.getState() == 1) {
            note.setState(0);
            note.setFinishTime(new Date(0));
        } else {
            note.setState(1);
            note.setFinishTime(new Date());
        }
        note.setModified(new Date());
        note.setSyncState("u");
        new NoteDao(context).update(note);
        refreshNotes();
    }

    void confirmDelete(final Note note) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(R.string.note_delete_confirm)
                .setPositiveButton(R.string.dialog_button_confirm, (DialogInterface dialog, int which) -> {
                    new NoteDao(context).markDeleted(note.getId());
                    refreshNotes();
                })
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .create().show();
    }

    /**
     * The category list, shown in the drawer and in the title's popup; a row selects its category.
     */
    class CategorySelector extends BaseAdapter {
        final NoteListFragment fragment;

        CategorySelector(NoteListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_drawer_list, parent, false);
            }
            Category category = (Category) categories.get(position);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(category.getTitle());
            boolean selected = category == selectedCategory;
            convertView.findViewById(R.id.icon).setVisibility(selected ? View.VISIBLE : View.GONE);
            title.setTextColor(Color.parseColor(selected ? "#35adec" : "#000000"));
            convertView.setOnClickListener(new CategoryItemClickListener(this, position));
            return convertView;
        }
    }

    /** NoteAdapter's rows over this list's groups; a row's check mark completes or reopens its note. */
    class NoteGroupAdapter extends NoteAdapter {
        NoteGroupAdapter() {
            super(null, context);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public List<Note> getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        String getGroupTitle(int groupPosition) {
            return groupTitles[groupPosition];
        }

        @Override
        List<Note> getNotes(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            final Note note = getChild(groupPosition, childPosition);
            convertView.findViewById(R.id.note_check).setOnClickListener(v -> toggleFinished(note));
            return convertView;
        }
    }
}
