package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** The Menu screen's top grid: the entries for the calendar (Menu.topItems). */
class TopMenuAdapter extends BaseAdapter {
    final Context context;
    final Menu menu;

    TopMenuAdapter(Context context, Menu menu) {
        this.context = context;
        this.menu = menu;
    }

    @Override
    public int getCount() {
        return menu.topItems == null ? 0 : menu.topItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menu.topItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return BottomMenuAdapter.itemView(context, (MenuItem) getItem(position));
    }
}
