package com.sollerix.coco.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The icons of IconSelector.iconIds, one cell each; the picked one (selectedIndex) is shaded.
 */
class IconAdapter extends BaseAdapter {
    final IconSelector activity;

    IconAdapter(IconSelector activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return IconSelector.iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        return IconSelector.iconIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setImageResource(IconSelector.iconIds[position]);
        icon.setBackgroundColor(position == activity.selectedIndex ? Color.LTGRAY : Color.TRANSPARENT);
        return icon;
    }
}
