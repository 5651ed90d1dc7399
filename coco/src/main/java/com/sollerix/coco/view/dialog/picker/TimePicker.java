/*
 * Shows an untitled dialog anchored to the bottom of the screen, with cyclic hour (0–23) and
 * minute (0–59) wheels. init sets up the window and the two buttons and passes the starting time
 * to setTime; getHour and getMinute read the wheels back.
 */
package com.sollerix.coco.view.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sollerix.coco.R;

public class TimePicker extends Dialog {

	private WheelView hourWheel;

    private WheelView minuteWheel;

	private int hour;

	private int minute;

	TimePickerListener listener;

	/**
	 * init runs from the constructor, so the views and wheels exist once construction returns.
	 */
	public TimePicker(Context context, int hour, int minute) {
		super(context);
        init(hour, minute);
	}

	private void init(int hour, int minute) {
		this.minute = minute;
        this.hour = hour;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(true);
		setContentView(2131427760);
		Window window = this.getWindow();

		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.width = LayoutParams.MATCH_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
		View btnCancel = findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new DismissClickListener(this));
		View btnOK = findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new OkClickListener(this));
		
		setTime(hour, minute);
	}

	public TimePicker setListener(TimePickerListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Both adapters start at 0, so hour and minute serve directly as item indices, and the getters
	 * return the indices unchanged.
	 */
	public void setTime(int hour, int minute) {
		View nameLayout = findViewById(R.id.name_layout);
        RelativeLayout.LayoutParams timeWheelParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The side margins are 46 density-independent pixels converted to whole pixels, so density
        // 2.0 gives 92 px; the 2 px top and bottom margins are not scaled.
        final float scale = this.getContext().getResources().getDisplayMetrics().density;
        int wheelDip = (int)(scale * 46.0F);
        timeWheelParam.setMargins(wheelDip, 2, wheelDip, 2);
        // The new params replace the ones name_layout had, so it fills its parent's width and
        // height inside these margins.
        nameLayout.setLayoutParams(timeWheelParam);

		hourWheel = (WheelView) findViewById(R.id.new_event_hour);

		minuteWheel = (WheelView) findViewById(R.id.new_event_minute);

		{
			hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);

			hourWheel
			        .setAdapter(new NumericWheelAdapter(0, 23));
			hourWheel.setCyclic(true);
			hourWheel.setCurrentItem(hour);
			minuteWheel
			        .setAdapter(new NumericWheelAdapter(0, 59));
			minuteWheel.setCyclic(true);
			minuteWheel.setCurrentItem(minute);
		}
	}

	public int getMinute() {
		return minuteWheel.getCurrentItem();
	}

	public int getHour() {
		return hourWheel.getCurrentItem();
	}

	public interface TimePickerListener {
		public void onPicked(TimePicker picker);
	}

}
