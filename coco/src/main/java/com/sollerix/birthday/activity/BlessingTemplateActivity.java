package com.sollerix.birthday.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

/**
 * Lists the blessing templates; the tapped one goes back to SendBlessingActivity as
 * "blessingContentStr" with RESULT_OK. Back returns RESULT_CANCELED and leaves the text alone.
 */
public class BlessingTemplateActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.birthday_blessing_template);
		final String[] templates = getResources().getStringArray(R.array.birthday_blessing_templates);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, templates));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("blessingContentStr", templates[position]);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		setContentView(listView);
	}
}
