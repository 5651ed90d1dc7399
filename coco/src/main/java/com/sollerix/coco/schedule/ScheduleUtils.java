/*
 * Static helpers for schedule lists and sharing. buildDayGroups cuts a schedule list into per-day
 * CalendarItem groups, with cards built by InfoListBuilder. toInfoList maps schedules to
 * ScheduleInfoItem cards, taking calendar names and colours from GroupSyncPrefs. createShareImage
 * draws a 750 by 600 share picture, placing the avatar, user name, title, time and location at
 * fixed pixel positions.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.util.ScheduleComparator;
import com.sollerix.coco.R;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ScheduleUtils {

	public static List<CalendarItem> buildDayGroups(Context context,List<Schedule> oldSchedules){
		List<CalendarItem> result = new ArrayList<CalendarItem>();
        List<Schedule> group = new ArrayList<Schedule>();
        List<CalendarItem> dayGroups = new ArrayList<CalendarItem>();
        // Only adjacent schedules whose start times fall on the same day share a group, so the
        // input should be ordered by start time. For Mon 9:00, Mon 14:00, Tue 8:00, the Monday
        // group is closed when the Tuesday schedule arrives, and the Tuesday group is closed after
        // the loop. A day split by another day's schedule yields two groups.
        for (Schedule schedule : oldSchedules){
            if (group.size() > 0 && !DateUtils.isSameDayOfDates(group.get(group.size()-1).getStartTime(), schedule.getStartTime())){
                // Before a group is closed, it is sorted with a comparator told whether that
                // group's day is today.
                Collections.sort(group, new ScheduleComparator(DateUtils.isSameDayOfDates(group.get(group.size()-1).getStartTime(), Calendar.getInstance().getTime())));
                CalendarItem calendarItem = new CalendarItem();
                calendarItem.calendar = Calendar.getInstance();
                // The item's calendar takes the last schedule's start time, and that calendar also
                // dates the cards built for it.
                calendarItem.calendar.setTimeInMillis(group.get(group.size() - 1).getStartTime().getTime());
                calendarItem.items = InfoListBuilder.buildScheduleCards(context,group,calendarItem.calendar);
                // A group for which InfoListBuilder returns no cards is dropped.
                if(calendarItem.items.size()>0)
                	dayGroups.add(calendarItem);
                group.clear();
            }
            group.add(schedule);
        }
        // The last group never meets a day change inside the loop, so it is closed here. An empty
        // input skips this and returns an empty list.
        if (group.size() > 0){
            Collections.sort(group,new ScheduleComparator());
            CalendarItem calendarItem = new CalendarItem();
            calendarItem.calendar = Calendar.getInstance();
            calendarItem.calendar.setTimeInMillis(group.get(group.size() - 1).getStartTime().getTime());
            calendarItem.items = InfoListBuilder.buildScheduleCards(context,group,calendarItem.calendar);
            if(calendarItem.items.size()>0)
            	dayGroups.add(calendarItem);
            group.clear();
        }
        result.addAll(dayGroups);
        // The collected groups are finally reordered with ScheduleTimeComparator rather than kept
        // in input order.
        Collections.sort(result, new ScheduleTimeComparator());
        return result;
	}
	
	/**
     * 绘制日程分享图片：头像、用户名称、标题、时间及地点
     * @param context
     * @param photo
     * @return
     */
    public static Bitmap createShareImage(Context context, Bitmap photo,
                                          String userName, Schedule schedule) {

        // Every position below is an absolute pixel on this 750 by 600 bitmap.
        int width = 750;
        int height = 600;
        Resources res = context.getResources();

        // 绘制图层
        Paint mBitPaint = new Paint();
        mBitPaint.setAntiAlias(true);
        Paint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        final int bitmapWidth = width;
        final int bitmapHeight = height;
        final Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        // 绘制背景图片
        Bitmap b_bg = BitmapFactory.decodeResource(res, R.drawable.background_share);
        Rect rect = new Rect(0, 0, b_bg.getWidth(), b_bg.getHeight());
        Rect bg_dst = new Rect(0, 0, output.getWidth(), output.getHeight());
        // The background resource is stretched to cover the whole bitmap, whatever its own size.
        canvas.drawBitmap(b_bg, rect, bg_dst, mBitPaint);

        // 绘制用户头像
        final Rect src = new Rect(0, 0, photo.getWidth(), photo.getHeight());
        final int PHOTO_HEAD = 180;
        final int PHOTO_MARGIN = 40;
        // The avatar is scaled into a 180 px square centred horizontally: left (750 - 180) / 2 =
        // 285, right 465, top 40, bottom 220.
        Rect farmerBitRect = new Rect((bitmapWidth - PHOTO_HEAD) / 2, PHOTO_MARGIN, (bitmapWidth - PHOTO_HEAD) / 2 + PHOTO_HEAD, PHOTO_MARGIN + PHOTO_HEAD);
        canvas.drawBitmap(photo, src, farmerBitRect, mBitPaint);

        // 绘制用户名称
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(40);
        float nameTextLen = mTextPaint.measureText(userName);
        // The name is centred by its measured width, with its baseline 60 px below the avatar, at
        // y 280.
        canvas.drawText(userName, (bitmapWidth - nameTextLen) / 2, PHOTO_MARGIN + PHOTO_HEAD + 60, mTextPaint);
      
        
        //绘制日程标题
        String birthInfoText = schedule.getTitle();
        birthInfoText = birthInfoText == null ? "" : birthInfoText;
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(40);
        StringBuilder stringBuilder = new StringBuilder(birthInfoText);
        StringBuilder show_str = new StringBuilder();
        // First title line: characters move one at a time from stringBuilder into show_str until
        // the line would leave under 100 px, that is, exceed 650 px. The overflowing character
        // stays in stringBuilder, so it starts the second line.
        while (stringBuilder.length()>0) {
			
        	char show = stringBuilder.charAt(0);
        	show_str.append(show);
        	float show_width = width -mTextPaint.measureText(show_str.toString());
        	if(show_width<100){
        		show_str.deleteCharAt(show_str.length()-1);
        		break;
        	}
        	stringBuilder.deleteCharAt(0);
		}
        StringBuilder overPlusstr = new StringBuilder();
        // Second line: the rest is taken the same way up to 610 px (750 - 140). On overflow, ...
        // follows the last fitting character; a rest that fits gets no ellipsis, and text beyond
        // two lines is dropped.
        if(stringBuilder.length()>0){
        	StringBuilder overstr = new StringBuilder(stringBuilder.toString());
        	while (overstr.length()>0) {
        		char temp = overstr.charAt(0);
        		overPlusstr.append(temp);
        		float temp_width = width -mTextPaint.measureText(overPlusstr.toString());
        		if (temp_width<140) {
        			overPlusstr.deleteCharAt(overPlusstr.length()-1);
        			overPlusstr.append("...");
        			break;
        		}
        		overstr.deleteCharAt(0);
			}
        }
        // Both title lines start at x 50, with baselines 370 and 420; an empty second line draws
        // nothing.
        canvas.drawText(show_str.toString(), 50, PHOTO_MARGIN + PHOTO_HEAD + 150, mTextPaint);
        canvas.drawText(overPlusstr.toString(), 50, PHOTO_MARGIN + PHOTO_HEAD + 200, mTextPaint);
        
        //绘制时间Icon
        Bitmap dateBitmap = BitmapFactory.decodeResource(res, R.drawable.schedule_detail_time_icon);
        Rect datesrc = new Rect(0, 0, dateBitmap.getWidth(), dateBitmap.getHeight());
        // The time icon fills the 40 px square from (50, 470) to (90, 510), and its text follows
        // at x 100, baseline 502.
        Rect dateFarmerBitRect = new Rect(50, PHOTO_MARGIN + PHOTO_HEAD + 250, 50 + 40, PHOTO_MARGIN + PHOTO_HEAD + 290);
        canvas.drawBitmap(dateBitmap, datesrc, dateFarmerBitRect, mBitPaint);

        // 绘制时间描述
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(33);
        // The description comes from the other ScheduleUtils class in the calendar package, with
        // its " - " and " ~ " separators turned into 至.
        String timeDesc = com.sollerix.android.calendar365.calendar.ScheduleUtils.getTimeDescription(schedule.isAllDayEvent(), schedule)
        		.replace(" - ", " 至 ").replace(" ~ ", " 至 ");
        // In a two-line description, each 周 is deleted together with the character before it and
        // the one after it, three characters per pass. The line break then becomes 至.
        if(timeDesc.contains("\n")){
        	StringBuilder replaceBuilder = new StringBuilder(timeDesc);
        	int week_start = replaceBuilder.indexOf("周");
        	while(week_start!=-1){
        		replaceBuilder.delete(week_start-1,week_start+2);
        		week_start = replaceBuilder.indexOf("周");
        	}
        	timeDesc = replaceBuilder.toString().replace("\n", " 至 ");
        }
        // Dashes become slashes, and 开始 and 结束 are stripped, the forms with a leading space first
        // so no stray space is left.
        timeDesc = timeDesc.replace("-", "/");
        timeDesc = timeDesc.replace(" 开始", "");
        timeDesc = timeDesc.replace(" 结束", "");
        timeDesc = timeDesc.replace("开始", "");
        timeDesc = timeDesc.replace("结束", "");
        canvas.drawText(timeDesc, 100, PHOTO_MARGIN + PHOTO_HEAD + 282, mTextPaint);

        //绘制地点
        String locationdec = schedule.getLocation();
        // A location is drawn only when r.a(locationdec) is false, it is not the text null, and it
        // contains @; only the part before the last @ is kept.
        if(!r.a(locationdec)&&!locationdec.equals("null")){
        	if(locationdec.contains("@")){
        		locationdec = locationdec.substring(0, schedule.getLocation().lastIndexOf("@"));
        		
        		if(!r.a(locationdec)){
                	StringBuilder lacationBuilder = new StringBuilder(locationdec);
                	StringBuilder locationShow_str = new StringBuilder();
                	while (lacationBuilder.length()>0) {
                		char temp = lacationBuilder.charAt(0);
                		locationShow_str.append(temp);
                		float temp_width = width -mTextPaint.measureText(locationShow_str.toString());
                		// The location line is cut once its width would pass 567 px (750 - 183);
                		// longer text ends in ... after its last fitting character.
                		if (temp_width<183) {
                			locationShow_str.deleteCharAt(locationShow_str.length()-1);
                			locationShow_str.append("...");
                			break;
                		}
                		lacationBuilder.deleteCharAt(0);
        			}
                	
                	// The location text sits at x 100, baseline 557, with its icon in the square
                	// from (50, 525) to (90, 565).
                	canvas.drawText(locationShow_str.toString(), 100, PHOTO_MARGIN + PHOTO_HEAD + 337, mTextPaint);

                	Bitmap locationBitmap = BitmapFactory.decodeResource(res, R.drawable.schedule_detail_location_icon);
                	Rect locationsrc = new Rect(0, 0, dateBitmap.getWidth(), dateBitmap.getHeight());
                	Rect locationFarmerBitRect = new Rect(50, PHOTO_MARGIN + PHOTO_HEAD + 305, 50 + 40, PHOTO_MARGIN + PHOTO_HEAD + 345);
                	canvas.drawBitmap(locationBitmap, locationsrc, locationFarmerBitRect, mBitPaint);
                }
               
        	}  		
        }

        canvas.save();
        canvas.restore();
        return output;
    }
    
	/**
	 * Builds one schedule card per schedule, in the order given. The color and name come from the
	 * subscribed calendar when a subscribed scid exists, otherwise from the calendar id.
	 * The card fields are used as InfoListBuilder uses them: eventId the start millis, startTime
	 * the calendar id, endTime the original start, remark the uuid, content the calendar name,
	 * iconText the colour, count the icon resource, subtitle and summary the start and end texts.
	 */
	public static ArrayList<InfoItem> toInfoList(Context context,
			List<Schedule> schedules, Calendar calendar) {
		// Each card's calendar name and colour are read from these prefs.
		GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(context);
		ArrayList<InfoItem> result = new ArrayList<InfoItem>();
		for (int i = 0; i < schedules.size(); i++) {
			Schedule schedule = schedules.get(i);
			ScheduleInfoItem infoItem = new ScheduleInfoItem();
			infoItem.setType(0);
			String title = schedule.getTitle();
			title = title == null?"":title;
			infoItem.setTitle(title);
			infoItem.setId(schedule.getId());
			// The start time must be non-null, since its millis are read directly.
			infoItem.setEventId(schedule.getStartTime().getTime());
			infoItem.setRemark(schedule.getUuid());
			infoItem.setStartTime(schedule.getCalendarId());
			infoItem.setAllDay(schedule.isAllDayEvent());
			if (schedule.getScid() > 0 && prefs.isSubscribed(schedule.getScid())) {
				infoItem.setContent(prefs.getName(schedule.getScid()));
				infoItem.setIconText(prefs.getColor(schedule.getScid()));
			} else {
				infoItem.setContent(prefs.getName(schedule.getCalendarId()));
				infoItem.setIconText(prefs.getColor(schedule.getCalendarId()));
			}
			// endTime stays unset when there is no original start time.
			if (schedule.getoStartTime() != null) {
				infoItem.setEndTime(schedule.getoStartTime().getTime());
			}
			// The all-day icon is picked by the day of month of the passed calendar, not of the
			// schedule, so dayIconIds needs an index 31 for the last day of a month.
			if (schedule.isAllDayEvent()) {
				infoItem.setCount(InfoListBuilder.dayIconIds[calendar
						.get(Calendar.DAY_OF_MONTH)]);
			} else if (infoItem.isReminderSet()) {
				infoItem.setCount(R.drawable.schedule_2);
			} else {
				infoItem.setCount(R.drawable.schedule_1);
			}
			infoItem.setSubtitle(schedule.getDescription());
			infoItem.setSummary(schedule.getTimeDescription());
			result.add(infoItem);
		}
		return result;
	}
}
