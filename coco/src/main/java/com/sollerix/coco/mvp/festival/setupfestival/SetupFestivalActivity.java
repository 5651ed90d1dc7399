/*
 * Shows the festival settings screen, where the user turns festival categories on or off. onCreate
 * sets the layout, wires the title buttons, builds the RecyclerView with MyAdapter and the reload
 * link, and only then loads data, because loadFestivalData uses recyclerView and emptyView. items
 * is a flat list of LargeCategory headers, each followed by its Category rows. selectedIds holds
 * the enabled category ids from FestivalPrefs. When no festival database exists, the screen shows
 * an empty view and starts a download whose listener rebuilds items on success.
 */
package com.sollerix.coco.mvp.festival.setupfestival;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.d.a.a.FestivalDatabase;
import com.sollerix.coco.data.festival.model.Category;
import com.sollerix.coco.data.festival.model.LargeCategory;
import com.sollerix.coco.manager.FestivalRepository;
import com.sollerix.coco.preferences.FestivalPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetupFestivalActivity extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * Mixes LargeCategory and Category objects; MyAdapter decides each row's type from the
     * object's class.
     */
    List<Object> items;

    /**
     * Enabled category ids, loaded from FestivalPrefs and edited in place by
     * FestivalToggleListener, which also saves them.
     */
    List<Integer> selectedIds;
    FestivalPrefs festivalPrefs;
    FestivalDatabase festivalManager;
    RelativeLayout emptyView;
    TextView reloadLink;
    /**
     * Initialize buttons
     */
    private void initButtons() {
        ((Button) findViewById(R.id.title_des)).setText("\u8282\u65e5\u8bbe\u7f6e");
        ((Button) findViewById(R.id.title_return)).setOnClickListener(new CloseClickListener(this));
        ((Button) findViewById(R.id.title_add)).setVisibility(View.GONE);
        
    }

    /**
     * Creates fresh lists, then either builds rows from the existing database or shows the empty
     * view and starts a download.
     */
    private void loadFestivalData() {
        items = new ArrayList<>();
        selectedIds = new ArrayList<>();
        festivalPrefs = new FestivalPrefs(this);
        festivalManager = FestivalDatabase.getInstance(this);
        if (festivalManager.hasDatabase()) {
            loadFestivalItems();
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            festivalManager.download(new FestivalLoadListener(this));
        }
        // Replaces the empty list created above with the saved ids after either branch, so the
        // check icons drawn during binding reflect stored choices.
        selectedIds = festivalPrefs.getOpenedCategoryIds();
        
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Declares that the RecyclerView's own size does not change with its content, so changes
        // to the items do not remeasure it.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        MyAdapter adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);

        reloadLink = findViewById(R.id.reload);
        // Paint.setFlags replaces the paint's whole flag set, leaving only the underline flag on
        // the reload text.
        reloadLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reloadLink.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Each large category is followed by its own categories, in repository order. Matched
     * categories are removed from the working list, so each is added once. A category whose large
     * id matches no large category is never added. This clears items before filling it, and
     * it runs again after a successful download.
     */
    final void loadFestivalItems() {
        items.clear();
        FestivalRepository repository = FestivalRepository.getInstance(this);
        List<Category> categories = repository.getCategories();
        List<LargeCategory> largeCategories = repository.getLargeCategories();
        // Example: headers A (id 1) and B (id 2) with categories c(1), d(2), e(1) give A, c, e, B,
        // d.
        for (int i = 0; i < largeCategories.size(); i++) {
            LargeCategory largeCategory = largeCategories.get(i);
            int large_id = largeCategory.getId();
            items.add(largeCategory);
            Iterator<Category> iterator = categories.iterator();
            while(iterator.hasNext()) {
                Category category = iterator.next();
                if (category.getAffiliateLargeCategoryId() == large_id) {
                    items.add(category);
                    iterator.remove();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_setting);
        initButtons();
        initViews();
        loadFestivalData();
        
    }


    /**
     * Rows are type 1 for a LargeCategory header and type 2 for a Category row. Any other object
     * in items gives -1.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        /**
         * Exposes the enclosing activity so FestivalToggleListener can reach selectedIds,
         * festivalPrefs and sendBroadcast.
         */
        final SetupFestivalActivity activity = SetupFestivalActivity.this;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.position = position;
            Object item = items.get(position);
            switch (getItemViewType(position)) {
                case 1: // LargeCategory
                    LargeCategory largeCategory = (LargeCategory) item;
                    if (largeCategory != null) {
                        viewHolder.titleView.setText(largeCategory.getName());
                    }
                    break;
                case 2: // Category
                    Category category = (Category) item;
                    if (category != null) {
                        viewHolder.titleView.setText(category.getName());
                    }
                    // thisItem is the same object as item, so only the Category branch runs here.
                    // The header shows only when the large id is zero or less.
                    Object thisItem = items.get(position);
                    if (thisItem instanceof Category) {
                        if (category.getAffiliateLargeCategoryId() > 0) {
                            viewHolder.headerLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.headerLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (thisItem instanceof LargeCategory) {
                        viewHolder.headerLayout.setVisibility(View.GONE);
                    }
                    // The icon state is read from selectedIds on every bind, so recycled rows show
                    // the current choice.
                    if (selectedIds.contains(category.getId())) {
                        viewHolder.checkIcon.setBackgroundResource(R.drawable.check_style);
                    } else {
                        viewHolder.checkIcon.setBackgroundResource(R.drawable.uncheck_style);
                    }

                    // A new listener is set on each bind, replacing the one from the holder's
                    // earlier row so the click acts on the category shown.
                    viewHolder.checkIcon.setOnClickListener(new FestivalToggleListener(this, category, viewHolder));
                    break;

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            switch (viewType) {
                case 1: // LargeCategory
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_setting_item_header, parent, false);
                    return new ViewHolder(v);
                case 2: // Category
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_setting_item, parent, false);
                    return new ViewHolder(v);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof Category) {
                return 2;
            } else if (item instanceof LargeCategory) {
                return 1;
            } else {
                return -1;
            }
        }

        /**
         * Looks up the same view ids whichever layout was inflated; position is rewritten on every
         * bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout headerLayout;
            private TextView titleView;
            ImageView checkIcon;
            private FrameLayout containerLayout;
            public int position;

            public ViewHolder(View itemView) {
                super(itemView);
                headerLayout = (FrameLayout) itemView.findViewById(R.id.festival_headerLayout);
                titleView = (TextView) itemView.findViewById(R.id.festival_title);
                checkIcon = itemView.findViewById(R.id.switch_check_iv);
                containerLayout = (FrameLayout) itemView.findViewById(R.id.container);
            }
        }
    }
}
