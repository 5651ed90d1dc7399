package com.sollerix.coco;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

/**
 * A tapped app of RecommApp opens its download address.
 */
class RecommItemClickListener implements AdapterView.OnItemClickListener {
	final RecommApp activity;

	RecommItemClickListener(RecommApp activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecommAppItem item = (RecommAppItem) parent.getItemAtPosition(position);
		MobclickAgent.onEvent(activity, "5'9_RecommApp", item.name);
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.downloadUrl)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
