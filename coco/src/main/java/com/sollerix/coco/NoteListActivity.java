/*
 * Shows a NoteListFragment in the container and marks, through the boolean argument
 * is_from_note_list_activity, that it is hosted by this activity.
 */
package com.sollerix.coco;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class NoteListActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_list);
		NoteListFragment listFragment = new NoteListFragment();
		// The arguments bundle is attached before the fragment is handed to the transaction.
		Bundle data = new Bundle();
		data.putBoolean("is_from_note_list_activity", true);
		listFragment.setArguments(data);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fl_container, listFragment);
		fragmentTransaction.commit();
	}
}
