/*
 * Shows one schedule as a read-only detail screen and acts as the passive view for a
 * PreviewPresenter, which decides what appears and calls the show, hide and open methods here.
 * Clicks, the back key, activity results and two local broadcasts all go back to that presenter.
 * onCreate works out density and image sizes, inflates the layout, binds every view in initViews,
 * then builds the presenter with this view and the launching intent. Many rows are a row plus a
 * divider that are shown or hidden together. The open methods take an intent the presenter has
 * filled, set only the target class and request code, and results come back to onActivityResult
 * keyed by those codes.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.GalleryActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.data.schedule.model.StringPair;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.mvp.personal.contactaddschedule.ContactAddScheduleActivity;
import com.sollerix.coco.mvp.personal.personaladdparticipate.PersonalAddParticipateActivity;
import com.sollerix.coco.schedule.AMapNavigationActivity;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleContacts;
import com.sollerix.coco.schedule.ScheduleFromWebLocationActivity;
import com.sollerix.coco.schedule.ScheduleHelper;
import com.sollerix.coco.schedule.ScheduleUserListActivity;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.CustomListDialog;
import com.sollerix.coco.utils.ScreenMetrics;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.EmojiDialog;
import com.sollerix.coco.view.PromoteDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulePreviewActivity extends BaseActivity implements PreviewView {
	/**
	 * Created with the activity but only live between registerReceiver in onCreate and
	 * unregisterReceiver in onDestroy, so broadcasts reach the presenter only while the screen
	 * exists.
	 */
	private ScheduleBroadcastReceiver receiver = new ScheduleBroadcastReceiver();

	private TextView titleText;
	private Button editButton;
	private TextView descriptionText;
	private TextView titleView;

	private View imagePanel;
	private View topInfoRow;
	private TextView topInfoText;
	private View topInfoDivider;
	private View categoryRow;
	private TextView categoryText;
	private View categoryDivider;
	private View secondRow;
	private TextView secondRowText;
	private View secondDivider;
	private View noticeRow;
	private TextView noticeText;
	private View noticeDivider;

	private ImageView markDoneIcon;
	private View markDoneRow;
	private View markDoneDivider;

	private ImageView countdownIcon;
	private TextView countdownText;
	private ImageView countdownArrow;
	private View countdownRow;

	private TextView timeText;

	private View attachmentDivider;
	private View attachmentHeader;
	private View tipRow;
	private TextView tipText;
	private View tipDivider;
	private TextView footerText;

	private RelativeLayout clickableRow;
	private ImageView editIcon;

	private LinearLayout avatarStrip;
	private View bottomBar;
	private TextView participantCount;
	private View bottomBarDivider;

	/**
	 * Display density, set in onCreate before any layout maths. It turns dp values into pixels in
	 * showParticipants and showScheduleTitle, and stays 0 until onCreate runs.
	 */
	private float density;

	/**
	 * Shared loader instance plus one options object built in onCreate, reused for every
	 * participant avatar.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * Tile size for schedule images, set in onCreate: a third of the screen width after 50dp is
	 * taken off. Example: 1080px at density 3 gives (1080 - 150) / 3 = 310px. imageHeight is set
	 * equal, so the tiles are square.
	 */
	private int imageWidth;
	private int imageHeight;

	/**
	 * Package-private and not written anywhere in this class, so other classes in this package,
	 * such as the listeners built with this activity, can read or write them.
	 */
	int selectedCompleteChoice;
	int selectedDeleteChoice;

	private LinearLayout attachmentContainer;

	/**
	 * Null until showCountdownHint first runs, and replaced on each later call.
	 */
	private Dialog countdownHintDialog;
	private View participantsPanel;

	/**
	 * Set in initViews and used by showAlarms, so showAlarms only works after initViews.
	 */
	private LayoutInflater inflater;
	/**
	 * Package-private, so the listener classes in this package can reach it. It is null until
	 * setPresenter is called.
	 */
	PreviewPresenter presenter;

	/** 初始化话控件 */
	private void initViews()
	{
		// Must run after setContentView, because every lookup below searches the inflated
		// schedule_preview layout. All the view fields used by the show and hide methods are
		// assigned only here.
		this.inflater =  LayoutInflater.from(this);

		RelativeLayout title = (RelativeLayout) this.findViewById(R.id.title);
		View backImg = title.findViewById(R.id.back);
		backImg.setOnClickListener(new BackClickListener(this));
		titleText = (TextView) title.findViewById(R.id.mytitle);
		editButton = (Button) title.findViewById(R.id.title_edit);
		editButton.setOnClickListener(new EditClickListener(this));

		// This is the schedule title set by showScheduleTitle, separate from titleText in the
		// title bar, which showTitleBarText sets.
		titleView = (TextView) findViewById(R.id.title_edittext);
		descriptionText = (TextView) findViewById(R.id.date);
		imagePanel = findViewById(R.id.img_info);

		topInfoRow = findViewById(R.id.repeat_info) ;
		// This row shows the text passed to showUrl, and taps on it go to LinkClickListener.
		topInfoRow.setOnClickListener(new LinkClickListener(this));

		// Several rows reuse the same child ids (myImage, mytext, more_location), so each child is
		// looked up inside its own row. A lookup on the activity would return the first match in
		// the layout.
		ImageView topInfoIcon = (ImageView)topInfoRow.findViewById(R.id.myImage);
		topInfoIcon.setImageResource(R.drawable.maintenance_arrow_right);

		View topInfoArrow = topInfoRow.findViewById(R.id.more_location);
		topInfoArrow.setVisibility(View.VISIBLE);

		topInfoText = (TextView) topInfoRow.findViewById(R.id.mytext);
		topInfoText.setSingleLine(true);
		topInfoText.setEllipsize(TextUtils.TruncateAt.END);

		topInfoDivider = findViewById(R.id.title_top_view);

		// The repeat row filled by showRepeat. Its arrow is hidden and no listener is set, so it
		// only displays text.
		secondRow = findViewById(R.id.repeat);

		ImageView timeIcon = (ImageView)secondRow.findViewById(R.id.myImage);
		timeIcon.setImageResource(R.drawable.finished_time_icon);

		View secondArrow = secondRow.findViewById(R.id.more_location);
		secondArrow.setVisibility(View.GONE);

		secondRowText = (TextView) secondRow.findViewById(R.id.mytext);
		secondRowText.setSingleLine(true);
		secondRowText.setEllipsize(TextUtils.TruncateAt.END);
		secondRowText.setTextColor(0xFF1B1D1F);

		secondDivider = findViewById(R.id.time_view);

		View remarkRow = findViewById(R.id.note);

		ImageView remarkIcon = (ImageView)remarkRow.findViewById(R.id.myImage);
		remarkIcon.setImageResource(R.drawable.maintenance_icon_information);

		// The text of the row with id note is the one showTime writes into, even though the field
		// is named for time.
		timeText = (TextView) remarkRow.findViewById(R.id.mytext);
		timeText.setTextColor(0xFF1B1D1F);

		attachmentHeader = findViewById(R.id.attachment_layout);

		ImageView attachmentIcon = (ImageView)attachmentHeader.findViewById(R.id.myImage);
		attachmentIcon.setImageResource(R.drawable.preview_arrow);

		// showAlarms fills this with one inflated item per pair.
		attachmentContainer = (LinearLayout) findViewById(R.id.attachment_content_panel);

		attachmentDivider = findViewById(R.id.view1);

		noticeRow = findViewById(R.id.status);
		// Taps on this row start the location flow. onRequestPermissionsResult clicks it again for
		// request code 12 once no pending permission is left.
		noticeRow.setOnClickListener(new LocationPermissionClickListener(this));

		ImageView noticeIcon = (ImageView) noticeRow.findViewById(R.id.myImage);
		noticeIcon.setImageResource(R.drawable.maintenance_icon_tip);

		View noticeArrow = noticeRow.findViewById(R.id.more_location);
		noticeArrow.setVisibility(View.VISIBLE);

		noticeText = (TextView) noticeRow.findViewById(R.id.mytext);
		noticeText.setSingleLine(true);
		noticeText.setEllipsize(TextUtils.TruncateAt.END);

		noticeDivider = findViewById(R.id.view2);
		categoryRow = findViewById(R.id.group);

		ImageView categoryIcon = (ImageView)categoryRow.findViewById(R.id.myImage);
		categoryIcon.setImageResource(R.drawable.maintenance_icon_family);

		categoryText = (TextView) categoryRow.findViewById(R.id.mytext);
		categoryDivider = findViewById(R.id.line0);

		clickableRow = (RelativeLayout) findViewById(R.id.edittext_panel);
		// setEditable toggles whether this row can be clicked and shows or hides editIcon with it.
		clickableRow.setOnClickListener(new CalendarClickListener(this));

		footerText = (TextView)findViewById(R.id.about_schedule_text);

		editIcon = (ImageView)findViewById(R.id.finished_image);

		participantsPanel = findViewById(R.id.calendar_layout);
		// showParticipants makes this panel visible only when there is at least one contact, and
		// hideParticipants hides it.
		participantsPanel.setOnClickListener(new AttendeeListClickListener(this));
		avatarStrip = (LinearLayout) findViewById(R.id.calendarB);

		View participantRow = findViewById(R.id.join_person);
		participantCount = (TextView)participantRow.findViewById(R.id.join_person1);

		bottomBar = findViewById(R.id.relativelayout);

		TextView deleteButton = (TextView)findViewById(R.id.delete_img);
		deleteButton.setOnClickListener(new DeleteClickListener(this));

		bottomBarDivider = findViewById(R.id.lineRed);
		markDoneRow = findViewById(R.id.scheduleStatus);

		// Only this icon changes between showCompleted and showNotCompleted; the label set below
		// stays fixed.
		markDoneIcon = (ImageView)markDoneRow.findViewById(R.id.myImage);

		View toPanel = markDoneRow.findViewById(R.id.more_location);
		toPanel.setVisibility(View.GONE);

		TextView text = (TextView) markDoneRow.findViewById(R.id.mytext);
		text.setSingleLine(true);
		text.setText("标记完成");
		text.setTextColor(0xFF1B1D1F);
		markDoneRow.setOnClickListener(new ToggleCompleteClickListener(this));

		markDoneDivider = findViewById(R.id.view3);
		countdownRow = findViewById(R.id.clock_view);

		countdownIcon = (ImageView)countdownRow.findViewById(R.id.myImage);
		countdownText = (TextView) countdownRow.findViewById(R.id.mytext);
		// The countdown row starts hidden. showCountdownUnavailable, showCountdownOff and
		// showCountdownOn show it, each with its own icon and colour.
		countdownRow.setVisibility(View.GONE);
		countdownText.setSingleLine(true);
		countdownText.setText("以倒计时方式在日历展示");
		countdownRow.setOnClickListener(new CountdownToggleClickListener(this));

		// Removes the text's right margin so the arrow, placed right after the text, sits next to
		// it.
		RelativeLayout.LayoutParams paramsA = (RelativeLayout.LayoutParams)countdownText.getLayoutParams();
		paramsA.setMargins(paramsA.leftMargin, paramsA.topMargin, 0, paramsA.bottomMargin);
		countdownArrow = (ImageView)countdownRow.findViewById(R.id.more_location);
		countdownArrow.setVisibility(View.GONE);

		RelativeLayout.LayoutParams paramsB = (RelativeLayout.LayoutParams)countdownArrow.getLayoutParams();
		// Passing 0 as the subject removes the ALIGN_PARENT_RIGHT rule, and RIGHT_OF then places
		// the arrow after the text instead of at the row's right edge.
		paramsB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		paramsB.addRule(RelativeLayout.RIGHT_OF, R.id.mytext);
		countdownArrow.setLayoutParams(paramsB);
		// Uses the text's left margin as horizontal padding on both sides of the arrow, which
		// widens its touch area without moving the icon.
		countdownArrow.setPadding(paramsA.leftMargin, 0, paramsA.leftMargin, 0);
		countdownArrow.setImageResource(R.drawable.new_plan_label_reduce_icon);
		// The arrow has its own listener, separate from the row's CountdownToggleClickListener.
		countdownArrow.setOnClickListener(new CountdownArrowClickListener(this));

		tipRow = findViewById(R.id.shield);
		tipText = (TextView) tipRow.findViewById(R.id.mytext);
		// The listener sits on the text view, not on tipRow, so only taps on the text are handled.
		tipText.setOnClickListener(new InviteClickListener(this));
		tipDivider = findViewById(R.id.line_height);
	}

	@Override
	public void showTitleBarText(String text)
	{
		this.titleText.setText(text);
	}

	@Override
	public void showLocation(String text)
	{
		// The row is always shown with its divider, and its click starts the location permission
		// flow set up in initViews.
		noticeRow.setVisibility(View.VISIBLE);
		noticeDivider.setVisibility(View.VISIBLE);
		noticeText.setText(text);
	}

	@Override
	public void showTime(String text)
	{
		this.timeText.setText(text);
	}

	@Override
	public void showCountdownUnavailable()
	{
		countdownRow.setVisibility(View.VISIBLE);
		// Grey text and the prompt icon mark the unavailable state. The row keeps its click
		// listener from initViews.
		countdownText.setTextColor(0xFF888E92);
		countdownIcon.setImageResource(R.drawable.prompt_icon);
	}

	@Override
	public void showToast(String message)
	{
		Toast.makeText(SchedulePreviewActivity.this, message,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showBottomBar()
	{
		bottomBar.setVisibility(View.VISIBLE);
		bottomBarDivider.setVisibility(View.VISIBLE);
	}

	@Override
	public void showCountdownOff()
	{
		countdownRow.setVisibility(View.VISIBLE);
		countdownText.setTextColor(0xFF1B1D1F);
		countdownIcon.setImageResource(R.drawable.participate_btn);
	}

	@Override
	public void showCategory(String text)
	{
		categoryRow.setVisibility(View.VISIBLE);
		categoryDivider.setVisibility(View.VISIBLE);
		categoryText.setText(text);
	}

	@Override
	public void showImages(List<ScheduleImage> images)
	{
		imagePanel.setVisibility(View.VISIBLE);
		// There are three rows of up to three tiles each, so at most nine images are shown.
		int ids[] = { R.id.img_info_b1, R.id.img_info_b2, R.id.img_info_b3 };
		for (int i = 0; i < 3; i++)
		{
			LinearLayout ll = ((LinearLayout) imagePanel.findViewById(ids[i]));
			// Clears tiles from any earlier call so that repeated calls do not stack images.
			ll.removeAllViews();
		}

		// The cap of 9 keeps i / 3 inside the three-entry ids array. Example: 5 images put indexes
		// 0 to 2 in row one and 3 and 4 in row two, and leave row three empty.
		for (int i = 0; i < images.size() && i < 9; i++)
		{
			ImageView image = new ImageView(this);
			image.setBackgroundColor(Color.argb(255, 240, 247, 247));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(0);
			LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			imageLayout.setMargins(
					(int) (5 * getResources().getDisplayMetrics().density), 0,
					0, 0);
			image.setLayoutParams(imageLayout);
			// The image's index is stored as its view tag, so a click handler can read which tile
			// was tapped from the view it receives.
			image.setTag(i);
			image.setOnClickListener(new ImageClickListener(this));
			image.setDrawingCacheEnabled(true);
			((LinearLayout) imagePanel.findViewById(ids[i / 3]))
					.addView(image);
			ScheduleImage scheduleImage = images.get(i);
			// A null entry still takes a tile and a slot in the row, but no picture is loaded into
			// it.
			if (scheduleImage != null)
			{
				ScheduleHelper.showPic(this, scheduleImage, image,
						imageWidth, imageHeight);
			}
		}
		// Rows left with no tiles are hidden so they add no empty space.
		for (int i = 0; i < 3; i++)
		{
			ViewGroup ll = (ViewGroup) imagePanel.findViewById(ids[i]);
			if (ll.getChildCount() > 0)
			{
				ll.setVisibility(View.VISIBLE);
			}
			else
			{
				ll.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showParticipants(ScheduleContacts contacts, long uuid, boolean show)
	{
		// With zero contacts nothing here changes, and the panel keeps its earlier visibility.
		int contactSize = contacts.getSize();
		if (contactSize > 0)
		{
			participantsPanel.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams avatarStripParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			int marginTop = (int) (15 * density);
			avatarStripParams.setMargins(marginTop, marginTop, marginTop, marginTop);
			avatarStrip.setLayoutParams(avatarStripParams);
			avatarStrip.removeAllViews();

			// Seven avatars sit in one row with 5dp on each side of every avatar except the outer
			// edges, which makes 12 gaps, and the strip has a 15dp margin on both sides. Example:
			// 1080px wide at density 3 gives (1080 - 12*15 - 2*45) / 7 = 810 / 7 = 115px per
			// avatar. This local value is separate from the imageWidth field.
			int avatarWidth = (ScreenUtils.getScreenWidth(this) - 12 * (int)(5 * density) - marginTop * 2) / 7;
			// At most seven avatars are drawn. The first gets no left margin and the seventh no
			// right margin, which matches the gap count used in the width above.
			for (int i = 0; i < contactSize && i < 7; i++)
			{
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						avatarWidth, avatarWidth);
				if (i != 0)
					layoutParams.leftMargin = (int) (5 * density);
				if (i != 6)
					layoutParams.rightMargin = (int) (5 * density);

				RelativeLayout contactItem = (RelativeLayout) LayoutInflater
						.from(this).inflate(
								R.layout.schedule_user_list_header_item, null);
				contactItem.setLayoutParams(layoutParams);
				ImageView headImg = (ImageView) contactItem
						.findViewById(R.id.icon);
				headImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				headImg.setBackgroundColor(0);

				ImageView check = (ImageView) contactItem
						.findViewById(R.id.join_in);
				// The check mark appears only when uuid is non-zero, equals this contact's user
				// id, and show is true.
				if (uuid != 0 && uuid == contacts.getUserId(i)
						&& show)
				{
					check.setVisibility(View.VISIBLE);
				}
				else
				{
					check.setVisibility(View.GONE);
				}

				avatarStrip.addView(contactItem);

				// Depending on this check on the head value, the avatar is either loaded through
				// the shared loader or set to the local default icon.
				if (!com.funambol.util.r.a(contacts.getHead(i)))
				{
					imageLoader.displayImage(contacts.getHead(i), headImg, imageOptions);
				}
				else
				{
					headImg.setImageResource(R.drawable.my_icon007);
				}
			}
			// The number comes from getCount, not from the avatars drawn, which are capped at
			// seven.
			participantCount.setText("参与者" + contacts.getCount() + "人");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The superclass sees every result first, then the switch below passes only matching OK
		// results to the presenter.
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match the starters in this class: 1 from openAddParticipant, 133 from
		// openScheduleEditor and 134 from openContactScheduleEditor. Code 10 can come in through
		// startActivityForResultOf. Any result other than RESULT_OK is ignored.
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK)
				{
					presenter.returnUuid();
				}
				break;
			case 134:
				if (resultCode == RESULT_OK)
					presenter.onRefresh();
				break;
			case 10:
				if (resultCode == RESULT_OK)
				{
					presenter.returnScheduleResult();
				}
				break;
			case 133:
				if (resultCode == RESULT_OK)
				{
					presenter.reloadAfterEdit();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Maps a permission to the label shown in the denial dialog. Only coarse location is mapped,
	 * so any other pending permission is left out of the dialog's list.
	 */
	private Map<String, String> permissionDescriptions = new HashMap<>();

	{
		permissionDescriptions.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限");
	}

	public SchedulePreviewActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Density is needed by the avatar displayer below and by the image width, so it is read
		// first.
		this.density = this.getResources().getDisplayMetrics().density;
		this.imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder dc = new DisplayImageOptions.Builder();
		dc.showImageForEmptyUri(R.drawable.my_icon007);
		dc.showImageOnFail(R.drawable.my_icon007);
		dc.resetViewBeforeLoading(false);
		dc.cacheInMemory(true);
		dc.cacheOnDisk(true);
		// RGB_565 uses two bytes per pixel instead of four and has no alpha, which halves memory
		// for cached avatars.
		dc.bitmapConfig(Bitmap.Config.RGB_565);
		dc.displayer(new RoundedBitmapDisplayer((int) (30 * this.density),
				0));
		this.imageOptions = dc.build();
		this.imageWidth = (int)((ScreenUtils.getScreenWidth(this) - 50 * getResources().getDisplayMetrics().density) / 3);
		imageHeight = imageWidth;
		// requestFeature has to come before setContentView; calling it after content is set throws
		// an AndroidRuntimeException.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.schedule_preview);
		initViews();
		// In this class the presenter field is set only in setPresenter, so the presenter has to
		// call that before any click, key or broadcast handler here uses it.
		new SchedulePreviewPresenter(this, this, getIntent());
		// Both actions go to the same receiver, which forwards each one to a different presenter
		// method.
		IntentFilter filter = new IntentFilter();
		filter.addAction("coco.action.schedule.refresh_image");
		filter.addAction("coco.action.schedule.update");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and handed to the presenter, so the activity does not finish on
		// its own.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			presenter.onCloseRequested();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Nothing in this class adds to this list. onRequestPermissionsResult only removes the
	 * permissions that were granted.
	 */
	final List<String> pendingPermissions = new ArrayList<>();

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Walks permissions and grantResults in step, since the platform returns them as parallel
		// arrays of equal length.
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
				pendingPermissions.remove(permissions[i]);
		}
		// An empty list means every pending permission is now granted. For request code 12 the
		// location row's click is replayed; any other code does nothing further.
		if (pendingPermissions.size() < 1) {
			if (requestCode == 12)
				noticeRow.performClick();
		} else {
			List<String> permissionNames = new ArrayList<>();
			String okText = "去设置";
			boolean isForbidden = false;
			for (String permission : pendingPermissions) {
				String permissionName = permissionDescriptions.get(permission);
				if (permissionName != null) {
					permissionNames.add(permissionName);
				}
				// for requestPermissions call, android follows "you cannot ask again" logic
				if (ActivityCompat.shouldShowRequestPermissionRationale(SchedulePreviewActivity.this, permission)) {
					okText = "去开启";
					isForbidden = true;
				}
			}
			// The dialog cannot be cancelled, so the user has to pick one of its two buttons.
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("365日历需要以下权限才可正常使用")
					.setItems(permissionNames.toArray(new String[]{}), null)
					.setPositiveButton(okText, new PermissionDialogListener(this, isForbidden))
					.setNegativeButton("残忍拒绝", new DialogDismissListener(this))
					.setCancelable(false)
					.create();
			dialog.show();
		}
	}

	/**
	 * An inner, non-static class, so it can reach this activity's presenter field directly.
	 */
	class ScheduleBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any action other than these two is ignored.
			if (intent.getAction().equals("coco.action.schedule.refresh_image"))
			{
				presenter.onIntentReceived(intent);
			}
			else if (intent.getAction().equals("coco.action.schedule.update"))
			{
				presenter.onIntentChanged(intent);
			}
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Logs a page-view event on every resume, including returns from the screens opened here.
		MobclickAgent.onEvent(this, "600_SchedulePreviewActivity_PV");
	}


	@Override
	public void showDescription(String str)
	{
		descriptionText.setVisibility(View.VISIBLE);
		descriptionText.setText(str);
	}

	@Override
	public void dismissCountdownHint()
	{

		// The dialog exists only after showCountdownHint, so it may still be null here.
		if ((countdownHintDialog != null) && (countdownHintDialog.isShowing())) {
			countdownHintDialog.dismiss();
		}
	}



	@Override
	public void setPresenter(PreviewPresenter dataPresenter)

	{
		// This is the only place the presenter field is set.
		presenter=dataPresenter;
	}


	@Override
	public void hideEditButton()
	{
		editButton.setVisibility(View.GONE);
	}

	@Override
	public void hideCountdownRow()
	{
		countdownRow.setVisibility(View.GONE);
	}

	@Override
	public void onRateRequested()
	{
		// Passes "schedule" and this activity to the shared promote dialog helper.
		PromoteDialogs.showLoginPromote(SchedulePreviewActivity.this,
				"schedule", this);
	}

	@Override
	public void hideRepeat()
	{
		secondRow.setVisibility(View.GONE);
		secondDivider.setVisibility(View.GONE);
	}

	@Override
	public void hideImages()
	{
		imagePanel.setVisibility(View.GONE);
	}



	@Override
	public void hideCountdownArrow()
	{
		countdownArrow.setVisibility(View.GONE);
	}


	@Override
	public void showCountdownOn()
	{
		countdownRow.setVisibility(View.VISIBLE);
		countdownText.setTextColor(0xFF1B1D1F);
		countdownIcon.setImageResource(R.drawable.maintenance_icon_clock);
	}

	@Override
	public void hideCompletionToggle()
	{
		markDoneRow.setVisibility(View.GONE);
		markDoneDivider.setVisibility(View.GONE);
	}

	@Override
	public void hideDescription()
	{
		descriptionText.setVisibility(View.GONE);
	}

	@Override
	public void hideHint()
	{
		tipRow.setVisibility(View.GONE);
		tipDivider.setVisibility(View.GONE);
	}



	@Override
	public void showCalendarName(String str)
	{
		footerText.setText(str);
	}

	@Override
	public void openShare(Intent intent)
	{
		// Like the other open methods, this keeps the presenter's extras and only sets the target
		// class.
		intent.setClass(this, ShareActivity.class);
		startActivity(intent);
	}

	@Override
	public void showUrl(String str)
	{
		topInfoRow.setVisibility(View.VISIBLE);
		topInfoDivider.setVisibility(View.VISIBLE);
		topInfoText.setText(str);
	}

	@Override
	public void openScheduleEditor(Intent intent)
	{
		intent.setClass(this, AllEdit.class);
		// Request code 133 comes back to onActivityResult as reloadAfterEdit. The 0, 0 transition
		// turns off the open animation.
		startActivityForResult(intent, 133);
		overridePendingTransition(0, 0);
	}

	@Override
	public void openWebView(Intent intent)
	{
		intent.setClass(this, HuodongWebView.class);
		startActivity(intent);
	}

	@Override
	public void showRepeat(String s)
	{
		secondRow.setVisibility(View.VISIBLE);
		secondDivider.setVisibility(View.VISIBLE);
		secondRowText.setText(s);
	}

	@Override
	public void openGallery(Intent intent)
	{
		intent.setClass(this, GalleryActivity.class);
		startActivity(intent);
	}


	@Override
	public void showCompleted()
	{
		markDoneRow.setVisibility(View.VISIBLE);
		markDoneDivider.setVisibility(View.VISIBLE);
		markDoneIcon.setImageResource(R.drawable.participate_btn);
	}

	@Override
	public void showNotCompleted()
	{
		markDoneRow.setVisibility(View.VISIBLE);
		markDoneDivider.setVisibility(View.VISIBLE);
		markDoneIcon.setImageResource(R.drawable.maintenance_icon_clock);
	}

	@Override
	public void openMapNavigation(Intent intent)
	{
		intent.setClass(this, AMapNavigationActivity.class);
		startActivity(intent);
	}

	@Override
	public void openAddParticipant(Intent intent)
	{
		intent.setClass(this, PersonalAddParticipateActivity.class);
		// Request code 1 comes back to onActivityResult as returnUuid.
		startActivityForResult(intent, 1);
	}

	@Override
	public void openLocationDetail(Intent intent)
	{
		intent.setClass(this, ScheduleFromWebLocationActivity.class);
		startActivity(intent);
	}

	@Override
	public void openUserList(Intent intent)
	{
		intent.setClass(this, ScheduleUserListActivity.class);
		startActivity(intent);
	}

	@Override
	public void hideBottomBar()
	{
		bottomBar.setVisibility(View.GONE);
		bottomBarDivider.setVisibility(View.GONE);
	}

	@Override
	public void showCountdownHint()
	{
		// Each call builds a new dialog and replaces the field, so dismissCountdownHint only dismisses the
		// latest one.
		countdownHintDialog = new Dialog(this,
				R.style.Translucent_NoTitle);
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.about_schedule_dialog, null, false);
		TextView textA = (TextView)dialogView.findViewById(R.id.about_schedule_dialog_text);
		String textB = "以下四类日程暂不支持倒计时功能：\n1.重复日程\n2.已结束的日程\n3.标记完成的日程\n4.已开始/开始时间在今天的日程";
		textA.setText(textB);

		TextView okButton = (TextView) dialogView.findViewById(R.id.about_schedule_dialog_ok);
		okButton.setOnClickListener(new CountdownHintOkListener(this));
		countdownHintDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Outside taps do not close the dialog; only the OK button and the key listener below do.
		countdownHintDialog.setCanceledOnTouchOutside(false);
		countdownHintDialog.setOnKeyListener(new BackKeyListener(this));
		countdownHintDialog.show();
	}

	@Override
	public void showEditButton()
	{
		editButton.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideUrl()
	{

		topInfoRow.setVisibility(View.GONE);
		topInfoDivider.setVisibility(View.GONE);
	}

	@Override
	public void showCountdownArrow()
	{
		countdownArrow.setVisibility(View.VISIBLE);

	}

	@Override
	public void showWechatInviteDialog(String str)
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示");
		// The contact name passed in is placed inside the fixed message text.
		builder.setMessage("最近联系人"
				+ str
				+ "未关注365日历微信服务号，可能收不到您创建的日程。建议您再微信邀请Ta参与日程。");
		builder.setPositiveButton("去邀请", new InviteConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, null);
		builder.setOnKeyListener(new DialogBackKeyListener(this));
		builder.create().show();
	}

	@Override
	public void showAddedFromSourceDialog(String str)
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("来自" + str
				+ "的日程添加成功，您可以留在365日历查看日程或返回" + str);
		builder.setPositiveButton("留在365", new StayInAppListener(this));
		// The negative button's label also holds the source name, so both buttons name where the
		// user would end up.
		builder.setNegativeButton("返回" + str, new ReturnToSourceListener(this));
		builder.create().show();
	}

	@Override
	public void showAlarms(List<StringPair> pairs)
	{
		// An empty list hides the header, divider and container together. A non-empty list
		// rebuilds the container from scratch.
		if (pairs.size() > 0)
		{
			attachmentHeader.setVisibility(View.VISIBLE);
			attachmentDivider.setVisibility(View.VISIBLE);
			attachmentContainer.setVisibility(View.VISIBLE);

			// Clears earlier items so that a refresh does not add duplicates.
			attachmentContainer.removeAllViews();
			for (int i = 0; i < pairs.size(); i++)
			{
				StringPair stringPair = pairs.get(i);
				// With a null parent, the item's root layout parameters from XML are not applied,
				// and addView gives it default ones.
				View item = inflater
						.inflate(R.layout.schedule_preview_attachment_item, null);
				TextView name = (TextView) item
						.findViewById(R.id.schedule_preview_attachment_item_name);
				name.setText(stringPair.getFirst());
				TextView size = (TextView) item
						.findViewById(R.id.schedule_preview_attachment_item_size);
				size.setText(stringPair.getSecond());
				attachmentContainer.addView(item);
			}
		} else
		{
			attachmentHeader.setVisibility(View.GONE);
			attachmentDivider.setVisibility(View.GONE);
			attachmentContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void setEditable(boolean b)
	{
		// Clickability and the edit icon always change together, so the icon shows only when the
		// row responds to taps.
		if (b) {
			clickableRow.setClickable(true);
			editIcon.setVisibility(View.VISIBLE);
		} else {
			clickableRow.setClickable(false);
			editIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void handleResult(int resultCode, Intent data)
	{
		// Only stores the result for whoever started this activity; it does not finish the screen.
		this.setResult(resultCode, data);
	}

	@Override
	public void showCompleteChoiceDialog(String[] values, int select)
	{
		CustomListDialog.ListBuilder builder = new CustomListDialog.ListBuilder(this);
		builder.setTitle("此日程为重复日程");
		// Selecting an item goes to CompleteChoiceSelectListener, and OK goes to
		// CompleteChoiceConfirmListener.
		builder.setItems(values, select, new CompleteChoiceSelectListener(this));
		builder.setPositiveButton(R.string.ok, new CompleteChoiceConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}

	@Override
	public void showAlertDialog(String title, String message, String[] values, int select)
	{
		CustomListDialog.ListBuilder builder = new CustomListDialog.ListBuilder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		// With null or empty values the dialog shows just the message, yet the confirm listener
		// still receives values as given, null included.
		if (values != null && values.length > 0)
			builder.setItems(values,select, new DeleteChoiceSelectListener(this));
		builder.setPositiveButton(R.string.ok, new DeleteChoiceConfirmListener(this, values));
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}


	@Override
	public void startActivityForResultOf(Intent intent, int requestCode, boolean result)
	{
		// Only the result branch routes a reply to onActivityResult. For example, request code 10
		// there calls returnScheduleResult.
		if (result)
			startActivityForResult(intent, requestCode);
		else
			startActivity(intent);
	}

	@Override
	public void showHint(String text)
	{
		tipRow.setVisibility(View.VISIBLE);
		tipDivider.setVisibility(View.VISIBLE);
		tipText.setText(text);
		tipText.setBackgroundResource(2131166329);
	}

	@Override
	public void hideParticipantsSection()
	{
		findViewById(2131231368).setVisibility(View.GONE);
	}

	@Override
	public void hideParticipants()
	{
		participantsPanel.setVisibility(View.GONE);
	}

	/** 标题以表情开头时，把表情画成图片放在文字前面 */
	@Override
	public void showScheduleTitle(String title)
	{
		int emojiEnd = EmojiDialog.getEmojiIndex(title);
		// A return of 0 means there is no leading emoji, so the plain title is used.
		if (emojiEnd == 0)
		{
			titleView.setText(title);
			return;
		}
		String emoji = title.substring(0, emojiEnd);
		String text = title.substring(emojiEnd);
		if (TextUtils.isEmpty(text))
		{
			// A title that is only an emoji uses the emoji string without its first and last
			// character as text. Example: an emoji string "[ab]" of length 4 gives "ab".
			text = emoji.substring(1, emojiEnd - 1);
		}
		// The "1" at index 0 is a placeholder that the ImageSpan below draws as the emoji, and the
		// space separates it from the text.
		SpannableStringBuilder builder = new SpannableStringBuilder("1 " + text);
		Drawable drawable = EmojiDialog.getEmojiDrawable(this, emoji);
		// Rough width available to the title. Example: a screen width of 360 gives 360 - 56 - 32 =
		// 272.
		int maxWidth = (int) (ScreenMetrics.getScreenWidth() - 56.0F) - 32;
		// The scale is cut to an int before it is multiplied, so a scale of 1.0 at density 3 gives
		// 3.
		int charScale = (int) ((int) titleView.getTextScaleX() * density);
		int textSize = (int) titleView.getTextSize();
		int length = text.length();
		// The emoji is drawn in a 32dp square, raised 2dp to line up with the text.
		Rect rect = new Rect(0, 0, (int) (density * 32.0F), (int) (density * 32.0F));
		rect.offset(0, (int) (density * -2.0F));
		// Estimates whether the title wraps. Example: 6 characters with textSize 48 and charScale
		// 3 give 6 * 51 = 306, which is over 272, so the emoji moves up another 4dp and line
		// spacing becomes 1.2x.
		if (length * (charScale + textSize) > maxWidth)
		{
			rect.offset(0, (int) (density * -4.0F));
			titleView.setLineSpacing(1.0F, 1.2F);
		}
		drawable.setBounds(rect);
		builder.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The monospace span starts at the separator space, just after the image placeholder.
		builder.setSpan(new TypefaceSpan("monospace"), 1, text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(builder);
		titleView.invalidate();
	}

	@Override
	public void hideLocation()
	{
		noticeRow.setVisibility(View.GONE);
		noticeDivider.setVisibility(View.GONE);
	}

	@Override
	public void hideCategory()
	{
		categoryRow.setVisibility(View.GONE);
		categoryDivider.setVisibility(View.GONE);
	}

	@Override
	public void openContactScheduleEditor(Intent intent)
	{
		intent.setClass(this, ContactAddScheduleActivity.class);
		// Request code 134 comes back to onActivityResult as onRefresh.
		startActivityForResult(intent, 134);
	}

}
