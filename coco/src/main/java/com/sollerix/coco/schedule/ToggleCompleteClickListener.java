package com.sollerix.coco.schedule;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Toggles a todo between done and not done and updates the icon and label.
 */
class ToggleCompleteClickListener implements View.OnClickListener {
  final ImageView icon;
  final TextView label;
  final TodoPreviewActivity activity;

  ToggleCompleteClickListener(TodoPreviewActivity todoPreviewActivity, ImageView imageView,
      TextView textView) {
    activity=todoPreviewActivity;
    icon=imageView;
    label=textView;
  }

  @Override
  public void onClick(View view) {
    /* The current state and the desired new state are needed */
    int requested;
    final int inferredState;
    
    inferredState=activity.todo.getState();
    // States 0 and 1 swap. Any other state is requested unchanged, so 2 stays 2 and then gets the
    // not-done styling below.
    if(inferredState==0) {
      requested  =1;
    } else if(inferredState==1) {
      requested=0;
    } else {
      requested=inferredState;
    }

    final Map<String, String> event;

    event=new HashMap<String, String>();
    if(requested==1) {
      icon.setBackgroundResource(R.drawable.schedule_complete);
      label.setTextColor(Color.parseColor("#FF1B1D1F"));
      label.setText("已完成");
      label.setTextColor(0xFF888E92);

      event.put("状态", "已完成");
    } else {
      icon.setBackgroundResource(2131166340);
      label.setTextColor(Color.parseColor("#FF35ADEC"));
      label.setText("标记完成");

      event.put("状态","标记完成");
    }
    // The requested state is sent even when it equals the current one.
    activity.markDone(requested);
  }
}
