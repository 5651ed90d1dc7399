/*
 * Returns the category choice to the caller with RESULT_OK and finishes. It sends the selected
 * category's title, and sends its id as labelId only when isWork is set. With nothing selected,
 * both extras are empty strings.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CategoryConfirmClickListener implements View.OnClickListener{
    final ScheduleCategoryActivity activity;
    CategoryConfirmClickListener(ScheduleCategoryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.category != null) {
            String selected = activity.category.getTitle();
            Intent intent = new Intent();
            intent.putExtra("category", selected);
            // Outside work mode labelId is sent as an empty string rather than left out, so a
            // caller reading it never gets null from this screen.
            if(activity.isWork){
                intent.putExtra("labelId",activity.category.getId());
            }else{
                intent.putExtra("labelId", "");
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("category", "");
            intent.putExtra("labelId", "");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
