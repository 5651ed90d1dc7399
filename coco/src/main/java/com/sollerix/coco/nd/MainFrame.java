/*
 * Forwards each size change to an optional public listener, after the superclass has handled it.
 * Nothing is sent while sizeListener is null, and because the field is public a caller can swap
 * the listener or clear it at any time.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MainFrame extends RelativeLayout{
	public SizeChangeListener sizeListener;

	public MainFrame(Context context) {
		super(context);
	}

	public MainFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	super.onSizeChanged(w, h, oldw, oldh);
	// A null check is needed because no listener is required; a size change before one is assigned
	// is simply not passed on.
	if(sizeListener!=null)
		sizeListener.onSizeChanged(w, h, oldw, oldh);
	}
	public interface SizeChangeListener {
		void onSizeChanged(int width,int height,int oldwidth,int oldheight);
	}
}
