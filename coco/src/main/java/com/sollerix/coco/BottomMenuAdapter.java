package com.sollerix.coco;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Menu screen's bottom grid: the app's entries (Menu.bottomItems). Both grids draw an entry
 * the same way: its icon, its label, and its badge under them when it has one.
 */
class BottomMenuAdapter extends BaseAdapter {
    final Menu menu;
    final Context context;

    BottomMenuAdapter(Menu menu, Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public int getCount() {
        return menu.bottomItems == null ? 0 : menu.bottomItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menu.bottomItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return itemView(context, (MenuItem) getItem(position));
    }

    static View itemView(Context context, MenuItem item) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setImageBitmap(item.icon);
        cell.addView(icon);
        TextView label = new TextView(context);
        label.setText(item.label);
        label.setGravity(Gravity.CENTER);
        cell.addView(label);
        if (item.badge != null) {
            // An empty badge is a plain marker; any other text is shown as it is.
            TextView badge = new TextView(context);
            badge.setText(item.badge.length() == 0 ? "•" : item.badge);
            badge.setTextColor(Color.RED);
            badge.setGravity(Gravity.CENTER);
            cell.addView(badge);
        }
        return cell;
    }
}
