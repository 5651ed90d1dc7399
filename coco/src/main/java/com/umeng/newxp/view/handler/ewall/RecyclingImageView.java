package com.umeng.newxp.view.handler.ewall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.newxp.view.handler.ewall.utils.RecyclableDrawable;

/**
 * A simple subclass of {@link ImageView} that recycles its drawable when detached from window.
 */
public class RecyclingImageView extends ImageView {

    /**
     * When true, the height is made to equal the width, giving square images.
     */
    boolean autoFitHeight = false;

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoFitHeight(boolean autoFitHeight) {
        this.autoFitHeight = autoFitHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null);

        // The drawable is cleared first so its displayed count drops before the view leaves the
        // window.
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);

        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
                 * Resize height to match the measured width.
                 */
        if (autoFitHeight) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Changes the layout params after measuring, so the new height applies only on the
            // next layout pass.
            layoutParams.height = MeasureSpec.getSize(widthMeasureSpec);
        }
    }

    /**
     * Tells a recyclable drawable, or each layer of a LayerDrawable, whether it is displayed.
     */
    private static void notifyDrawable(Drawable drawable, final boolean rotate) {
        // Other drawable types are ignored; layers nest, so recursion reaches every level.
        if (drawable instanceof RecyclableDrawable) {
            // The drawable is recyclable, so notify it
            ((RecyclableDrawable) drawable).setDisplayed(rotate);
        } else if (drawable instanceof LayerDrawable) {
            // The drawable is a LayerDrawable, so recurse on each layer
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), rotate);
            }
        }
    }
}
