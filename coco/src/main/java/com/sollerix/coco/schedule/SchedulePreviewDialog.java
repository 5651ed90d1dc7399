/*
 * Builds the quick-action popup shown over a schedule list row, placed at a caller-given y and
 * sized from the screen width and density. For a schedule item, it looks up the schedule and its
 * calendar in CalendarScheduleStore. The popup is shown only for some access types on the primary
 * calendar; other cases get a toast explaining why, or nothing. It then creates a
 * SchedulePreviewPresenter with this object as its view, so completion toggles and repeat-choice
 * dialogs come back through the PreviewView callbacks. Banner items always show the popup, with a
 * complete toggle and no second button.
 */
package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.R;
import com.sollerix.coco.data.schedule.model.StringPair;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.mvp.schedule.schedulepreview.PreviewPresenter;
import com.sollerix.coco.mvp.schedule.schedulepreview.PreviewView;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewPresenter;
import com.sollerix.coco.utils.CustomListDialog;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.List;

/**
 * Implements PreviewView so a SchedulePreviewPresenter can drive this popup. Only setPresenter,
 * showToast and showCompleteChoiceDialog do anything; every other callback is empty.
 */
public class SchedulePreviewDialog implements PreviewView {

	public Context context;
	/**
	 * Stays null until setPresenter runs.
	 */
	PreviewPresenter presenter;
	int selectedIndex;

	/**
	 * Screen density is read once at construction, and every dp size in showInfoPopup is
	 * multiplied by it.
	 */
	private float density;

	public SchedulePreviewDialog(Context context) {
		this.context = context;
		density = ScreenUtils.getDensity(context);
	}

	@Override
	public void showRepeat(String repeat) {
	}

	@Override
	public void showCategory(String category) {
	}

	@Override
	public void showAddedFromSourceDialog(String sourceName) {
	}

	@Override
	public void showUrl(String url) {
	}
	@Override
	public void showTime(String time) {
	}
	@Override
	public void showWechatInviteDialog(String userName) {
	}
	@Override
	public void showScheduleTitle(String title) {
	}
	@Override
	public void showDescription(String description) {
	}
	@Override
	public void showCalendarName(String calendarName) {
	}
	@Override
	public void showParticipants(ScheduleContacts contacts, long userId, boolean showDelete) {
	}
	@Override
	public void setPresenter(PreviewPresenter presenter) {
		this.presenter = presenter;
	}

	public void showInfoPopup(int y, InfoItem infoItem) {
		// Each side gets a 27.5 dp margin. At density 2 that is 55 px, so a 1080 px screen gives a
		// popup 1080 - 110 = 970 px wide.
		int side = (int) (27.5 * density);
		int width = ScreenUtils.getScreenWidth(context) - side * 2;


		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.schedule_list_popup, null);
		//创建dialog
		Dialog dialog = new Dialog(context, R.style.popwindow);
		dialog.setContentView(popView);

		Window dialogWindow = dialog.getWindow();
		// With LEFT|TOP gravity, params.x and params.y become offsets from the top-left. So x =
		// side centres the popup horizontally, and y is used as the caller passed it.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

		// The height is 71.1 dp, which is 142 px at density 2 after truncation.
		dialogWindow.setLayout(width, (int)(71.1f * density));

		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.x = side;
		params.y = y;
		dialogWindow.setAttributes(params);

		LinearLayout touch = (LinearLayout) popView.findViewById(R.id.schedule_popup_layout);
		final ImageView icon = (ImageView) popView.findViewById(R.id.schedule_popup_icon);
		final TextView textView = (TextView) popView.findViewById(R.id.schedule_popup_text);
		LinearLayout deleteButton = (LinearLayout) popView.findViewById(R.id.schedule_popup_delete_container);

