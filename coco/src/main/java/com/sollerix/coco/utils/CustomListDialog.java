/*
 * Builds a centred dialog that can show a title, a message, a list of string items with one marked
 * position, and one or two buttons, all taken from ListBuilder fields when create() runs.
 * ItemAdapter renders the items, choosing between two row layouts by showCheckMarks and marking
 * the row whose position equals the checked index. Row and button clicks are handed to listener
 * objects that are given the builder, the adapter or the dialog. A checked index of -1 means no
 * row is marked.
 */
package com.sollerix.coco.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;

public class CustomListDialog extends Dialog {

	public CustomListDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Collects settings through chainable setters; create() reads them and stores the three
	 * buttons and the adapter back into the builder.
	 */
	public static class ListBuilder {

		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;
		public DialogInterface.OnClickListener itemListener;
		public DialogInterface.OnKeyListener keyListener;
		private String message;
		private String title;
		private String contentText;
		private String positiveText;
		private String negativeText;
		
		private String[] items;

		private Button secondButton;
		private Button singleButton;
		/**
		 * firstButton and adapter are package-visible and are filled in by create(), so they are
		 * null before it runs.
		 */
		Button firstButton;
		
		private Context context;
		/**
		 * Index of the marked item; -1 means no item is marked.
		 */
		private int checkedItem;
		
		private boolean canceledOnTouchOutside;
		
		private boolean showCheckMarks = false;
		private boolean cancelable = true;
		private boolean centerMessage = false;
		
		/**
		 * A zero styling value means the layout's own value is kept; create() applies only the
		 * non-zero ones.
		 */
		private int titleColor = 0;
		private int titleSize = 0;
		private int messageColor = 0;
		private int messageSize = 0;
		
		private float titleLineSpacing = 0;
		private float messageLineSpacing = 0;

		BaseAdapter adapter;

		public ListBuilder(Context context) {
			this.context = context;
		}

		public ListBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public ListBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public ListBuilder setChoiceMode(boolean showCheckMarks) {
			this.showCheckMarks = showCheckMarks;
			return this;
		}

		/**
		 * Resolves the label from a string resource id when called, using the builder's context.
		 */
		public ListBuilder setPositiveButton(int id,
				DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(id);
			this.positiveListener = listener;
			return this;
		}
		
		public ListBuilder setNegativeButton(int id,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(id);
			this.negativeListener = listener;
			return this;
		}

		public ListBuilder setOnKeyListener(
				DialogInterface.OnKeyListener listener) {
			this.keyListener = listener;
			return this;
		}

		/**
		 * selectItem becomes the initially marked row. Passing -1 means none, and then listener
		 * must not be null, because create() calls it at once.
		 */
		public ListBuilder setItems(String[] items, int selectItem,
				DialogInterface.OnClickListener listener) {
			this.items = items;
			this.checkedItem = selectItem;
			this.itemListener = listener;
			return this;
		}

		/**
		 * Inflates the list layout, applies window and cancel settings, then toggles each section;
		 * the returned dialog is not shown yet.
		 */
		public CustomListDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomListDialog dialog = new CustomListDialog(context,
					R.style.guide_dialog);

			View layout = null;

			layout = inflater.inflate(2131427478, null);
			
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			dialog.setCancelable(cancelable);
			dialog.setOnKeyListener(keyListener);

