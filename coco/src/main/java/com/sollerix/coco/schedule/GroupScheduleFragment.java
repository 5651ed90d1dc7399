/*
 * Edit screen for a shared group schedule, built on ScheduleFragment. initFromIntent seeds
 * participants, alarms and flags from the launching intent; refreshRemindLayout draws participant
 * avatars; setupAlarmLayout summarizes alarms. Saving runs save() to pick a confirmation dialog,
 * then saveSchedule() to validate the text. From there it either goes prepareImageUpload →
 * uploadLocalImages → createSchedule (SaveScheduleTask) or inviteUsers → InvitePersonTask →
 * openPreviewPage. The methods share selectedUsers, inviteUsers, includesSelf and the two
 * image-name lists, which are filled before each network task and read in its callback. On success
 * the host activity opens GroupSchedulePreviewActivity and finishes.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.GuideHelper;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.ScheduleImg;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.fragment.AllEditFragmentBase;
import com.sollerix.coco.groupcalendar.GroupCalendarViewActivity;
import com.sollerix.coco.task.SaveScheduleTask;
import com.sollerix.coco.mvp.group.selectparticipate.SelectParticipateActivity;
import com.sollerix.coco.mvp.personal.contactaddschedule.UploadImagesTask;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkStateChecker;
import com.sollerix.coco.utils.http.RequestParam;
import com.sollerix.coco.view.CustomDialog;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupScheduleFragment extends ScheduleFragment {

	/**
	 * Participant list shown as avatars. It is seeded from the "contact_list" extra and replaced
	 * wholesale by the picker result in onActivityResult; entries may be unselected or already
	 * joined, so counts and invite lists filter it again.
	 */
	ArrayList<ScheduleUser> selectedUsers = new ArrayList<ScheduleUser>();
	/**
	 * Read from the "second_editor" extra; save() uses it to show an extra dialog saying the
	 * linked personal schedules will change too.
	 */
	boolean secondEditor = false;
	/**
	 * Id of the logged-in account, used to split the current user out of the invite list.
	 */
	long currentUserId;
	/**
	 * Set when the current user is among the not-yet-joined selected users; once true, the preview
	 * step first waits for scheduleLoader to load the schedule.
	 */
	boolean includesSelf = false;
	/**
	 * Rebuilt by inviteUsers() and createSchedule() before their network tasks; InvitePersonTask
	 * reads it from its background step.
	 */
	ArrayList<ScheduleUser> inviteUsers;
	LinearLayout remindLayout;
	/**
	 * Paths of locally picked images (type 1), collected on each save by prepareImageUpload.
	 */
	ArrayList<String> localImagePaths;
	/**
	 * Taken from the "group_tab_add_schedule" extra; forwarded to every preview launch, and it
	 * makes confirmExit go through goBackToView.
	 */
	boolean fromGroupTab = false;
    /**
     * Image names that end up in the saved schedule. Cleared at the start of each save but kept
     * across upload retries, so names from earlier attempts accumulate.
     */
    List<String> uploadedImageNames = new ArrayList<String>();
    /**
     * Names reported as failed by the last upload attempt; the retry dialog copies and clears it.
     */
    List<String> failedImageNames = new ArrayList<String>();
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the participant picker started from the remind row. Only RESULT_OK is
        // handled; when data is null the old list is kept, but the row is still redrawn.
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        selectedUsers = (ArrayList<ScheduleUser>)data.getSerializableExtra("remind_list");
                    }
                    refreshRemindLayout();
                }
                break;
        }
    }
	@Override
	public void initFromIntent() {
		// Enables the contact guide only when the guide settings allow "group_schedule_contact".
		if (guideSettings.isEnabled("group_schedule_contact")) {
            showContactGuide = true;
        } else {
            showContactGuide = false;
        }

        // Clears the picker's stored selection so choices from an earlier screen do not carry into
        // this one.
        SelectParticipateActivity.resetSelection(getActivity());

		if (isNewSchedule()) {
            MobclickAgent.onEvent(getActivity(), "650_GroupScheduleFragment_PV", "共享日程创建页面_PV");
        }
		else {
            MobclickAgent.onEvent(getActivity(), "650_GroupScheduleFragment_PV", "共享日程编辑页面_PV");
        }
		// New schedules start with no alarms, and this clear runs before the intent's alarms are
		// appended, so only the passed-in values remain.
		if (isNewSchedule()) {
            alarms.clear();
        }
		// The account id is read before the intent so inviteUsers() and createSchedule() can
		// compare participant ids against it.
		currentUserId = new AccountManager(getActivity()).getAccount().getUserId();
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			secondEditor = intent.getBooleanExtra("second_editor", false);
			if (intent.hasExtra("contact_list")) {
				ArrayList<ScheduleUser> userList = (ArrayList<ScheduleUser>)intent.getSerializableExtra("contact_list");
				if (userList != null) {
					// Appends to the field list, which starts empty, so the intent's contacts
					// become the initial selection.
					selectedUsers.addAll(userList);
				}
			}
			if (intent.hasExtra("alarms")) {
				if(intent.getIntegerArrayListExtra("alarms")!=null)
					alarms.addAll(intent.getIntegerArrayListExtra("alarms"));
			}
			
			if (intent.hasExtra("group_tab_add_schedule")) {
				fromGroupTab = intent.getBooleanExtra("group_tab_add_schedule", false);
			}
		}
	}

	@Override
	public void setupViews() {
		ImageView alldaySwitcher = (ImageView) rootView.findViewById(R.id.allday_switcher);
		if (schedule.isAllDayEvent())
			alldaySwitcher.setImageResource(R.drawable.group_create_switch_on);
		else 
			alldaySwitcher.setImageResource(R.drawable.group_create_switch_off);
		// Toggles all-day and rebuilds the end from the start time plus the stored duration in
		// seconds. With duration 0, an all-day end is start + 1 day and a timed end is start + 1
		// hour; with duration 7200 both become start + 7200 s.
		alldaySwitcher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard(contentEdit);
				schedule.setAllDayEvent(!schedule.isAllDayEvent());
				endCalendar = Calendar.getInstance();
				endCalendar.setTimeInMillis(schedule.getStartTime()
						.getTime());
				if (schedule.isAllDayEvent()) {
					if (schedule.getDuration() == 0)
						endCalendar.add(Calendar.DATE, 1);
					else
						endCalendar.add(Calendar.SECOND, schedule.getDuration());
					MobclickAgent.onEvent(getActivity(), "600_ScheduleFragment", "");
				} else {
					if (schedule.getDuration() == 0)
						endCalendar.add(Calendar.HOUR_OF_DAY, 1);
					else
						endCalendar.add(Calendar.SECOND, schedule.getDuration());
					MobclickAgent.onEvent(getActivity(), "600_ScheduleFragment", "");
				}
				
				// Alarms are only rewritten when some exist. Switching to all-day drops every
				// value below 1440 and adds 0, so [10, 1440] becomes [1440, 0]. Switching back
				// removes the value 0 (the Integer cast picks remove-by-object, not by index) and
				// adds 10.
				if (alarms.size() != 0) {
					if (schedule.isAllDayEvent()) {
						// 全天日程只保留以天为单位的提醒
						Iterator<Integer> it = alarms.iterator();
						while (it.hasNext()) {
							if (it.next() < 1440) {
								it.remove();
							}
						}
						alarms.add(0);
					}
					else {
						alarms.remove((Integer)0);
						alarms.add(10);
					}
					
				}
				
				// Both time rows are redrawn so they show the new all-day state and end time.
				refreshStartTime();
				refreshEndTime();
			}
		});
		setupStartTimeViews();
		setupEndTimeViews();
		setupDetailViews();
	}

	@Override
	public void hidePromptText() {
		((RelativeLayout)detailView.findViewById(R.id.prompt_text)).setVisibility(View.GONE);
	}
	
	@Override
	protected void refreshRemindLayout() {
		// The base layout runs first, and this class then forces the remind row visible and
		// rebinds it.
		super.refreshRemindLayout();
		float density = getActivity().getResources().getDisplayMetrics().density;
		remindLayout = (LinearLayout) rootView.findViewById(R.id.remind_layout);
		remindLayout.setVisibility(View.VISIBLE);

        RelativeLayout scheduleLayout = (RelativeLayout)rootView.findViewById(R.id.schedule_layout);
        // The guide overlay is shown only while creating; its dismissal is forwarded to
        // onGuideDismissed.
        if (isNewSchedule()){
            GuideHelper.show(getActivity(), scheduleLayout, getActivity(),  new GuideHelper.GuideCallback() {
                @Override
                public void onDismiss() {
                    onGuideDismissed();
                }
            });
        }

		rootView.findViewById(R.id.remind_line).setVisibility(View.VISIBLE);
		// Clicking opens the participant picker only with a network connection. It marks
		// selectingParticipants and passes the current list as "select_list" so the picker starts
		// from it; the reply arrives in onActivityResult with request 11.
		remindLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNewSchedule()) {
                    MobclickAgent.onEvent(getActivity(), "650_GroupScheduleFragment", "");
                }
				else {
                    MobclickAgent.onEvent(getActivity(), "650_GroupScheduleFragment", "");
                }
				if (NetworkStateChecker.isAvailable(getActivity())) {
					selectingParticipants = true;
					final Intent selectContactIntent = new Intent(getActivity(),
							SelectParticipateActivity.class);
					selectContactIntent.putExtra("", schedule.getCalendarId());
					selectContactIntent.putExtra("", schedule.getId());
					if (selectedUsers != null && selectedUsers.size() > 0) {
						selectContactIntent.putExtra("select_list", selectedUsers);
					}
					startActivityForResult(selectContactIntent, 11);
				} else {
					Toast.makeText(getActivity(),
							R.string.no_network, Toast.LENGTH_LONG).show();
				}
			}
		});
	    LinearLayout remind_lenear = (LinearLayout) rootView.findViewById(R.id.remind_lenear);
        remind_lenear.removeAllViews();
        TextView remind_text = (TextView) rootView.findViewById(R.id.title_text);
        remind_text.setText("");
        remind_text.setTextColor(Color.parseColor(""));
        // Only entries whose isSelected is true count toward hasSelectedUsers, which saveSchedule
        // uses to choose between uploading, inviting or both. The host, when it is an
        // ActionListener, gets action code 3 or 2 accordingly.
        if (selectedUsers != null) {
            int selectedCount = 0;
            for (int i=0; i<selectedUsers.size(); i++) {
                if (selectedUsers.get(i).isSelected()) {
                    selectedCount++;
                }
            }
            if (selectedCount > 0) {
                hasSelectedUsers = true;
                if (getActivity() instanceof AllEditFragmentBase.ActionListener) {
                    ((AllEditFragmentBase.ActionListener) getActivity()).onAction(0,
                            3, null);
                }
            } else {
                hasSelectedUsers = false;
                if (getActivity() instanceof AllEditFragmentBase.ActionListener) {
                    ((AllEditFragmentBase.ActionListener) getActivity()).onAction(0,
                            2, null);
                }
            }
            // Avatar options cache in memory and on disk and round the image with a radius of 30
            // dp scaled by density; at density 2 that is 60 px.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.calendar_nav_item_loading)
                    .showImageForEmptyUri(R.drawable.calendar_nav_item_loading)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new RoundedBitmapDisplayer((int)(30 * density), 0))
                    .build();
            // The count here is the whole list, including unselected entries, and at most the
            // first three get an avatar view.
            int size = selectedUsers.size();
            for (int i = 0; i < size; i++){
                if (i >= 3) {
                    break;
                }
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(30 * density), (int)(30 * density));
                params.leftMargin = (int)(10 * density);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                remind_lenear.addView(imageView);
                // Loads the avatar URL when r.a returns false for it, otherwise shows the default
                // face.
                if (!r.a(selectedUsers.get(i).getAvatarUrl())) {
                    imageLoader.displayImage(selectedUsers.get(i).getAvatarUrl(), imageView, options);
                } else {
                    imageView.setImageResource(R.drawable.default_face);
                }
            }
            // With more than three users the count text is shown beside the three avatars; for
            // example 5 users give 3 avatars plus "5". With 1–3 users only avatars show, and with
            // none the avatar row hides and the text shows.
            if (size > 3) {
                remind_lenear.setVisibility(View.VISIBLE);
                remind_text.setVisibility(View.VISIBLE);
                remind_text.setText("" + size + "");
                remind_text.setTextColor(Color.parseColor(""));
            } else if(size > 0) {
                remind_lenear.setVisibility(View.VISIBLE);
                remind_text.setVisibility(View.GONE);
            } else {
                remind_lenear.setVisibility(View.GONE);
                remind_text.setVisibility(View.VISIBLE);
                remind_text.setText("");
                remind_text.setTextColor(Color.parseColor(""));
            }
        }
        // The category row is hidden for group schedules.
        RelativeLayout category_layout = (RelativeLayout) detailView.findViewById(R.id.category_layout);
        category_layout.setVisibility(View.GONE);
	}

	@Override
	public void onDateChanged(long date) {
		// A date change reloads the image list from the schedule's stored names.
		loadScheduleImages();
	}
	
	@Override
	public void loadScheduleImages() {
        // The list object is reused when present, so other holders of the same reference see the
        // reload.
        if (scheduleImages != null) {
            scheduleImages.clear();
        } else {
            scheduleImages = new ArrayList<ScheduleImg>();
        }
		if (schedule != null) {
	    	// Each stored name becomes a remote entry of type 0 whose URL is the image prefix plus
	    	// the name, with order equal to its position in the list.
	    	List<String> image_names = schedule.getImageList().getNames();
			int order = 0;
			for (String image_name : image_names) {
				ScheduleImg scheduleImg = new ScheduleImg();
				scheduleImg.type = 0;
				scheduleImg.url = ("http://img.service.example/schedule_pics/default/" + image_name);
				scheduleImg.order = order;
				scheduleImages.add(scheduleImg);
				++order;
			}
			// The snapshot of the entries is taken before sorting, so originalImages keeps the
			// schedule's own name order.
			originalImages = new ArrayList<ScheduleImg>(scheduleImages);
			if (scheduleImages != null && scheduleImages.size() > 0) { //这里应该排下序
				// Collections.sort relies on ScheduleImg's natural ordering.
				Collections.sort(scheduleImages);
			}
		}
	}

	@Override
	public void prepareImageUpload() {
		// The name lists start fresh on each save; only retries inside uploadLocalImages keep
		// their contents.
		uploadedImageNames.clear();//每次保存重新收集，只有重新上传时保留
		failedImageNames.clear();
		localImagePaths = new ArrayList<String>();
        int greatestOrder = 0;
        if (scheduleImages != null) {
            // Local images (type 1) are queued for upload, and the highest order value across all
            // entries is tracked.
            for (int i=0; i< scheduleImages.size(); i++) {
                if (scheduleImages.get(i).type == 1) {
                    localImagePaths.add(scheduleImages.get(i).path);
                }
                greatestOrder = Math.max(greatestOrder, scheduleImages.get(i).order);
            }
        }
        int firstReservedOrder = greatestOrder + 1;
        
        JSONArray recentlyAddedImages = new JSONArray();
        // When local images exist, uploading them comes first and createSchedule runs from the
        // upload callback. Otherwise the remote names are collected here and the schedule is saved
        // at once.
        if(localImagePaths.size() > 0 || recentlyAddedImages.length() > 0){
            uploadLocalImages(localImagePaths);
        } else { //没有需要上传的本地图片
            if (scheduleImages != null && scheduleImages.size() > 0) {
    			for(int i = 0; i < scheduleImages.size(); i++) {
    				ScheduleImg scheduleImg = scheduleImages.get(i);
    				if (scheduleImg != null && scheduleImg.type == 0) {//已成功上传的图片
    					String imageUrl = scheduleImg.url;
    					// Recovers the bare name by cutting the fixed URL prefix; prefix + "a.jpg"
    					// yields "a.jpg". A URL without that prefix would give a wrong substring.
    					uploadedImageNames.add(imageUrl.substring("http://img.service.example/schedule_pics/default/".length(), imageUrl.length()));
    				}
    			}
            }
            createSchedule();
        }
	}
	

	@Override
	public void onRangeChanged(long oldStartTime, long oldDuring) {
		super.onRangeChanged(oldStartTime, oldDuring);
	}
	
	//提醒设置
	@Override
    public void setupAlarmLayout(){
		// Opens ScheduleAlarmActivity with the schedule, current alarms, all-day flag and group
		// flag. Request code 1 is not in this class's switch, so its result passes only through
		// super.onActivityResult.
		View alarm_layout = rootView.findViewById(R.id.alarm_layout);
		alarm_layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (isNewSchedule()) {
                    MobclickAgent.onEvent(getActivity(), "650_GroupScheduleFragment", "");
                }
				else {
                    MobclickAgent.onEvent(getActivity(), "650_GroupScheduleFragment", "");
                }
				Intent intent = new Intent(getActivity(), ScheduleAlarmActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("schedule", schedule);
				bundle.putIntegerArrayList("alarms", alarms);
				bundle.putBoolean("allday", schedule.isAllDayEvent());
				bundle.putString("title", "");
				bundle.putString("alarm_hint", "设置后，参与者都将收到日程提醒");
				bundle.putBoolean("is_group", true);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				MobclickAgent.onEvent(getActivity(), "600_ScheduleFragment", "");
			}
		});

		// The alarm description rows are hidden for group schedules.
		rootView.findViewById(R.id.alarm_desc_line).setVisibility(View.GONE);
		((LinearLayout) rootView.findViewById(R.id.alarm_desc_layout)).setVisibility(View.GONE);
		
		TextView alarm_text = (TextView) rootView.findViewById(R.id.alarm_text);
		TextView alarm_desc_text = (TextView) alarm_layout.findViewById(R.id.alarm_desc_text);

		String description = "";
		alarm_text.setText(description);
		// With no alarms the count text is set directly; otherwise it shows the alarm count and
		// updateAlarmViews redraws the rest.
		if (alarms.size() == 0) {
			alarm_desc_text.setText("");
		} else {
			alarm_desc_text.setText(alarms.size() + "");
			updateAlarmViews();
		}
	}

	/**
	 * Shared by two save() branches that differ only in message. Confirming clears the completed
	 * mark before saving, and cancel does nothing.
	 */
	private void showConfirmSaveDialog(final String content) {
		new CustomDialog.Builder(getActivity())
				.setTitle("确定保存对日程的修改吗？")
				.setMessage(content)
				.setPositiveButton(getActivity().getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// An edited schedule loses its completed mark, so the mark is cleared
						// before the save request is built.
						schedule.clearCompleted();//修改成功后自动变成没标记
						saveSchedule();
					}
				}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create().show();
	}

	@Override
	public void save() {
		// Order matters: the first branch covers a second editor who also modified a completed
		// schedule (both warnings in one message), the second any other second-editor save, the
		// third a modified completed schedule, and the last saves directly.
		if (contentModified && schedule.isCheckCompleted() && secondEditor) {
			showConfirmSaveDialog("保存后，之前已标记完成的日程将变更为未标记。"
					+ "\n同时，此日程相关的个人日程将会被一起修改。");
		} else if (secondEditor) {
			new CustomDialog.Builder(getActivity())
					.setTitle("")
					.setMessage("修改后，此日程相关的个人日程将会被一起修改")
					.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							saveSchedule();
						}
					})
					.setNegativeButton("", null).create().show();
		} else if (contentModified && schedule.isCheckCompleted()) {
			showConfirmSaveDialog("保存后，之前已标记完成的日程将变更为未标记。");
		} else {
			saveSchedule();
		}
	}

	private void saveSchedule() {
		hideKeyboard(contentEdit);
		// Checks run in order: network, then trimmed content empty, then untrimmed length over
		// 1000 characters. Only after all three pass is the content written into the schedule.
		if (NetworkStateChecker.isAvailable(getActivity())) {
			if (contentEdit.getText().toString().trim().equals("")) {
				Toast.makeText(getActivity(), getString(R.string.content_not_none), Toast.LENGTH_SHORT).show();
				return;
			}
			if (contentEdit.getText().toString().length() > 1000) {
				new CustomDialog.Builder(
						getActivity()).setTitle(R.string.alert)
						.setMessage(getActivity().getString(R.string.richengneirongbunengchaoguo))
                        .setPositiveButton(R.string.alert_dialog_ok, null).create().show();
			} else {
				MobclickAgent.onEvent(getActivity(), "5'9_ScheduleFragment",
						"");
				schedule.setContent(contentEdit.getText().toString());
				// Edited content goes through image upload and SaveScheduleTask, which also
				// carries the invitees. Unedited content with participants only sends invitations.
				// When neither flag is set, no branch runs.
				if (hasSelectedUsers && edited) {
					prepareImageUpload();
				} else if (!edited && hasSelectedUsers) {
                    inviteUsers();
				} else if (edited && !hasSelectedUsers) {
					prepareImageUpload();
				}
			}
		} else {
			Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
		}
	}
    
    /**
     * Keeps selected users who have not joined; the current user is split off into includesSelf.
     * For example, A (joined), B and self give inviteUsers [B] with includesSelf true. With nobody
     * to invite it goes straight to the preview.
     */
    private void inviteUsers() {
        inviteUsers = new ArrayList<ScheduleUser>();
        for (int i=0; i<selectedUsers.size(); i++) {
            ScheduleUser user = selectedUsers.get(i);
            if (user != null && !user.isJoined()) {
                if (user.getUserId() == currentUserId) {
                    includesSelf = true;
                } else {
                    inviteUsers.add(user);
                }
            }
        }
        if (inviteUsers.size() > 0) {
            new InvitePersonTask(getActivity()).start();
        } else {
            openPreviewPage();
        }
    }
    
    private void openPreviewPage() {
        // When the current user is a participant, the preview waits until scheduleLoader reports
        // through the handler a Long above 0 in msg.obj; any other value leaves the screen open.
        // Otherwise the preview opens at once and this activity finishes.
        if (includesSelf) {
            scheduleLoader.load(getActivity(),
                    currentUuid, schedule.getCalendarId(),
                    new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    long current = (Long) msg.obj;
                    if (current > 0)
                    {
                        final Intent intent = new Intent(
                                getActivity(),
                                GroupSchedulePreviewActivity.class);
                        intent.putExtra("", schedule.getCalendarId());
                        intent.putExtra("uuid", schedule.getUuid());
                        intent.putExtra("group_tab_add_schedule", fromGroupTab);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                    super.handleMessage(msg);
                }
            });
        } else {
            Intent intent = new Intent(getActivity(), GroupSchedulePreviewActivity.class);
            intent.putExtra("", schedule.getCalendarId());
            intent.putExtra("uuid", schedule.getUuid());
            intent.putExtra("group_tab_add_schedule", fromGroupTab);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }
    
    //上传图片方法
    public void uploadLocalImages(final List<String> localImagePaths) {
		// An empty list returns without a callback, so nothing further happens on that path.
		if (localImagePaths.size() == 0) {
			return;
		}
		UploadImagesTask uploadTask = new UploadImagesTask(getActivity(), localImagePaths, 
				new UploadImagesTask.ResultCallback() {
					@Override
					public void setResult(List<String> uploadSuccess,
							List<String> uploadFailed) {
						// The callback does nothing when uploadSuccess is null. Remote names are
						// re-added without duplicates because a retry calls this method again on
						// the same lists.
						if (uploadSuccess != null) {
                            if (scheduleImages != null && scheduleImages.size() > 0) {
                                for(int i=0; i<scheduleImages.size(); i++) {
                                    ScheduleImg scheduleImg = scheduleImages.get(i);
                                    if (scheduleImg != null && scheduleImg.type == 0) {//已成功上传的图片
                                        String imageUrl = scheduleImg.url;
                                        String imageName = imageUrl.substring("http://img.service.example/schedule_pics/default/".length(), imageUrl.length());
                                        if (!uploadedImageNames.contains(imageName)) {//重试时不再重复加入
                                            uploadedImageNames.add(imageName);
                                        }
                                    }
                                }
                            }
                            uploadedImageNames.addAll(uploadSuccess);
                            failedImageNames.addAll(uploadFailed);
                            // Done when uploaded names cover every image, remote and local.
                            // Example: 2 remote + 3 local with 2 successes and 1 failure gives 4 ≠
                            // 5, and 1 + 2 equals the 3 paths, so the retry dialog appears. A
                            // retry with 1 success gives 5 = 5 and calls createSchedule.
                            int totalImages = scheduleImages.size();
                            
                            if (uploadedImageNames.size() == totalImages) {//所有图片成功上传
                                createSchedule();
                            } else if (failedImageNames.size() > 0 && (failedImageNames.size() + uploadSuccess.size() == localImagePaths.size())) {//弹框提示进行重新上传还是取消上传
                                new CustomDialog
                                        .Builder(getActivity())
                                        .setMessage(failedImageNames.size() + "张图片上传失败，点击继续上传")
                                        .setMessageColor(Color.parseColor(""))
                                        .setMessageSize(18)
                                        .setPositiveButton(R.string.ok,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                            int which) {
                                                        // Copied before clearing, because the retry's
                                                        // callback refills failedImageNames.
                                                        List<String> retryPaths = new ArrayList<String>(failedImageNames);
                                                        failedImageNames.clear();
                                                        uploadLocalImages(retryPaths);
                                                    }
                                                }).setNegativeButton(R.string.cancel, null).create().show();
                            }
                            
						}
					}
		        });
		uploadTask.execute();
	}
	
	
	private void createSchedule() {
		// The schedule's image names are replaced by the collected names so the saved list matches
		// what was uploaded.
		schedule.getImageList().getNames().clear();
		for(String image_url:uploadedImageNames)
			schedule.getImageList().getNames().add(image_url);
		
		// Alarms are joined with commas in list order; [0, 1440] becomes "0,1440" and an empty
		// list gives "".
		String alarmsText = "";
        if (alarms.size() > 0) {
            for (int i = 0; i < alarms.size(); i++) {
                Integer alarm = alarms.get(i);
                if (i == 0) {
                    alarmsText += alarm.toString();
                } else if (i > 0) {
                    alarmsText = alarmsText + "," + alarm.toString();
                }
            }
        }
        // Same filter as inviteUsers(): not-yet-joined users other than the current one are sent
        // with the save, and the current user only sets includesSelf.
        inviteUsers = new ArrayList<ScheduleUser>();
        for (int i=0; i<selectedUsers.size(); i++) {
            ScheduleUser user = selectedUsers.get(i);
            if (user != null && !user.isJoined()) {
                if (user.getUserId() == currentUserId) {
                    includesSelf = true;
                } else {
                    inviteUsers.add(user);
                }
            }
        }
        new SaveScheduleTask(getActivity(), schedule, alarmsText, inviteUsers, new SaveScheduleTask.ResultCallback() {
            @Override
            public void setResult(String resultJSON) {
                // The reply is parsed only when r.a returns false for it; otherwise a failure
                // toast shows. JSON errors are only printed, leaving the screen as it is.
                if (!r.a(resultJSON)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultJSON);
                        String state = jsonObject.getString("state");
                        if (state.equals("")) {
                            // The new group id and uuid from the reply feed both the analytics
                            // event and the preview navigation.
                            final Long groupId = jsonObject.getLong("");
                            final String uuid = jsonObject.getString("uuid");

                            JSONObject json = new JSONObject();
                            JSONObject scheduleJson = new JSONObject(schedule.toJson());
                            // Category is added to the tracked event only when the schedule JSON
                            // has one and r.a returns false for it.
                            if (scheduleJson.has("category")) {
                                String category = scheduleJson.getString("category");
                                if (!r.a(category)) {
                                    json.put("", category);
                                }
                            }
                            json.put("uuid", uuid);
                            json.put("", schedule.getSummary());
                            ZhugeSDK.getInstance().track(getActivity(), "600_user_创建群组日程", json);
                            if (getActivity() != null) {
                                SelectParticipateActivity.resetSelection(getActivity());
                            }
                            // When the user invited themselves, the new schedule is loaded by its
                            // returned uuid first, and navigation happens only when the loader
                            // returns a value above 0.
                            if (includesSelf) {
                                scheduleLoader.load(getActivity(),
                                        uuid, schedule.getCalendarId(),
                                        new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        long current = (Long) msg.obj;
                                        if (current > 0)
                                        {
                                            navigateToPreview(groupId,
                                                    uuid);
                                        }
                                        super.handleMessage(msg);
                                    }
                                });
                            } else {
                                navigateToPreview(groupId, uuid);
                            }
                        } else if (jsonObject.has("reason")) {
                            String reason = jsonObject.getString("reason");
                            showErrorReason(reason);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "创建日程失败", Toast.LENGTH_SHORT).show();
                }
            }
        }).start();
	}
    
	
	/**
	 * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the preview, so the
	 * original caller receives the preview's result. The zero transition removes the animation.
	 */
	private void navigateToPreview(Long groupId, String uuid) {
		Intent intent = new Intent(getActivity(), GroupSchedulePreviewActivity.class);
		intent.putExtra("", groupId);
		intent.putExtra("", schedule.getCalendarId());
		intent.putExtra("uuid", uuid);
		intent.putExtra("starttime_changed", startTimeChanged);
		intent.putExtra("group_tab_add_schedule", fromGroupTab);
		intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		getActivity().startActivity(intent);
		getActivity().finish();
		getActivity().overridePendingTransition(0, 0);

        // 调用系统方法发送广播
        Intent intentBroadcast = new Intent("com.coco.action.group.schedule.update");
        intentBroadcast.putExtra("", schedule.getCalendarId());
        getActivity().sendBroadcast(intentBroadcast);
	}

    // 新建时回到群组日历，编辑时回到日程预览页面
    private void goBackToView() {
        // New schedules return to the group calendar with a slide animation; edited ones reopen
        // their preview without animation.
        if (isNewSchedule()) {
            Intent intent = new Intent(getActivity(),
                    GroupCalendarViewActivity.class);
            intent.putExtra("", schedule.getCalendarId());
            getActivity().startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
        } else {
            Intent previewIntent = new Intent(
                    getActivity(),
                    GroupSchedulePreviewActivity.class);
            previewIntent.putExtra("", schedule.getCalendarId());
            previewIntent.putExtra("uuid", schedule.getUuid());
            previewIntent.putExtra("group_tab_add_schedule", fromGroupTab);
            getActivity().startActivity(previewIntent);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        }
    }
	
	@Override
	public void confirmExit() {
		hideKeyboard(contentEdit);
        // From the group tab, exit always goes through goBackToView, after a discard dialog when
        // edited. The other path also resets the picker selection.
        if (fromGroupTab) {
            if (edited) {
                new CustomDialog.Builder(getActivity()).setTitle("")
                        .setMessage("本次编辑的内容将不保存")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                              goBackToView();
                            }
                        }).setNegativeButton("", null).create().show();
            } else {
                goBackToView();
            }
        } else {
            SelectParticipateActivity.resetSelection(getActivity());
            if (edited) {
                new CustomDialog.Builder(getActivity()).setTitle("")
                        .setMessage("本次编辑的内容将不保存")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                    MobclickAgent.onEvent(getActivity(), "5'9_ScheduleFragment", "");
                                    // A non-zero id means the schedule exists, so its preview
                                    // reopens before finishing; a new schedule just finishes. Only
                                    // edits suppress the transition animation.
                                    if (schedule.getId() != 0) {
                                        Intent intent = new Intent(getActivity(), GroupSchedulePreviewActivity.class);
                                        intent.putExtra("", schedule.getCalendarId());
                                        intent.putExtra("uuid", schedule.getUuid());
                                        intent.putExtra("group_tab_add_schedule", fromGroupTab);
                                        getActivity().startActivity(intent);
                                    }
                                    getActivity().finish();
                                    if (!isNewSchedule()) {
                                        getActivity().overridePendingTransition(0, 0);
                                    }
                            }
                            
                        }).setNegativeButton("", null).create().show();
            } else {
                if (schedule.getId() != 0) {
                    Intent intent = new Intent(getActivity(), GroupSchedulePreviewActivity.class);
                    intent.putExtra("", schedule.getCalendarId());
                    intent.putExtra("uuid", schedule.getUuid());
                    intent.putExtra("group_tab_add_schedule", fromGroupTab);
                    getActivity().startActivity(intent);
                }
                getActivity().finish();
                if (!isNewSchedule()) {
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        }
	}
    private void showErrorReason(String reason) {
        // Shows the server's reason when r.a returns false for it. Confirming sets result code 10
        // on the activity and finishes it.
        if (!r.a(reason)) {
            new CustomDialog.Builder(getActivity())
                    .setMessage(reason)
                    .setMessageColor(Color.parseColor(""))
                    .setMessageSize(18)
                    .setPositiveButton("",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    getActivity().setResult(10);
                                    getActivity().finish();
                                }
                            })
                    .create().show();
        }
    }

	/**
	 * Posts the invitation for the existing schedule, identified by calendar id and uuid, with the
	 * comma-joined ids of invitees still marked selected. For example, users 12 and 34 give
	 * "12,34". It returns null when inviteUsers is empty.
	 */
	class InvitePersonTask extends ContextAsyncTask<Void, Void, String> {
        public InvitePersonTask(Context context) {
            super(context);
        }
        @Override
        protected String runInBackground(Void... params) {
            String result = null;
            if (inviteUsers != null && inviteUsers.size() > 0) {
                String ids = "";
                for(int i=0; i<inviteUsers.size(); i++){
                    ScheduleUser user = inviteUsers.get(i);
                    if (user != null && user.isSelected()) {
                        if (ids.length() == 0) {
                            ids += user.getUserId();
                        } else {
                            ids = ids + "," + user.getUserId();
                        }
                    }
                }
                String uuid = schedule.getUuid();
                List<RequestParam> paramList = new ArrayList<RequestParam>();
                paramList.add(new RequestParam("", String.valueOf(schedule.getCalendarId())));
                paramList.add(new RequestParam("", uuid));
                paramList.add(new RequestParam("", ids));
                String path = "http://api.service.example/schedule/invitePersonJoinSchedule.do";
                result = NetUtils.post(getActivity(), path, paramList);
            }
            return result;
        }
        @Override
        protected void onResult(String result) {
            super.onResult(result);
            // When r.a holds for the result a toast shows. On the matching state the message
            // depends on whether alarms exist, picker selection resets, and the preview opens only
            // for a schedule with a non-zero id. A "reason" field opens the error dialog, and
            // anything else shows a toast.
            if (r.a(result)) {
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String state = resultJson.getString("state");
                    if (state.equals("")) {
                        if (alarms.size() > 0) {
                            Toast.makeText(getActivity(), "已为参与者添加提醒", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(getActivity(), "已为参与者添加日程", Toast.LENGTH_SHORT).show();
                        }
                        if (getActivity() != null) {
                            SelectParticipateActivity.resetSelection(getActivity());
                        }
                        if (schedule.getId() != 0) {
                            openPreviewPage();
                        }
                    } else if (resultJson.has("reason")) {
                        showErrorReason(resultJson.getString("reason"));
                    } else {
                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
