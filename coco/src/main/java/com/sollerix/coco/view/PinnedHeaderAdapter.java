package com.sollerix.coco.view;

import android.view.View;

/**
 * The adapter of a MyExpandableListView: says how the pinned group header stands for the first
 * visible row (0 hidden, 1 pinned at the top, 2 pushed up by the next group) and fills the header
 * view for that group, with alpha 0-255.
 */
public interface PinnedHeaderAdapter {
    int getHeaderState(int groupPosition, int childPosition);

    void configureHeader(View header, int groupPosition, int childPosition, int alpha);
}
