/*
 * Counts this month's birthdays and, when there is at least one, posts a single notification that
 * states the count. The count is built inside an Rx stream. Lunar-status records from BirthdayDao
 * count only if NextBirthdayCalculator, starting from the month start, places their next
 * occurrence before month end. All other records count without that check. Schedules in the
 * primary calendar with category "生日" are added on top. The number goes through
 * AndroidSchedulers.mainThread() to showNotification, and an empty month ends in an error that the
 * subscriber ignores, so nothing is shown.
 */
package birthday.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import birthday.alarm.NextBirthdayCalculator;

import app.event.model.EventRecord;

import io.reactivex.rxjava3.functions.Consumer;

import com.sollerix.coco.R;
import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.NotificationChannels;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayNotifier {
	public static void notifyBirthdays(final Context context){
		checkBirthdaysAndNotify(context);
	}

	private static void checkBirthdaysAndNotify(final Context context) {
		
		// All queries run inside the emitter, so a subscription that is already disposed skips
		// every one of them.
		Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
			if (emitter.isDisposed())
				return;

			Calendar monthStart = DateUtils.getMonthStart();
			Calendar monthEnd = DateUtils.getMonthEnd();

			List<EventRecord> monthBirthdays = new BirthdayDao(context)
					.findByDateRange(monthStart, monthEnd);

			List<EventRecord> birthdaysToRemind = new ArrayList<>();
			for (EventRecord birthday : monthBirthdays) {
				if (birthday.getStatus().equalsIgnoreCase("L")) {
					NextBirthdayCalculator calculator = new NextBirthdayCalculator(
							monthStart, birthday);
					// Example: a month start on the 1st and daysUntilBirthday of 12 gives the
					// 13th, which is before monthEnd, so the record is reminded. A lunar date that
					// lands in next month gives a larger offset and is dropped.
					Calendar nextDate = (Calendar) monthStart.clone();
					nextDate.add(Calendar.DAY_OF_MONTH, calculator
							.daysUntilBirthday());

					if (nextDate.before(monthEnd)) {
						birthdaysToRemind.add(birthday);
					}
				} else {
					birthdaysToRemind.add(birthday);
				}
			}
			int nLunar = birthdaysToRemind.size();

			CalendarScheduleStore scheduleStore = new CalendarScheduleStore(
					context);
			List<Long> shownIds = new ArrayList<Long>();
			shownIds.add(scheduleStore.getPrimaryCalendarId());
			List<Schedule> schedules = scheduleStore.getSchedulesInRangeForCalendars(shownIds,
					monthStart.getTime(), monthEnd.getTime());
			List<Schedule> solarBirthdays = new ArrayList<Schedule>();
			for (Schedule schedule : schedules) {
				String category = schedule.getCategory();
				// Only schedules whose category passes r.a and also equals "生日" count as
				// birthdays; the && stops before equals when r.a rejects the category.
				if (!r.a(category) && category.equals("生日")) {
					solarBirthdays.add(schedule);
				}
			}

			int nSolar = solarBirthdays.size();
			int count = nLunar + nSolar;
			// Zero is reported as an error rather than a value, and the error consumer below does
			// nothing, so no notification is posted.
			if (count == 0) {
				emitter.onError(new Throwable("no data"));
				return;
			}
			emitter.onNext(count);
			emitter.onComplete();
		})
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe((Consumer<Integer>) count -> showNotification(context, count),
				(Consumer<Throwable>) throwable -> {});
	}

	private static void showNotification(Context context,int count){
		Notification notification ;
		
		Intent intent = new Intent(context,MainTab.class);
		intent.putExtra("tab_position", 0);
		// NEW_TASK is required because the context passed in need not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		NotificationManagerCompat manager = NotificationManagerCompat.from(context);

		// The same id serves as the request code here and as the notification id below. A later
		// run therefore refreshes this pending intent's extras and replaces the visible
		// notification instead of adding a second one.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				context,
				R.id.pending_intent_id_birthday,
				intent,
				PendingIntent.FLAG_ONE_SHOT
						| PendingIntent.FLAG_UPDATE_CURRENT);

		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				2131427445);
		contentView.setTextViewText(R.id.content, "本月您有" + count + "位伙伴过生日，记得给TA祝福");

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context, NotificationChannels.getDownloadChannelId(context));
			builder.setContent(contentView)
					.setContentIntent(pendingIntent)
					.setTicker("365日历消息")
					.setWhen(System.currentTimeMillis())
					.setOngoing(false)
					.setSmallIcon(
							2131166127)
					.setPriority(
							NotificationCompat.PRIORITY_DEFAULT)
					.setCategory("msg")
					.setDefaults(
							Notification.DEFAULT_ALL);

		notification = builder.build();
		// Auto-cancel is added to the builder's flags, so tapping the notification dismisses it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		manager.notify(R.id.pending_intent_id_birthday, notification);
	}
}
