/*
 * Builds a centred dialog from one of three inflated layouts. AlertBuilder collects the title,
 * message, custom view and button texts and listeners; create() reads them once to show or hide
 * each part. Button clicks go to listener objects that are given both the builder and the dialog.
 */
package com.sollerix.coco.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;

public class CustomAlertDialog extends Dialog{

	
	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Collects dialog settings; each setter stores its value and returns the builder so calls can
	 * be chained before create().
	 */
	public static class AlertBuilder {
		
		/**
		 * Package-visible, so code in this package that holds the builder, such as the listeners
		 * made in create(), can read them.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;
		private String message;
		private String title;
		private String contentText;
		private View customView;
		private String positiveText;
		private String negativeText;
		private String showDivider;
		private Context context;
		/**
		 * Cancelable by default, while canceledOnTouchOutside defaults to false; create() applies
		 * both.
		 */
		private boolean cancelable = true;
		private boolean canceledOnTouchOutside;
		private boolean useCustomLayout = false;
		private boolean centerMessage = false;
		private boolean useAltLayout = false;
		
		
		public AlertBuilder(Context context) {
			this.context = context;
		}
		
		public AlertBuilder setMessage(String message) {
			this.message = message;
			return this;
		}
		
		public AlertBuilder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public AlertBuilder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}
		
		public AlertBuilder setPositiveButton(String positiveText, 
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}
		
		/**
		 * Inflates the layout, then shows or hides each section depending on whether the builder
		 * value is non-null and non-empty, and returns the dialog without showing it.
		 */
		public CustomAlertDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomAlertDialog dialog = new CustomAlertDialog(context,
					R.style.guide_dialog);

			View layout = null;

			// useCustomLayout picks one of two layouts by useAltLayout; otherwise the default
			// layout is used. Each layout must contain every id looked up below.
			if(useCustomLayout) {
				if(useAltLayout) {
					layout = inflater.inflate(2131427509, null);
				} else {
					layout = inflater.inflate(2131427473, null);
				}
			} else {
				layout = inflater.inflate(2131427472, null);
			}
			
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			dialog.setCancelable(cancelable);

			// set the dialog title
			if (title != null && !title.equals("")) {
				layout.findViewById(R.id.top).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.title)).setText(title);
			} else {
				// A null or empty title hides the whole top area, not just the text.
				layout.findViewById(R.id.top).setVisibility(View.GONE);
			}
			
			// The alternate layout also gets a different background on its body, which must be a
			// RelativeLayout there.
			if(useAltLayout) {
				RelativeLayout ll = (RelativeLayout)layout.findViewById(R.id.body);
				ll.setBackgroundResource(2131165651);
			}
			
			// set the confirm button
			Button btn_ok = (Button) layout.findViewById(R.id.positiveButton);
			Button btn_cancel = (Button) layout.findViewById(R.id.negativeButton);
			Button btn_single = (Button) layout.findViewById(R.id.singleButton);
			// Two buttons appear only when both texts are non-empty; otherwise one single button
			// is used. With only setPositiveButton("OK", l) called, negativeText stays null and
			// the single button reads OK. If one text is empty rather than null, e.g. positive ""
			// and negative "No", neither fallback test matches and no button is shown.
			if (positiveText != null && !positiveText.equals("")
					&& negativeText != null && !negativeText.equals("")) {
				btn_ok.setVisibility(View.VISIBLE);
				btn_ok.setText(positiveText);
				// set the confirm button
				btn_ok.setOnClickListener(new DialogButtonListener(
						this, dialog));
				
				btn_cancel.setVisibility(View.VISIBLE);
				btn_cancel.setText(negativeText);
				// set the cancel button
				btn_cancel.setOnClickListener(new AlertNegativeListener(
						this, dialog));
				btn_single.setVisibility(View.GONE);
			} else {
				btn_ok.setVisibility(View.GONE);
				btn_cancel.setVisibility(View.GONE);
				btn_single.setVisibility(View.VISIBLE);
				if (positiveText == null && negativeText != null) {
					btn_single.setText(negativeText);
					btn_single.setOnClickListener(new AlertPositiveListener(
							this, dialog));
				} else if (negativeText == null && positiveText != null) {
					btn_single.setText(positiveText);
					btn_single.setOnClickListener(new AlertNeutralListener(
							this, dialog));
				} else {
					btn_single.setVisibility(View.GONE);
				}
			}
			
			// set the content message
			if (contentText != null && !contentText.equals("")) {
				((TextView)layout.findViewById(R.id.contentText)).setText(contentText);
			} else {
				// A null or empty contentText hides its view rather than leaving it blank.
				layout.findViewById(R.id.contentText).setVisibility(View.GONE);
			}
			
			// The divider is shown whenever showDivider is non-empty; its actual text is never
			// read.
			if (showDivider != null && !showDivider.equals("")) {
				layout.findViewById(R.id.divider).setVisibility(View.VISIBLE);
			} else {
				layout.findViewById(R.id.divider).setVisibility(View.GONE);
			}
			
			// A non-empty message takes priority: customView is used only when message is null or
			// empty, and then it replaces everything inside the content container.
			if (message != null && !message.equals("")) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
				if(centerMessage) {
					((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
				}
			} else if (customView != null) {
				// if no message set, add the custom view to the dialog
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(customView, 
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			
			dialog.setContentView(layout);
			return dialog;
		}
	}

}
