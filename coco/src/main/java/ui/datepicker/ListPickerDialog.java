/*
 * Shows a one-wheel picker over a fixed string array, reusing WheelDatePicker's button, scroll and
 * touch listeners. onConfirm inflates the layout, wires the cancel and clear buttons, hides the
 * message line when it is blank, and then calls bindWheels. bindWheels rebuilds the ListView
 * through layoutViews, fills it and restores the selection. After the scroll and touch handlers
 * snap the wheel they call onWheelSelected, which stores the index that refreshDays returns.
 */
package ui.datepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.coco.R;

public class ListPickerDialog extends WheelDatePicker {


    View.OnClickListener clickListener = new ButtonClickListener(this);
    private String title;
    private String[] items;
    private ListView listView;
    /**
     * Tracks the chosen row. bindWheels puts selectedIndex+1 at the top, which is the same
     * selection the snap handlers make for a centered row at position selectedIndex+2.
     * onWheelSelected undoes that same offset of 2.
     */
    private int selectedIndex;
    private TextView titleView;
    private String message;

    public ListPickerDialog(Context context, String title, int selected,
            String[] items, String message) {
        super(context);
        this.title = title;
        this.selectedIndex = selected;
        // Set in the constructor because ListAdapter.getView uses highlightColor for every row's
        // text.
        this.highlightColor = context.getResources().getColor(
                R.color.normal_highlight);
        this.items = items;
        this.message = message;
    }

    @Override
    protected View onConfirm() {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.view_list_picker, null);
        rootView.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.wheel_bg));
        divider = rootView.findViewById(R.id.lpDivider);

        confirmButton = (Button) rootView.findViewById(R.id.lpConfirm);
        confirmButton.setText(title);

        cancelButton = (Button) rootView.findViewById(R.id.lpCancel);
        cancelButton.setOnClickListener(cancelClick);

        clearButton = (Button) rootView.findViewById(R.id.lpReset);
        clearButton.setOnClickListener(clearClick);

        titleView = (TextView) rootView.findViewById(R.id.title_message);
        titleView.setText(message);
        // message must be non-null. A message that is empty or only whitespace hides the title
        // view entirely.
        if(message.trim().length() <= 0)
        	titleView.setVisibility(View.GONE);

        wheelRow = (LinearLayout) rootView.findViewById(R.id.lpArena);
        // Called only after wheelRow and divider are assigned, because layoutViews and bindWheels
        // both use them.
        bindWheels();
        return rootView;
    }

    @Override
    public void bindWheels() {
        // layoutViews creates a new ListView on each call, so the adapter, selection and listeners
        // below are attached again every time.
        layoutViews();
        divider.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.list_picker_divider));
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ListAdapter(context, items));
        listView.setSelection(selectedIndex + 1);
        listView.setOnScrollListener(scrollListener);
        listView.setOnTouchListener(touchListener);
    }

    @Override
    protected void layoutViews() {
        Drawable bodyBg = context.getResources().getDrawable(
                R.drawable.wheel_body);
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int sw = bodyBg.getIntrinsicWidth() - 6;
        int sh = bodyBg.getIntrinsicHeight() - 6;
        // With n = visibleRows, the value is (sh - n + 1) / n. For example, a body drawable 206
        // pixels tall gives sh = 200, and with n = 5 the result is (200 - 5 + 1) / 5 = 39.
        itemHeight = (sh - visibleRows + 1) / (visibleRows);
        itemWidth = sw;
        // Clears any earlier list so repeated calls do not stack several ListViews in the row.
        wheelRow.removeAllViews();
        listView = new ListView(context);
        styleWheel(listView);
        android.view.ViewGroup.LayoutParams pp = new ViewGroup.LayoutParams(
                itemWidth, sh);
        listView.setLayoutParams(pp);
        wheelRow.addView(listView);
    }

    /**
     * Returns the index stored by the last onWheelSelected, or the constructor's selected value if
     * no snap has happened yet.
     */
    public int refreshDays() {
        return (selectedIndex);
    }

    @Override
    protected void onWheelSelected(View view, int position) {
        // Converts a snapped adapter position to an index by subtracting 2. For example, position
        // 5 gives index 3. The snap handlers only pass positions from 2 to count-3.
        selectedIndex = position - 2;
    }

    protected class ListAdapter extends BaseAdapter {

        Context context;

        String[] items;

        public ListAdapter(Context _context, String[] _items) {
            this.context = _context;
            this.items = _items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Each row is built with the itemHeight and itemWidth computed in layoutViews, so
            // every row has the height the snap scan relies on.
            TextView tv = new TextView(context);
            tv.setHeight(itemHeight);
            tv.setWidth(itemWidth);
            tv.setText(items[position]);
            tv.setTextColor(highlightColor);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(18);
            tv.getPaint().setFakeBoldText(true);
            return tv;

        }

    }
}
