/*
 * Lets the user pick one of two default screens, stored through DefaultViewPrefs as 1 or 2. A
 * pick marks that option, saves it, sets RESULT_OK, broadcasts a change notice to this app and
 * closes the screen. On opening, the stored value decides which option starts selected.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollerix.coco.preferences.DefaultViewPrefs;

public class SettingDefaultViewActivity extends BaseActivity {

    DefaultViewPrefs defaultViewSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_default_view);

        defaultViewSettings = new DefaultViewPrefs(this);

        Button title = (Button)findViewById(R.id.title_text_button);
        title.setText("设置默认视图");
        Button back = (Button)findViewById(R.id.title_left_button);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final LinearLayout calendarViewLayout = (LinearLayout)findViewById(R.id.ll_calendar_view);
        final LinearLayout monthViewLayout = (LinearLayout)findViewById(R.id.ll_month_view);

        // 1 = calendar view, 2 = month view
        calendarViewLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                calendarViewLayout.setSelected(true);
                defaultViewSettings.saveDefaultState(1);
                monthViewLayout.setSelected(false);
                // Callers that started this screen for a result learn a choice was made; leaving
                // with the back button keeps the default result.
                setResult(RESULT_OK);

                Intent intent = new Intent("coco_action_default_view_change");
                // Setting the package limits delivery of the change broadcast to receivers in this
                // app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);

                finish();
            }
        });

        monthViewLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                monthViewLayout.setSelected(true);
                defaultViewSettings.saveDefaultState(2);
                calendarViewLayout.setSelected(false);
                setResult(RESULT_OK);

                Intent intent = new Intent("coco_action_default_view_change");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);

                finish();
            }
        });

        // A stored value other than 1 or 2 leaves both options unselected.
        int defaultView = defaultViewSettings.getDefaultState();
        if(defaultView == 1){
            calendarViewLayout.setSelected(true);
        }else if(defaultView == 2){
            monthViewLayout.setSelected(true);
        }
    }
}
