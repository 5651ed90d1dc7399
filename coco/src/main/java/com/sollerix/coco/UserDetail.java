/*
 * Shows one user's access level on a calendar, read from the "cid", "uid", "access" and "name"
 * extras. setAccess stores the level and switches the access row's background. AccessClickListener
 * and ChangeClickListener receive this activity and can call the package-visible setAccess and
 * loadDetail. Pressing back returns RESULT_OK with the change flag, the current access and the
 * user id.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Calendar365;

public class UserDetail extends BaseActivity {
    
    long calendarId, userId;
    int access;
    
    private TextView ownerView,detailView;
    private LinearLayout accessLayout;
    
    int changeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_user_detail);
        // Only onBackPressed replaces this with RESULT_OK, so the left title button's finish()
        // reports cancellation and no data.
        setResult(RESULT_CANCELED);
        
        initViews();
    }

    private void initViews(){
        ((Button)findViewById(R.id.rightbutton)).setText(getString(R.string.words_finish));
        ((RelativeLayout)findViewById(R.id.tbase)).setBackgroundResource(R.drawable.background);
        ((ImageView)findViewById(R.id.title)).setVisibility(View.GONE);
        findViewById(R.id.uploadLogoIndicate).setVisibility(View.GONE);
        ImageView leftbtn = (ImageView)findViewById(R.id.leftbutton);
        leftbtn.setImageResource(R.drawable.titlebar_button_over);
        leftbtn.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        Intent intent = getIntent();
        calendarId = intent.getLongExtra("cid",0);
        userId = intent.getLongExtra("uid",0);
        access = intent.getIntExtra("access",Calendar365.ACCESS_DEFAULT);
        String name = intent.getStringExtra("name");
        
        ((TextView)findViewById(R.id.uploadDateTextView)).setText(name);
        
        findViewById(R.id.uploadDateRelativeLayout).setOnClickListener(changeClickListener);
        
        ownerView = (TextView)findViewById(R.id.ownerView);
        detailView = (TextView)findViewById(R.id.detailView);
        accessLayout = (LinearLayout)findViewById(R.id.accessLayout);
        
        ((TextView)findViewById(R.id.textView9)).setText(R.string.calendar_access_type);
        ((TextView)findViewById(R.id.textView9)).setTextColor(Color.parseColor("#4ea5e8"));
        
        setAccess(access);
        
        accessLayout.setOnClickListener(accessClickListener);
    }
    
    @Override
    public void onBackPressed(){
        Intent intent = new Intent();
        // The change flag is true only when changeCount is odd: three changes report true, two
        // report false.
        intent.putExtra("change", changeCount%2==1);
        intent.putExtra("access",access);
        intent.putExtra("uid", userId);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    OnClickListener accessClickListener = new AccessClickListener(this);
    
    /**
     * ACCESS_SECONDARY gets the bottom background and every other value the top one. The stored
     * value is what onBackPressed returns.
     */
    final void setAccess(int access){
        this.access = access;
        if(this.access==Calendar365.ACCESS_SECONDARY){
            accessLayout.setBackgroundResource(R.drawable.new_big_level_bottom_bg);
        }else{
            accessLayout.setBackgroundResource(R.drawable.new_big_level_top_bg);
        }
    }
    
    final void loadDetail(){
        // Runs UserDetailTask with an empty parameter array.
        new UserDetailTask(this).execute(new String[0]);
    }
    
    OnClickListener changeClickListener = new ChangeClickListener(this);
}
