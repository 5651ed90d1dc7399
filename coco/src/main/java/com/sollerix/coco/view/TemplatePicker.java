/*
 * Dialog that shows one icon per calendar template parsed from a JSON array, under a header whose
 * background and title follow the template type. The window is pinned to the top of the screen at
 * full width, shifted down by the given offset, with a transparent background and no dimming. The
 * constructor runs initView before loadTemplates, so the header views exist before icons are
 * added; each icon's taps go to one shared click listener built around this dialog.
 */
package com.sollerix.coco.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarTemplate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplatePicker extends Dialog {
	
	String jsonData;
	private float density;
	private View headerView;
	private TextView titleView;
	private LinearLayout templateContainer;
	private int selectedType = 0;
	
	/**
	 * Raw map from Long calendar id to CalendarTemplate; with duplicate ids, the last entry parsed
	 * wins.
	 */
	Map templates = new HashMap();
	
	public TemplatePicker(Context context, String jsonData, int offset, PickListener pickListener) {
		super(context);
		this.jsonData = jsonData;
		// pickListener is stored before the views and icons are built.
		this.pickListener = pickListener;
		initView(context, offset);
		loadTemplates();
	}

	private void initView(Context context, int offset) {
		// The title feature is requested before setContentView, since window features cannot be
		// changed after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_button_dialog);
		Window dlgWindow = getWindow();
		dlgWindow.setBackgroundDrawableResource(android.R.color.transparent);
		dlgWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		WindowManager.LayoutParams lp = dlgWindow.getAttributes();
		lp.gravity = Gravity.TOP;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.y = offset;
		
		density = context.getResources().getDisplayMetrics().density;
		headerView = findViewById(R.id.header);
		titleView = (TextView) headerView.findViewById(R.id.title);
		templateContainer = (LinearLayout) headerView.findViewById(R.id.list);
	}
	
	private void loadTemplates() {
		try {
			// Expects an array of objects, each with a numeric "id" and a "template" object.
			JSONArray calendars = new JSONArray(jsonData);
			for (int i=0; i<calendars.length(); i++) {
				long id = calendars.getJSONObject(i).getLong("id");
				JSONObject c = calendars.getJSONObject(i).getJSONObject("template");
				templates.put(id, new CalendarTemplate(c));
			}
			
			// Fits 14 icons across the screen minus a 10dp margin, less 5dp each; at 1080 px and
			// density 3, (1080 - 30) / 14 - 15 = 60 px.
			int iconWidth = (getContext().getResources().getDisplayMetrics().widthPixels - (int)(10 * density)) / 14 - (int)(5 * density);
			Object[] ids = templates.keySet().toArray();
			// The keys are Long, so sorting orders the icons by ascending calendar id.
			Arrays.sort(ids);
			for (int i=0; i<ids.length; i++) {
				CalendarTemplate calendarDetail = (CalendarTemplate) templates.get(ids[i]);
				ImageView icon = new ImageView(getContext());
				// Each icon gets view id 15000 plus its calendar id, e.g. id 7 gives 15007.
				icon.setId((int)(15000 + (Long)ids[i]));
				icon.setScaleType(ImageView.ScaleType.CENTER);
				icon.setImageBitmap(com.sollerix.coco.utils.BitmapUtils.scaleBitmap(getContext(), com.sollerix.coco.utils.BitmapLoader.loadBitmap(getContext(), calendarDetail.getStyle().getIcon()), iconWidth, iconWidth, 0));
				// itemClickListener is a field initializer, run after super(context) and before
				// the constructor body, so it is already set here.
				icon.setOnClickListener(itemClickListener);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				templateContainer.addView(icon, lp);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	View.OnClickListener itemClickListener = new TemplateItemClickListener(this);
	PickListener pickListener;
	
	/**
	 * Type 1 and 2 get their own header background and title; any other value falls back to the
	 * default look and records 0.
	 */
	public void setTemplateType(int templateType) {
		switch (templateType) {
		case 1:
			headerView.setBackgroundResource(R.drawable.title_add_screen_title_bg_febird);
			titleView.setText(R.string.label_select_febird);
			selectedType = 1;
			break;
		case 2:
			headerView.setBackgroundResource(R.drawable.title_add_screen_title_bg_qrcode);
			titleView.setText(R.string.label_select_qrcode);
			selectedType = 2;
			break;
		default:
			headerView.setBackgroundResource(R.drawable.title_add_screen_title_bg);
			titleView.setText(R.string.label_select_calendar);
			selectedType = 0;
			break;
		}
	}

}
