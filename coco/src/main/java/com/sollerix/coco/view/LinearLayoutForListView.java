package com.sollerix.coco.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows all rows of an adapter at once (for lists inside a scroll
 * view): each row is a child view, rebuilt whenever the adapter's data change, and a tap on a row
 * is reported to the item click listener with the row's position and id.
 */
public class LinearLayoutForListView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(View view, int position, long id);
	}

	private BaseAdapter adapter;
	private OnItemClickListener onItemClickListener;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			bindRows();
		}

		@Override
		public void onInvalidated() {
			bindRows();
		}
	};

	public LinearLayoutForListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		bindRows();
	}

	public void setOnItemClickLinstener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	/** Rebuilds the rows, so that they take the style that the adapter gives them now. */
	public void updateStyle() {
		bindRows();
	}

	private void bindRows() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View row = adapter.getView(i, null, this);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(row, position, adapter.getItemId(position));
					}
				}
			});
			addView(row);
		}
	}
}
