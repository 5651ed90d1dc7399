/*
 * Shows one level of an organization tree: a breadcrumb of department names in a flow layout above
 * a list that mixes department rows and user rows. A CompanyStructureController built from the
 * launching Intent becomes the presenter, supplies the list items and drives the view through
 * callbacks such as setTitleText, showDepartmentPath, notifyDataChanged and the open and close
 * methods. Row taps, breadcrumb taps, the back key and the title back button all go to that
 * presenter. Going into a department starts another instance of this activity for result, and its
 * returned department_tag is passed back to the presenter.
 */
package com.sollerix.coco.landray.companystructure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.landray.LandraySearchUserActivity;
import com.sollerix.coco.landray.landraypersonaldata.LandrayPersonalDataActivity;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of CompanyStructureContract and holds no navigation logic of its own;
 * every listener relies on presenter already being assigned.
 */
public class LandrayCompanyStructureActivity
        extends BaseActivity implements CompanyStructureContract.CompanyStructureView<CompanyStructureContract.CompanyStructurePresenter> {

    private Button titleButton;
    private FlowLayout departmentFlowLayout;
    /**
     * Density factor read once in onCreate and used to turn dp values into pixels; for example,
     * the 35.5 dp breadcrumb height becomes 71 px at density 2.0.
     */
    private float density;

    private RecyclerView recyclerView;
    private CompanyStructureAdapter adapter;

    /**
     * Assigned only through setPresenter while loadData runs; every click listener dereferences
     * it.
     */
    CompanyStructureContract.CompanyStructurePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landray_company_structure_layout);
        // Order matters: showDepartmentPath needs density, and loadData hands presenter.getItems()
        // straight to the adapter, so the views and the adapter must exist before loadData runs.
        density = DisplayUtils.getDensity(this);
        initTitleBar();
        initContentViews();
        loadData();
    }

    /**
     * The right icon opens user search. The left button goes to the presenter instead of
     * finishing, the same route the hardware back key takes in onKeyDown.
     */
    private void initTitleBar() {
        titleButton = (Button) findViewById(R.id.title_text_button);
        ImageView titleRightButton = (ImageView) findViewById(R.id.title_right_button);
        titleRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(LandrayCompanyStructureActivity.this, LandraySearchUserActivity.class);
                startActivity(searchIntent);
            }
        });
        Button titleLeftButton = (Button) findViewById(R.id.title_left_button);
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackPressed();
            }
        });
    }

    private void initContentViews() {
        departmentFlowLayout = (FlowLayout) findViewById(R.id.department_flow);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Tells RecyclerView that content changes don't alter its own size, so it can skip
        // relaying out itself when the adapter updates.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new CompanyStructureAdapter(this);
        recyclerView.setAdapter(adapter);
        // Translates the clicked position to its item and passes it to the presenter; the activity
        // does not branch on item type here.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LandrayStructureListBase item = adapter.getItem(position);
                presenter.onItemSelected(item);
            }
        });
    }

    public void loadData() {
        // the controller hands itself back through setPresenter
        new CompanyStructureController(this, this, getIntent());
        // This line needs presenter to be non-null, so the controller construction must come
        // first. The adapter keeps the returned list itself rather than a copy, so
        // notifyDataChanged later redraws whatever that list holds by then.
        adapter.setItems(presenter.getItems());
    }

    @Override
    public void setPresenter(CompanyStructureContract.CompanyStructurePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitleText(String title) {
        titleButton.setText(title);
    }

    @Override
    public void showDepartmentPath(List<String> paths) {
        departmentFlowLayout.removeAllViews();

        for (int i = 0; i < paths.size(); i++) {
            TextView departmentTextView = new TextView(LandrayCompanyStructureActivity.this);
            departmentTextView.setTextColor(Color.parseColor("#35adec"));
            departmentTextView.setTextSize(13.33f);
            departmentTextView.setGravity(Gravity.CENTER_VERTICAL);
            if (i == paths.size() - 1) {
                departmentTextView.setText(paths.get(i));
            } else {
                String text = paths.get(i) + " > ";
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#b2b2b2"));
                // The span covers only the '>' character. For "Sales > " (length 8) it runs from 6
                // to 7, so the arrow is greyed while the name keeps the blue text colour.
                spannableString.setSpan(colorSpan, text.length() - 2, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                departmentTextView.setText(spannableString);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(35.5 * density));
            departmentTextView.setLayoutParams(layoutParams);
            // Tags are 1-based: the first segment carries 1 and the last carries paths.size(), and
            // that number is what onDepartmentPathSelected receives.
            departmentTextView.setTag(i + 1);
            departmentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onDepartmentPathSelected((int) v.getTag());
                }
            });
            departmentFlowLayout.addView(departmentTextView);
        }
    }

    @Override
    public void notifyDataChanged() {
        // Full refresh of every row from the adapter's current list, with no per-item change
        // events.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openPersonalData(Intent data) {
        // Reuses the presenter-built intent and only retargets its class, so any extras it carries
        // reach LandrayPersonalDataActivity.
        data.setClass(LandrayCompanyStructureActivity.this,
                LandrayPersonalDataActivity.class);
        startActivity(data);
    }

    @Override
    public void openCompanyStructure(Intent data) {
        // Opens a deeper level as a new instance of this same activity, with no transition
        // animation and request code 100, the code onActivityResult listens for.
        data.setClass(LandrayCompanyStructureActivity.this,
                LandrayCompanyStructureActivity.class);
        startActivityForResult(data, 100);
        overridePendingTransition(0, 0);
    }

    @Override
    public void finishWithResult(Intent data) {
        // Stores the result first, then leaves closing to the presenter's back handling, so the
        // result is already in place before any finish that path triggers.
        setResult(RESULT_OK, data);
        presenter.onBackPressed();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is forwarded, and cancelled results are ignored; a
        // missing department_tag extra arrives as 0.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    int department_tag = data.getIntExtra("department_tag", 0);
                    presenter.onDepartmentResult(department_tag);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Consumes the back key so the presenter, not the default activity behaviour, decides what
        // back does; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            presenter.onBackPressed();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void closePageWithoutAnimation() {
        // Overriding the transition right after finish suppresses the exit animation, matching the
        // animation-free entry in openCompanyStructure.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Adapter over the presenter's mixed list. Rows are bound by runtime type,
     * LandrayDepartmentUser or LandrayDepartment, and the list starts empty until setItems is
     * called.
     */
    class CompanyStructureAdapter extends RecyclerView.Adapter {

        List<LandrayStructureListBase> items = new ArrayList<>();

        private OnItemClickListener itemClickListener;
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions displayOptions;

        public CompanyStructureAdapter(Context context) {

            // Avatar options: failed or empty URIs show transparent, the view is cleared before
            // each load so a recycled row doesn't keep its previous face, and the rounded
            // displayer's radius is 21 dp in pixels, for example 42 at density 2.0.
            displayOptions = new DisplayImageOptions.Builder().
                    showImageOnFail(android.R.color.transparent).
                    showImageForEmptyUri(android.R.color.transparent).
                    resetViewBeforeLoading(true).
                    cacheInMemory(true).
                    cacheOnDisk(true).
                    bitmapConfig(Bitmap.Config.RGB_565).
                    displayer(new RoundedBitmapDisplayer((int) (21.0F * DisplayUtils.getDensity(LandrayCompanyStructureActivity.this)),
                            0)).
                    build();
        }

        /**
         * Swaps the reference without notifying RecyclerView; if this runs after the first layout,
         * notifyDataChanged must follow.
         */
        public void setItems(List<LandrayStructureListBase> items) {
            this.items = items;
        }

        public LandrayStructureListBase getItem(int index) {
            return items.get(index);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.landray_company_structure_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Stores the bound position in the holder so its click handler can report it; the
            // value is only refreshed on the next bind.
            holder.position = position;

            LandrayStructureListBase listItem = getItem(position);
            // A null entry binds nothing, so the recycled row keeps whatever it last displayed.
            if (listItem != null) {
                if (listItem instanceof LandrayDepartmentUser) {
                    LandrayDepartmentUser item = (LandrayDepartmentUser) listItem;
                    String header = item.getHeader();
                    // Uses the bundled default face when r.a(header) is true; otherwise the image
                    // loader treats header as the image URI.
                    if (r.a(header)) {
                        holder.icon.setImageResource(R.drawable.default_face);
                    } else {
                        imageLoader.displayImage(header, holder.icon, displayOptions);
                    }

                    holder.titleView.setText(item.getName());

                    // User rows hide the arrow and department rows show it. Both branches must set
                    // visibility because holders are recycled between the two kinds.
                    holder.arrowIcon.setVisibility(View.GONE);

                    String staffingLevelName = item.getStaffingLevelName();
                    List<LandrayDepartment> departmentList = item.getDepartments();
                    String departmentNmaes = "";
                    // Builds a comma-joined list of department names. Null entries are skipped,
                    // and a comma is added only once some text has been built. A null list
                    // throws here.
                    for (int i = 0; i < departmentList.size(); i++) {
                        LandrayDepartment department = departmentList.get(i);

                        if (null == department) {
                            continue;
                        }

                        if (departmentNmaes.isEmpty()) {
                            departmentNmaes += department.getName();
                        } else {
                            departmentNmaes += ("," + department.getName());
                        }
                    }

                    // Combines level and departments: "Manager" with "A,B" gives "Manager - A,B".
                    // If only one is present, that one is used alone; if neither is, the text
                    // stays empty and the description is hidden below.
                    String userDesc = "";
                    if (!r.a(staffingLevelName) &&
                            !r.a(departmentNmaes)) {
                        userDesc = staffingLevelName + " - " + departmentNmaes;
                    } else if (!r.a(staffingLevelName)){
                        userDesc += staffingLevelName;
                    } else if (!r.a(departmentNmaes)) {
                        userDesc += departmentNmaes;
                    }

                    if (!r.a(userDesc)) {
                        holder.descView.setText(userDesc);
                        holder.descView.setVisibility(View.VISIBLE);
                    } else {
                        holder.descView.setVisibility(View.GONE);
                    }

                } else if (listItem instanceof LandrayDepartment) {
                    LandrayDepartment item = (LandrayDepartment) listItem;
                    holder.titleView.setText(item.getName());
                    // Department rows show the member count followed by a fixed suffix, and a
                    // fixed icon in place of an avatar.
                    holder.descView.setText(item.getCount() + "人");
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    holder.descView.setVisibility(View.VISIBLE);

                    holder.icon.setImageResource(R.drawable.company_structure_item_icon);
                }

                // The last row shows line instead of marginLine. For example, with 5 items only
                // position 4 gets line.
                if (items.size() - 1 == position) {
                    holder.marginLine.setVisibility(View.GONE);
                    holder.line.setVisibility(View.VISIBLE);
                } else {
                    holder.marginLine.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Looks up the row's child views once per holder; the whole row view is the click target.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            ImageView icon;
            TextView titleView;
            TextView descView;
            ImageView arrowIcon;
            FrameLayout marginLine;
            FrameLayout line;
            public int position;

            public ItemViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);

                icon = itemView.findViewById(R.id.icon);
                titleView = itemView.findViewById(R.id.title);
                descView = itemView.findViewById(R.id.desc);
                arrowIcon = itemView.findViewById(R.id.arrow_icon);
                marginLine = itemView.findViewById(R.id.margin_line);
                line = itemView.findViewById(R.id.line);
            }

            @Override
            public void onClick(View v) {
                // Clicks that arrive before setOnItemClickListener is called are dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        }
    }

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }
}