		// Only ScheduleInfoItem and BannerInfoItem are handled. Any other InfoItem builds the
		// dialog but never shows it.
		if (infoItem instanceof ScheduleInfoItem) {

			//设置可删除
			deleteButton.setVisibility(View.VISIBLE);

			ScheduleInfoItem scheduleInfo = (ScheduleInfoItem) infoItem;
			CalendarScheduleStore calendarScheduleStore = new CalendarScheduleStore(context);
			// If the lookup by item id finds nothing, it falls back to the uuid held in the item's
			// remark, but only when the remark is non-null.
			Schedule schedule = calendarScheduleStore.getSchedule(scheduleInfo.getId());
			String sid = scheduleInfo.getRemark();
			if (sid != null) {
				if (schedule == null)
					schedule = calendarScheduleStore.getScheduleByUuid(sid);
			}
			CalendarData calendar = null;
			if (schedule != null) {
				// The calendar comes from the schedule's own calendar id first. If that gives
				// nothing, it is looked up by the item's start time.
				calendar = calendarScheduleStore.getCalendar(schedule.getCalendarId());
			}
			if (calendar == null) {
				calendar = calendarScheduleStore.getCalendar(scheduleInfo.getStartTime());
			}

			// Without a calendar the popup never shows. Only shared schedules (access types 92 and
			// 91) get an explanatory toast; others get no feedback.
			if (calendar == null) {
				if (schedule != null &&
						(schedule.getAccessType() == 92 || schedule.getAccessType() == 91)) {
					Toast.makeText(context, "此日程为共享日程，暂不支持快捷修改时间", Toast.LENGTH_SHORT).show();
				}
			} else {
				// On the primary calendar, only access types 0 and 94 open the popup. Types 91 and
				// 92 toast as shared and 95 toasts as a joined invite. Any other type, or a null
				// schedule, does nothing.
				if (calendar.isPrimary()) {
					if (schedule != null) {
						switch (schedule.getAccessType()) {
							case 0:
								dialog.show();
								break;
							case 94:
								dialog.show();
								break;
							case 92:
								Toast.makeText(context, "此日程为共享日程，暂不支持快捷修改时间", Toast.LENGTH_SHORT).show();
								break;
							case 91:
								Toast.makeText(context, "此日程为共享日程，暂不支持快捷修改时间", Toast.LENGTH_SHORT).show();
								break;
							case 95:
								Toast.makeText(context, "此日程为您加入的邀请日程，暂不支持快捷修改时间", Toast.LENGTH_SHORT).show();
								break;
						}
					}
				} else if (calendar.isGoogleAccount()) {
					Toast.makeText(context, "此日程为谷歌日程，暂不支持快捷修改时间", Toast.LENGTH_SHORT).show();
				}
			}
			// The label and icon follow isCompleted: true gives the "取消完成" state, false gives "标记完成".
			if (scheduleInfo.isCompleted()) {
				icon.setBackgroundResource(R.drawable.schedule_detail_completed);
				textView.setText("取消完成");
			} else {
				icon.setBackgroundResource(R.drawable.schedule_detail_complete);
				textView.setText("标记完成");
			}
			// The setup below runs even when the popup was not shown, so every call for a schedule
			// item creates a presenter. The intent carries the item's id, with its end time under
			// REPEAT_START_TIME.
			Intent intent = new Intent();
			intent.putExtra("id", scheduleInfo.getId());
			intent.putExtra("REPEAT_START_TIME", scheduleInfo.getEndTime());
			// Built with this object as its PreviewView, so the presenter's callbacks land in the
			// methods of this class, most of which do nothing.
			new SchedulePreviewPresenter(this, context, intent);
			// Tapping the row goes to the completion toggle, and the delete container opens the
			// quick time picker. Both listeners receive the dialog, and the picker also gets the
			// resolved schedule, which may be null.
			touch.setOnClickListener(new ScheduleCompleteToggleListener(this, dialog));
			deleteButton.setOnClickListener(new QuickTimePickerListener(this, dialog, schedule));
		} else if (infoItem instanceof BannerInfoItem) {
			// Banner items show the popup unconditionally and hide the second button, so only the
			// complete toggle is available.
			dialog.show();
			deleteButton.setVisibility(View.GONE);
			BannerInfoItem bannerInfo = (BannerInfoItem) infoItem;
			// Banner state comes from isEnabled, using the same icon and label mapping as
			// schedules.
			if (bannerInfo.isEnabled()) {
				icon.setBackgroundResource(R.drawable.schedule_detail_completed);
				textView.setText("取消完成");
			} else {
				icon.setBackgroundResource(R.drawable.schedule_detail_complete);
				textView.setText("标记完成");
			}
			touch.setOnClickListener(new ToggleCompleteListener(this, dialog, bannerInfo));
		}
	}

	@Override
	public void startActivityForResultOf(Intent intent, int requestCode,
										 boolean finish) {

	}

	@Override
	public void hideCategory() {

	}

	@Override
	public void hideCountdownArrow() {

	}

	@Override
	public void hideDescription() {

	}

	@Override
	public void showCountdownOff() {

	}

	/**
	 * Nothing is dismissed here, because the popup dialog lives only as a local in showInfoPopup.
	 */
	@Override
	public void finish() {

	}

	@Override
	public void showImages(List<ScheduleImage> images) {
	}

	@Override
	public void dismissCountdownHint() {

	}

	@Override
	public void openMapNavigation(Intent intent) {

	}

	@Override
	public void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showHint(String hint) {

	}

	@Override
	public void showCountdownOn() {

	}

	@Override
	public void showCompleteChoiceDialog(String[] choices, int position) {
		// Lists the repeat choices with position preselected. Picking an item goes to
		// ChoiceListener and confirm goes to ApplyChoiceListener, both bound to this object;
		// cancel has no listener.
		CustomListDialog.ListBuilder builder = new CustomListDialog.ListBuilder(context);
		builder.setTitle("此日程为重复日程");
		builder.setItems(choices, position, new ChoiceListener(this));
		builder.setPositiveButton(R.string.confirm, new ApplyChoiceListener(this));
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}

	@Override
	public void openWebView(Intent intent) {

	}

	@Override
	public void onRateRequested() {

	}

	@Override
	public void hideImages() {

	}

	@Override
	public void showNotCompleted() {

	}

	@Override
	public void hideLocation() {

	}

	@Override
	public void showAlertDialog(String title, String message, String[] buttonLabels,
								int defaultAction) {

	}

	@Override
	public void setEditable(boolean editable) {

	}

	@Override
	public void showTitleBarText(String text) {

	}

	@Override
	public void showLocation(String location) {

	}

	@Override
	public void hideRepeat() {

	}

	@Override
	public void openScheduleEditor(Intent intent) {

	}

	@Override
	public void showBottomBar() {

	}

	@Override
	public void hideHint() {

	}

	@Override
	public void hideParticipantsSection() {

	}

	@Override
	public void handleResult(int resultCode, Intent data) {

	}

	@Override
	public void openShare(Intent intent) {

	}

	@Override
	public void openAddParticipant(Intent intent) {

	}

	@Override
	public void showAlarms(List<StringPair> alarms) {

	}

	@Override
	public void hideParticipants() {

	}

	@Override
	public void showEditButton() {

	}

	@Override
	public void openUserList(Intent intent) {

	}

	@Override
	public void hideEditButton() {

	}

	@Override
	public void hideCompletionToggle() {

	}

	@Override
	public void hideCountdownRow() {

	}

	@Override
	public void hideUrl() {

	}

	@Override
	public void hideBottomBar() {

	}

	@Override
	public void showCountdownHint() {

	}

	@Override
	public void showCompleted() {

	}

	@Override
	public void openLocationDetail(Intent intent) {

	}

	@Override
	public void showCountdownArrow() {

	}

	@Override
	public void showCountdownUnavailable() {

	}

	@Override
	public void openGallery(Intent intent) {

	}

	@Override
	public void openContactScheduleEditor(Intent intent) {

	}
}
