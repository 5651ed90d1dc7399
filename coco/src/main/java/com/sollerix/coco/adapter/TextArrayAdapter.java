/*
 * Backs a list-style widget with a String array: each row shows one array entry in a TextView with
 * id text, and each item's id is simply its index.
 */
package com.sollerix.coco.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollerix.coco.R;

public class TextArrayAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    String[] texts;
    public TextArrayAdapter(Context context, String[] texts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public String getItem(int position) {
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row from the layout resource with no parent and does not use
        // the passed convertView; the layout must contain a TextView with id text.
        convertView = LayoutInflater.from(context).inflate(2131427477,null);
        TextView textView = (TextView)convertView.findViewById(R.id.text);
        textView.setText(texts[position]);
        return convertView;
    }

}
