/*
 * Shows today's almanac card in a dialog on top of an otherwise bare activity. onCreate builds and
 * styles the Dialog. fillDialog fills it from one Calendar snapshot, a HuangliInfo, and the
 * HuangliDay that HuangliDao returns for a yyyymmdd key. onDestroy dismisses the dialog if it is
 * still showing. Cancelling, the ok view and the close button are handled by listener classes that
 * receive this activity.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.huangli.data.HuangliDao;
import com.sollerix.huangli.data.HuangliDay;
import com.sollerix.coco.helper.HuangliHelper;
import com.sollerix.coco.entities.HuangliInfo;

import java.util.Calendar;

public class HuangliAlert extends Activity {

	Dialog dialog;

	/**
	 * Twelve drawables, picked by year in fillDialog through (year - 808) % 12. For example, 2024
	 * gives 1216 % 12 = 4, which selects the fifth image.
	 */
	private static final int CALENDARWEEK[] = { R.drawable.a7f02013c, R.drawable.a7f020139,
			R.drawable.a7f020134, R.drawable.a7f02013d, R.drawable.a7f020137, R.drawable.a7f02013b, R.drawable.a7f020138,
			R.drawable.a7f02013e, R.drawable.a7f020133, R.drawable.a7f020135, R.drawable.a7f020132, R.drawable.a7f020140 };

	/**
	 * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday). Slot 0
	 * is therefore an unused placeholder, and any value outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String weekdayName(int field) {
		String strArray[] = { "", "\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d" };
		return "\u661f\u671f" + strArray[field];
	}

	private void fillDialog(Dialog dialog) {
		dialog.setOnCancelListener(new DialogCancelListener(this));
		View huangliAlterOk = dialog
				.findViewById(R.id.a7f060011);
		huangliAlterOk
				.setOnClickListener(new DialogCancelListener(this));
		// Every date field below comes from this one snapshot, so the header, the image and the
		// almanac lookup all agree on the day.
		Calendar calendar = Calendar.getInstance();
		HuangliInfo huangliInfo = new HuangliInfo(calendar);
		TextView holiday = (TextView) dialog
				.findViewById(R.id.a7f06016d);
		holiday.setText(huangliInfo.getHoliday());
		TextView huangliAlter_date = (TextView) dialog
				.findViewById(R.id.a7f06009f);
		// Calendar.MONTH is zero-based, hence the +1 for display.
		huangliAlter_date.setText(calendar.get(Calendar.YEAR) + getString(R.string.a7f0704ab)
				+ (calendar.get(Calendar.MONTH) + 1) + getString(R.string.a7f0704ac)
				+ calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.a7f0704ad) + " "
				+ weekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
		ImageView Image_month = (ImageView) dialog
				.findViewById(R.id.a7f06016c);
		Image_month.setImageResource(CALENDARWEEK[((calendar.get(Calendar.YEAR) - 808) % 12)]);
		// Packs the date as yyyymmdd. For example, 15 March 2024 gives 2024*10000 + 3*100 + 15 =
		// 20240315.
		int dt = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
		HuangliDay result = new HuangliDao().getAlmanac(dt, this);
		TextView yiName = (TextView) dialog
				.findViewById(R.id.a7f06016e);
		yiName.setText(R.string.a7f0704ba);
		yiName.setBackgroundResource(R.drawable.a7f02013f);
		TextView yiText = (TextView) dialog
				.findViewById(R.id.a7f06016f);
		yiText.setText(result.getYi());
		TextView jiName = (TextView) dialog
				.findViewById(R.id.a7f060170);
		jiName.setText(R.string.a7f0704bb);
		jiName.setBackgroundResource(R.drawable.a7f020136);
		TextView jiText = (TextView) dialog
				.findViewById(R.id.a7f060171);
		jiText.setText(result.getJi());
		TextView checkday = (TextView) dialog
				.findViewById(R.id.a7f060172);
		// Five labelled almanac values are joined on one line, separated by tab characters.
		checkday.setText(getString(R.string.a7f0704bc) + ": " + result.getChong() + "\t " + getString(R.string.a7f0704bd) + ": " + result.getSha()
				+ "\t " + getString(R.string.a7f0704be) + ": " + result.getZhiShen() + "\t " + getString(R.string.a7f0704bf) + ": " + result.getJianChu()
				+ "\t " + getString(R.string.a7f0704c0) + ": " + result.getXingxiu());

		HuangliHelper helper = new HuangliHelper(this);
		ImageView guide_img = (ImageView) dialog
				.findViewById(R.id.a7f06006b);
		guide_img.setImageResource(R.drawable.a7f020130);
		View closeButton = dialog.findViewById(R.id.a7f06006a);
		closeButton
				.setOnClickListener(new CloseButtonListener(this, helper));
	}

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		// Window features must be requested before any content is set on the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(saveInstanceState);
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.a7f030065);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.a7f02012e);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// A dim amount of 0 leaves the screen behind the dialog undimmed.
		dialog.getWindow().getAttributes().dimAmount = 0.0f;
		// A touch outside the dialog cancels it, and the cancel reaches the DialogCancelListener
		// set in fillDialog.
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is filled before show, so it appears with its data already in place.
		fillDialog(dialog);
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity that owns it.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
