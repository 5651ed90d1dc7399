/*
 * Base RecyclerView holder for items that animate their own addition and removal. Subclasses
 * supply both animations and report progress through the given listener, while the start and end
 * hooks default to no-ops.
 */
package com.sollerix.coco.view.recycleview;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {
    protected AnimateViewHolder(View itemView) {
        super(itemView);
    }
    public void onAnimationStart() {}

    public void onAnimationEnd() {}

    public abstract void animateAdd(ViewPropertyAnimatorListener listener);

    public abstract void animateRemove(ViewPropertyAnimatorListener listener);
}
