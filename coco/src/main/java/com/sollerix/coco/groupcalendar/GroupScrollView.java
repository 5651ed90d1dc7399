/*
 * A ScrollView subclass that adds no behavior and only offers the constructor used for XML
 * inflation.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GroupScrollView extends ScrollView {
    
    public GroupScrollView(Context context, AttributeSet attr) {
        super(context, attr);
    }
    
}
