package com.sollerix.coco;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.lunar.almanac.LunarConverter;
import com.sollerix.lunar.almanac.LunarResult;
import com.sollerix.coco.helper.HuangliHelper;
import com.sollerix.coco.entities.HuangliInfo;

import java.util.Calendar;

public class HuangliAlert extends Activity {

	/**
	 * The 12 drawables are indexed by (year - 808) % 12, so each year maps to one cycle slot. For
	 * example, 2024 gives (2024 - 808) % 12 = 4.
	 */
	private static final int CALENDARWEEK[] = { 2130837820, 2130837817,
			2130837812, 2130837821, 2130837815, 2130837819, 2130837816,
			2130837822, 2130837811, 2130837813, 2130837810, 2130837824 };

	/**
	 * field is a Calendar.DAY_OF_WEEK value from 1 to 7. Index 0 is a padding entry so that Sunday
	 * (1) lands on the first name.
	 */
	public static final String weekdayName(int field) {
		String strArray[] = { "", "\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d" };
		return "\u661f\u671f" + strArray[field];
	}

	private void fillDialog(Dialog dialog) {
		dialog.setOnCancelListener(new DialogCancelListener(this));
		View huangliAlterOk = dialog
				.findViewById(2131099665);
		huangliAlterOk
				.setOnClickListener(new DialogCancelListener(this));
		Calendar calendar = Calendar.getInstance();
		HuangliInfo huangliInfo = new HuangliInfo(calendar);
		TextView holiday = (TextView) dialog
				.findViewById(2131100013);
		holiday.setText(huangliInfo.getHoliday());
		TextView huangliAlter_date = (TextView) dialog
				.findViewById(2131099807);
		// MONTH is zero-based, so 1 is added for display.
		huangliAlter_date.setText(calendar.get(Calendar.YEAR) + getString(2131166379)
				+ (calendar.get(Calendar.MONTH) + 1) + getString(2131166380)
				+ calendar.get(Calendar.DAY_OF_MONTH) + getString(2131166381) + " "
				+ weekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
		ImageView Image_month = (ImageView) dialog
				.findViewById(2131100012);
		Image_month.setImageResource(CALENDARWEEK[((calendar.get(Calendar.YEAR) - 808) % 12)]);
		// Packs the date as yyyyMMdd, e.g. 2024-03-05 becomes 20240305, which is the form passed
		// to getAlmanac.
		int dt = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
		LunarResult result = new LunarConverter().getAlmanac(dt, this);
		TextView yiName = (TextView) dialog
				.findViewById(2131100014);
		yiName.setText(2131166394);
		yiName.setBackgroundResource(2130837823);
		TextView yiText = (TextView) dialog
				.findViewById(2131100015);
		yiText.setText(result.getYi());
		TextView jiName = (TextView) dialog
				.findViewById(2131100016);
		jiName.setText(2131166395);
		jiName.setBackgroundResource(2130837814);
		TextView jiText = (TextView) dialog
				.findViewById(2131100017);
		jiText.setText(result.getJi());
		TextView checkday = (TextView) dialog
				.findViewById(2131100018);
		checkday.setText(getString(2131166396) + ": " + result.getChong() + "\t " + getString(2131166397) + ": " + result.getSha()
				+ "\t " + getString(2131166398) + ": " + result.getZhiShen() + "\t " + getString(2131166399) + ": " + result.getJianChu()
				+ "\t " + getString(2131166400) + ": " + result.getXingXiu());

		HuangliHelper helper = new HuangliHelper(this);
		ImageView guide_img = (ImageView) dialog
				.findViewById(2131099755);
		guide_img.setImageResource(2130837808);
		View closeButton = dialog.findViewById(2131099754);
		closeButton
				.setOnClickListener(new CloseButtonListener(this, helper));
	}

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		// The activity window drops its title bar, then shows its content in a dialog. The dialog
		// gets the same feature before its setContentView.
		requestWindowFeature(1);
		super.onCreate(saveInstanceState);
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(1);
		dialog.setContentView(2130903141);
		dialog.getWindow().setBackgroundDrawableResource(2130837806);
		dialog.getWindow().setGravity(17);
		// A dim amount of 0 leaves the content behind the dialog undimmed.
		dialog.getWindow().getAttributes().dimAmount = 0.0f;
		// Touching outside cancels the dialog, which triggers the cancel listener set in
		// fillDialog.
		dialog.setCanceledOnTouchOutside(true);
		fillDialog(dialog);
		dialog.show();
	}
}
