package com.sollerix.coco;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lets the user pick which calendars PrintActivity prints. It gets their names ("names") and the
 * current flags ("state"); each row toggles its flag, and confirming returns the flags as "state".
 */
public class SelectPrintDataActivity extends BaseActivity {
    boolean[] selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_print_data);
        ArrayList<String> names = getIntent().getStringArrayListExtra("names");
        if (names == null) {
            names = new ArrayList<String>();
        }
        selected = getIntent().getBooleanArrayExtra("state");
        if (selected == null || selected.length != names.size()) {
            selected = new boolean[names.size()];
        }
        findViewById(R.id.print_select_close).setOnClickListener(new PrintSelectCloseListener(this));
        findViewById(R.id.print_select_confirm).setOnClickListener(new PrintSelectConfirmListener(this));

        LinearLayout list = (LinearLayout) findViewById(R.id.print_select_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < names.size(); i++) {
            View row = inflater.inflate(R.layout.item_select_print_data, list, false);
            ((TextView) row.findViewById(R.id.print_select_name)).setText(names.get(i));
            row.setSelected(selected[i]);
            row.setOnClickListener(new PrintDataToggleListener(this, i));
            list.addView(row);
        }
    }
}
