/** Stand-in for GO launcher widget SDK: the base view of a GO widget, with the launcher's lifecycle callbacks (no-ops unless overridden). */
package com.gowidget.sdk.base.core.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GoWidgetView extends FrameLayout {

    public GoWidgetView(Context context) {
        super(context);
    }

    public GoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onStart(Bundle param) {
    }

    public void onRemove(int theme) {
    }

    public void onDelete(int widgetId) {
    }

    public boolean onApplyTheme(Bundle param) {
        return false;
    }

    public void onLeave(int id) {
    }

    public void onEnter(int id) {
    }
}
