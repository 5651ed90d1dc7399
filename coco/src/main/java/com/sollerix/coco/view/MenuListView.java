/*
 * List view that paints soft shadow bitmaps over its own top and bottom edges after drawing its
 * children. Both bitmaps are decoded once in the three-argument constructor, to which the
 * two-argument one delegates. dispatchDraw stretches each bitmap over a 200 px strip when its flag
 * is set.
 */
package com.sollerix.coco.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nineoldandroids.view.ViewHelper;
import com.sollerix.coco.R;

public class MenuListView extends TouchListView {
	private boolean showTopShadow;
	private boolean showBottomShadow;
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private Paint shadowPaint = new Paint();
	private Bitmap topShadowBitmap, bottomShadowBitmap;
	
	
	
	public MenuListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	@SuppressLint("NewApi")
	public MenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		shadowPaint.setAntiAlias(true);
		shadowPaint.setFilterBitmap(true);
		// MULTIPLY blending darkens the rows under the shadow instead of covering them.
		shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		
		topShadowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v3_list_view_top_shadow);
		bottomShadowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v3_list_view_bottom_shadow);
		
		ViewHelper.setAlpha(this, 0.99f);
	}

	/**
	 * Runs after super.dispatchDraw so the shadows land on top of the rows. Each bitmap is scaled
	 * to the full width and a 200 px height, and the bottom one ends at the view's bottom edge.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if(showTopShadow){
			srcRect.set(0, 0, topShadowBitmap.getWidth(), topShadowBitmap.getHeight());
			dstRect.set(0, 0, getWidth(), 200);
			canvas.drawBitmap(topShadowBitmap, srcRect, dstRect, shadowPaint);
		}
		if(showBottomShadow){
			srcRect.set(0, 0, bottomShadowBitmap.getWidth(), bottomShadowBitmap.getHeight());
			dstRect.set(0, getHeight()-200, getWidth(), getHeight());
			canvas.drawBitmap(bottomShadowBitmap, srcRect, dstRect, shadowPaint);
		}
	}
	
}