			// set the dialog title
			if (title != null && !title.equals("")) {
				layout.findViewById(R.id.top).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.title)).setText(title);
				if(titleColor != 0) {
					((TextView) layout.findViewById(R.id.title)).setTextColor(titleColor);
				}
				if(titleLineSpacing != 0) {
					((TextView) layout.findViewById(R.id.title)).setLineSpacing(0, titleLineSpacing);
				}
				if(titleSize != 0) {
					((TextView) layout.findViewById(R.id.title)).setTextSize(titleSize);
				}
				if(centerMessage) {
					((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
				}
			} else {
				layout.findViewById(R.id.top).setVisibility(View.GONE);
			}
			
			// The bottom bar starts visible and is hidden only when no button is shown at all.
			layout.findViewById(R.id.bottom).setVisibility(View.VISIBLE);

			// set the confirm button
			firstButton = (Button) layout.findViewById(R.id.positiveButton);
			secondButton = (Button) layout.findViewById(R.id.negativeButton);
			singleButton = (Button) layout.findViewById(R.id.singleButton);
			// Two buttons need both texts non-empty; otherwise at most one single button is shown,
			// using whichever text is the only non-null one.
			if (positiveText != null && !positiveText.equals("")
					&& negativeText != null && !negativeText.equals("")) {
				
				firstButton.setVisibility(View.VISIBLE);
				firstButton.setText(positiveText);
				// With no item marked (checkedItem -1), the first button gets a fixed text colour
				// and no click listener from create().
				if(checkedItem == -1) {
					firstButton.setTextColor(-7827822);
				} else {
					// set the confirm button
					firstButton.setOnClickListener(new ListDialogPositiveListener(this, dialog));
				}
				
				secondButton.setVisibility(View.VISIBLE);
				secondButton.setText(negativeText);
				// set the cancel button
				secondButton.setOnClickListener(new ListDialogNegativeListener(
						this, dialog));
				
				singleButton.setVisibility(View.GONE);
			} else {
				firstButton.setVisibility(View.GONE);
				secondButton.setVisibility(View.GONE);
				
				singleButton.setVisibility(View.VISIBLE);
				if (positiveText == null && negativeText != null) {
					singleButton.setText(negativeText);
					singleButton.setOnClickListener(new PositiveClickListener(this, dialog));
				} else if (negativeText == null && positiveText != null) {
					singleButton.setText(positiveText);
					singleButton.setOnClickListener(new NegativeClickListener(this, dialog));
				} else {
					// When neither text qualifies, e.g. both are null or one is empty, there is no
					// button, so the bottom bar is hidden as well.
					singleButton.setVisibility(View.GONE);
					layout.findViewById(R.id.bottom).setVisibility(View.GONE);
				}
			}

			// show the divider when content text is set
			if (contentText != null && !contentText.equals("")) {
				// The divider follows contentText, but contentText itself is not put into any view
				// here.
				layout.findViewById(R.id.divider).setVisibility(View.VISIBLE);
			} else {
				layout.findViewById(R.id.divider).setVisibility(View.GONE);	
			}
			

			if (message != null && !message.equals("")) {
				((TextView) layout.findViewById(R.id.message)).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.message)).setText(message);
				if(centerMessage) {
					((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
				}
				// Each non-zero colour, line-spacing multiplier (applied with no extra spacing) or
				// size overrides the layout's value, just as for the title.
				if(messageColor != 0) { 
					((TextView) layout.findViewById(R.id.message)).setTextColor(messageColor);

				}
				if(messageLineSpacing != 0) {
					((TextView) layout.findViewById(R.id.message)).setLineSpacing(0, messageLineSpacing);
				}
				if(messageSize != 0) {
					((TextView) layout.findViewById(R.id.message)).setTextSize(messageSize);
				}
				
			} else {
				((TextView) layout.findViewById(R.id.message)).setVisibility(View.GONE);	
			}
			// The list appears only for a non-null, non-empty array; otherwise the list view is
			// hidden.
			if (items != null && items.length > 0) {
				((ListView) layout.findViewById(R.id.select_dialog_listview)).setVisibility(View.VISIBLE);
				adapter = new ItemAdapter(context,
						items, checkedItem, itemListener, dialog, showCheckMarks);
				((ListView) layout.findViewById(R.id.select_dialog_listview)).setAdapter(adapter);
				// With no marked item, itemListener is told about position -1 during create(),
				// before the dialog is shown.
				if(checkedItem == -1) {
					itemListener.onClick(dialog, -1);
				}
			} else {
				((ListView) layout.findViewById(R.id.select_dialog_listview)).setVisibility(View.GONE);
			}
			
			dialog.setContentView(layout);
			return dialog;
		}
		
		/**
		 * Adapter over the builder's items; checkedPosition decides which row shows the checked
		 * icon, and each row root gets a click listener built from this adapter and the row's
		 * position.
		 */
		class ItemAdapter extends BaseAdapter {

			private LayoutInflater inflater;

			private String[] items;

			private DialogInterface.OnClickListener clickListener;

			DialogInterface dialog;

			final ListBuilder builder = ListBuilder.this;

			int checkedPosition;
			private boolean showCheckMarks;

			public ItemAdapter(Context context, String[] items,
					int checkedPosition,
					DialogInterface.OnClickListener listener,
					DialogInterface dialog, boolean showCheckMarks) {
				super();
				this.inflater = LayoutInflater.from(context);
				this.items = items;
				this.checkedPosition = checkedPosition;
				this.clickListener = listener;
				this.dialog = dialog;
				this.showCheckMarks = showCheckMarks;
			}

			@Override
			public int getCount() {
				return items.length;
			}

			@Override
			public Object getItem(int position) {
				return items[position];
			}

			/**
			 * Every row reports id 0, so rows are told apart only by position.
			 */
			@Override
			public long getItemId(int position) {
				return 0;
			}
			
			/**
			 * Caches a row's view lookups; it is stored as the row view's tag so that recycled
			 * rows skip findViewById.
			 */
			class ViewHolder {
				public TextView textView;
				public ImageView checkIcon;
				public RelativeLayout itemRoot;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder viewHolder;
				// New row: inflate the check-mark layout or the plain layout; showCheckMarks is
				// fixed per adapter, so every row shares one layout.
				if (convertView == null) {
					if (showCheckMarks) {
						convertView = inflater.inflate(2131427481, null);
					} else {
						convertView = inflater.inflate(2131427480, null);
					}
					viewHolder = new ViewHolder();
					viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
					viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.select_dialog_icon);
					viewHolder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.rl_item_root);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}				

				final String item = items[position];
				viewHolder.textView.setText(item);				
				// A new listener is set on each bind because a recycled row can now stand for a
				// different position.
				viewHolder.itemRoot.setOnClickListener(new SingleChoiceClickListener(this,
						position, viewHolder));

				// Both branches set an image, because a recycled row may still show the icon for
				// the position it held before.
				if (checkedPosition == position) {
					viewHolder.checkIcon.setImageResource(2131165552);
				} else {
					viewHolder.checkIcon.setImageResource(2131165551);
				}
				return convertView;
			}
		}
	}
}
