/*
 * Shows a centered dialog listing the birthday or commemoration reminders delivered by intents,
 * and opens the matching edit screen or list when the user taps through. onCreate builds the
 * dialog once; readIntent and onNewIntent both pass each intent to addAlarm, which appends an
 * AlarmItem to alarms and may set isCommemoration. The matching show method then rebuilds the
 * dialog text and listeners from the whole list. Every way of dismissing the dialog (a button, a
 * tap outside, or back) goes through cancel, and the cancel listener finishes the activity.
 */
package com.sollerix.birthday.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationListActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmActivity extends BaseActivity {
    /**
     * Created once in onCreate and reused by onNewIntent, so later reminders update the dialog
     * already on screen instead of opening a second one.
     */
    Dialog dialog;
    /**
     * Incremented only next to alarms.add in addAlarm, so it always equals alarms.size(); shown as
     * the item count at the top of the dialog.
     */
    int count=0;
    /**
     * Never cleared while the activity lives, so each new intent adds to the list; the detail
     * navigation chooses between the single edit screen and the list from its size.
     */
    List<AlarmItem> alarms = new ArrayList<AlarmItem>();
    /**
     * Set true when an intent has no "id" extra and never set back to false, so once a
     * commemoration intent arrives, later intents are shown with the commemoration dialog.
     */
    boolean isCommemoration;
    /**
     * Builds and styles the dialog before reading the intent, because the show methods fill views
     * that already belong to the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new Dialog(AlarmActivity.this, R.style.customAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.calendar_alert_layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().dimAmount = 0.6f;
        dialog.setCanceledOnTouchOutside(true);
        // This is the only place that finishes the activity; the button handlers call
        // dialog.cancel() and so also end up here and log this event.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MobclickAgent.onEvent(AlarmActivity.this, "AlarmActivity", "取消");
                AlarmActivity.this.finish();
            }
        });
        // Must run before the branch below, because it is what sets isCommemoration.
        readIntent();
        if(isCommemoration){
            showCommemorationDialog();
        }else{
            showBirthdayDialog();
        }
        // The dialog is shown only here; onNewIntent only rewrites its contents.
        dialog.show();
    }

    private void readIntent(){
        addAlarm(getIntent());
    }

    /**
     * Birthday intents carry "id", while commemoration intents carry "commemoration_id" instead; a
     * missing "id" is detected by the Long.MIN_VALUE default. Missing leftDay or age become
     * Integer.MIN_VALUE, so the age > 0 tests in the show methods pick the name-only text.
     * Example: an intent with commemoration_id 42 and leftDay 0 but no age gives id 42, sets
     * isCommemoration, and is shown as "今天是" plus the name.
     */
    private void addAlarm(Intent intent){
        AlarmItem alarmItem = new AlarmItem();
        alarmItem.id = intent.getLongExtra("id",Long.MIN_VALUE);
        if(alarmItem.id==Long.MIN_VALUE){
            alarmItem.id = intent.getLongExtra("commemoration_id", Long.MIN_VALUE);
            isCommemoration = true;
        }
        alarmItem.name = intent.getStringExtra("name");
        alarmItem.leftDay = intent.getIntExtra("leftDay", Integer.MIN_VALUE);
        alarmItem.age = intent.getIntExtra("age", Integer.MIN_VALUE);
        alarms.add(alarmItem);
        count++;
    }

    /**
     * Reached when this activity is already on top, because the receiver starts it with
     * FLAG_ACTIVITY_SINGLE_TOP. The new reminder is appended and the whole dialog is redrawn, so a
     * second alarm makes count 2 and the note lists both lines.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addAlarm(intent);
        if(isCommemoration){
            showCommemorationDialog();
        }else{
            showBirthdayDialog();
        }
    }

    /**
     * Hides the summary and calendar views and shows count followed by the item_alarm string. Each
     * call replaces the three click listeners, so repeated calls do not stack handlers.
     */
    private void showBirthdayDialog(){
        ((TextView)dialog.findViewById(R.id.num)).setText(count+getString(R.string.item_alarm));
        ((TextView)dialog.findViewById(R.id.summary)).setVisibility(View.GONE);
        ((TextView)dialog.findViewById(R.id.calendar)).setVisibility(View.GONE);
        String note = "";
        String alarm = "";
        // leftDay 0 uses the "today" strings and 3 uses the "three days later" strings; within
        // each, age > 0 picks the variant that also shows the age.
        for(AlarmItem alarmItem : alarms){
            if(alarmItem.leftDay == 0){
                if(alarmItem.age > 0){
                    alarm = String.format(getString(R.string.birthday_alarm_today_birth_with_name_and_age), alarmItem.name, alarmItem.age);
                }else{
                    alarm = String.format(getString(R.string.birthday_alarm_today_birth_with_name), alarmItem.name);
                }
            }else if(alarmItem.leftDay == 3){
                if(alarmItem.age > 0){
                    alarm = String.format(getString(R.string.birthday_alarm_3day_later_birth_with_name_and_age), alarmItem.name, alarmItem.age);
                }else{
                    alarm = String.format(getString(R.string.birthday_alarm_3day_later_birth_with_name), alarmItem.name);
                }
            }
            // Each line ends with a newline, so the note text also ends with one.
            note += alarm+"\n";
        }
        TextView note_view = (TextView)dialog.findViewById(R.id.note);
        note_view.setText(note);
        // Tapping the note text does the same as the view button: log, open the detail, then
        // cancel, which finishes the activity.
        note_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AlarmActivity.this, "AlarmActivity", "点击生日提示内容");
                openBirthdayDetail();
                dialog.cancel();
            }
        });
        TextView view_btn = (TextView)dialog.findViewById(R.id.delay);
        view_btn.setText(R.string.birthday_alarm_view);
        view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AlarmActivity.this, "AlarmActivity", "查看");
                openBirthdayDetail();
                dialog.cancel();
            }
        });
        TextView close = (TextView)dialog.findViewById(R.id.ignore);
        close.setText(R.string.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AlarmActivity.this, "AlarmActivity", "关闭");
                dialog.cancel();
            }
        });
    }

    /**
     * Builds the text inline instead of from string resources and logs no analytics events. Any
     * nonzero leftDay uses the "days later" form; for example leftDay 3, name X, age 5 gives
     * "3天后X5周年". On the day itself, age 0 drops the anniversary count.
     */
    private void showCommemorationDialog(){
        ((TextView)dialog.findViewById(R.id.num)).setText(count+getString(R.string.item_alarm));
        ((TextView)dialog.findViewById(R.id.summary)).setVisibility(View.GONE);
        ((TextView)dialog.findViewById(R.id.calendar)).setVisibility(View.GONE);
        String note = "";
        for(AlarmItem alarmItem : alarms){
            String alarm = "";
            if(alarmItem.leftDay == 0){
                if(alarmItem.age > 0){
                    alarm = "今天是" + alarmItem.name + alarmItem.age + "周年";
                }else{
                    alarm = "今天是" + alarmItem.name;
                }
            }else{
                if(alarmItem.age > 0){
                    alarm = alarmItem.leftDay + "天后" + alarmItem.name + alarmItem.age + "周年";
                }else{
                    alarm = alarmItem.leftDay + "天后" + alarmItem.name;
                }
            }
            note += alarm+"\n";
        }
        TextView note_view = (TextView)dialog.findViewById(R.id.note);
        note_view.setText(note);
        note_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommemorationDetail();
                dialog.cancel();
            }
        });
        TextView view_btn = (TextView)dialog.findViewById(R.id.delay);
        view_btn.setText(R.string.birthday_alarm_view);
        view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommemorationDetail();
                dialog.cancel();
            }
        });
        TextView close = (TextView)dialog.findViewById(R.id.ignore);
        close.setText(R.string.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 跳转到生日编辑页或生日列表
     */
    void openBirthdayDetail(){
        // Exactly one reminder opens its edit screen by id; more than one opens the full birthday
        // list; an empty list does nothing.
        int num = alarms.size();
        if(num == 1){
            AlarmItem item = alarms.get(0);
            Intent intent = new Intent();
            intent.setClass(this, EditBirthdayActivity.class);
            intent.putExtra("id",item.id);

            // 下面的代码是为了使启动的Activity处于一个新的task栈中
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if(num > 1){
            Intent intent = new Intent();
            // 下面的代码是为了使启动的Activity处于一个新的task栈中
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, BirthdayActivity.class);
            startActivity(intent);
        }
    }
    /**
     * 跳转到纪念日编辑页或纪念日列表
     */
    private void openCommemorationDetail(){
        // Same choice as openBirthdayDetail. The single item's id is passed under
        // "commemoration_id", the same key addAlarm reads for commemorations.
        int num = alarms.size();
        if(num == 1){
            AlarmItem item = alarms.get(0);
            Intent intent = new Intent();
            intent.setClass(this, CommemorationEditActivity.class);
            intent.putExtra("commemoration_id",item.id);

            // 下面的代码是为了使启动的Activity处于一个新的task栈中
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if(num > 1){
            Intent intent = new Intent();
            // 下面的代码是为了使启动的Activity处于一个新的task栈中
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, CommemorationListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Plain holder filled by addAlarm. id is a birthday or a commemoration id, depending on which
     * extra was present, and leftDay and age are Integer.MIN_VALUE when their extras were missing.
     */
    class AlarmItem{
        long id;
        String name;
        int leftDay;
        int age;
    }
}
