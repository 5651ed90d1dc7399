/*
 * Bottom-anchored, full-width dialog with two wheels: a type wheel holding 宜 and 忌 and an option
 * wheel filled from a string-array resource. The constructor builds the layout, wires the confirm
 * and dismiss buttons and positions both wheels at the given indexes. Either button closes the
 * dialog and, if setListener supplied one, calls onSelected with the picker, whose getSelectedType
 * and getSelectedOption read the wheels' current items.
 */
package com.sollerix.huangli.data;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sollerix.coco.R;
import com.sollerix.coco.view.dialog.picker.ArrayWheelAdapter;
import com.sollerix.coco.view.dialog.picker.OnWheelChangedListener;
import com.sollerix.coco.view.dialog.picker.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AlmanacPicker extends Dialog {
	/**
	 * Indexes the picker opened with; the wheels move independently and these fields keep the
	 * starting values.
	 */
	int initialType;
	int initialOption;
	SelectListener listener;
	
	private WheelView typeWheel;
	private WheelView optionWheel;
	
	public static interface SelectListener {
		void onSelected(AlmanacPicker picker);
	}
	
	public AlmanacPicker(Context context, int type, int option) {
		super(context);
		initialOption = option;
		initialType = type;
		init(type, option);
	}
	
	private void init(int type, int option) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Tapping outside cancels the dialog without calling the listener, since only the two
		// buttons report a selection.
		setCanceledOnTouchOutside(true);			
		setContentView(R.layout.almanac_picker);
		
		//set the layout, in order to let almanac picker has its' local width
		Window window= getWindow();
        // A transparent window background lets the layout's own drawing show, and the parameters
        // span the screen width at the bottom.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.BOTTOM;
                
		// The confirm button reports the values the wheels show when it is tapped.
		this.findViewById(R.id.btn_confirm).setOnClickListener(
				new ConfirmClickListener(this));
		this.findViewById(R.id.btn_dismiss).setOnClickListener(
				new DismissSelectClickListener(this));
		
		updateWheels(type, option);
	}
	
	//build the type items names
	private String[] buildTypeItems() {
		List<String> items = new ArrayList<String>();
		// Index 0 is 宜 and index 1 is 忌, the same order HuangliDao.searchDays uses for its
		// searchType.
		items.add("宜");
		items.add("忌");
		
		String[] itemArr = new String[items.size()];
		items.toArray(itemArr);
		return itemArr;		
	}
	
	//load the option items names
	private String[] loadOptionItems() {
		String[] options = this.getContext().getResources()
				.getStringArray(R.array.almanac_picker_options);
		return options;
	}
	
	public AlmanacPicker setListener(SelectListener listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Each call looks the wheels up again and adds another pair of change listeners, so repeated
	 * calls stack listeners.
	 */
	public void updateWheels(int type, int option) {
		// type wheel
		typeWheel = (WheelView) this.findViewById(R.id.almanac_type);
		typeWheel.setTextSize(18);
		typeWheel.setItemHeight(27);
		typeWheel.setTextCenter(true);
		typeWheel.setAdapter(new ArrayWheelAdapter<String>(buildTypeItems()));
		typeWheel.setCyclic(false);
		typeWheel.setCurrentItem(type);
		
		// option wheel
		optionWheel = (WheelView) this
				.findViewById(R.id.almanac_option);
		optionWheel.setTextSize(18);
		optionWheel.setItemHeight(27);
		optionWheel.setTextCenter(false);
		optionWheel.setAdapter(new ArrayWheelAdapter<String>(loadOptionItems()));
		// The option index is passed to the wheel unchanged; nothing here clamps it to the array's
		// length.
		optionWheel.setCurrentItem(option);
		optionWheel.setCyclic(false);
		
		//typeWheel and optionWheel listener to deal with the wheels changing
		OnWheelChangedListener typeWheelListener= new TypeWheelListener(this);
		typeWheel.addOnChangedListener(typeWheelListener);
		OnWheelChangedListener optionWheelListener= new OptionWheelListener(this);
		optionWheel.addOnChangedListener(optionWheelListener);
	}
	
	public int getSelectedOption() {
		return optionWheel.getCurrentItem();
	}
	
	public int getSelectedType() {
		return typeWheel.getCurrentItem();
	}
}
