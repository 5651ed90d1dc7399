/*
 * Shows a remote image fitted inside the view and lets the user pan it with one finger or
 * pinch-zoom it in fixed 1% steps. setBackground loads the bitmap through ImageLoader, stores it
 * in sourceBitmap and computes imageRect, the one rectangle that loading, touch handling and
 * autoAdjust all change and onDraw paints. A landscape image is also zoomed automatically, one
 * step per frame, for about 70 frames. saveCroppedImage draws a given bitmap into a screen-sized
 * JPEG and reports its path to the listener.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.AppLog;
import com.sollerix.coco.utils.BitmapUtils;

//裁剪照片
public class GroupBgCropView extends RelativeLayout {

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	//要裁剪的图片
	private Bitmap sourceBitmap;
	//透明浮层图片
	private Bitmap overlayBitmap;

	//触摸模式：0无，1移动，2缩放
	private int touchMode = 0;
	//移动
	private PointF lastTouchPoint = new PointF();
	/**
	 * Finger distance when the second finger went down; pinch direction in onTouchEvent is judged
	 * against it until the next ACTION_POINTER_DOWN.
	 */
	private float initialSpacing = 15f;

	//图片的显示范围
	private RectF imageRect = new RectF();

	private OnCropViewListener cropListener;

	boolean autoZoom = true;         //图片是否自动缩放
	boolean wideImage = true;        //图片的宽是否不大于高(为false时是横向图片)
	int animationFrames = 0;         //图片自动缩放的次数，0-70次

	/**
	 * Decoded in createOverlayBitmap and drawn centred on the overlay.
	 */
	Bitmap cropIcon = null;

	public GroupBgCropView(Context context) {
		super(context);
		init(context);
	}

	public GroupBgCropView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}

	/**
	 * Recycles and nulls both bitmaps; the null and isRecycled checks make a repeated call do
	 * nothing.
	 */
	public void recycleBitmaps() {
		if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
			overlayBitmap.recycle();
			overlayBitmap = null;
		}

		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
	}

	public void setOnCropViewListener(OnCropViewListener listener) {
		cropListener = listener;
	}

	private void init(Context context) {
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Giving the layout a background lets this ViewGroup have onDraw called, which all of the
		// view's painting depends on.
		setBackgroundColor(0xFF000000);
		removeAllViews();
		// Deferred with post so the overlay is built later on the UI thread, once the view
		// normally has a laid-out size; Bitmap.createBitmap throws for a zero width or height.
		post(new Runnable() {
			@Override
			public void run() {
				//创建遮罩图片
				overlayBitmap = createOverlayBitmap();
				//重绘
				invalidate();
			}
		});
	}

	/**
	 * Takes a URL string, as an overload rather than View.setBackground(Drawable); null or empty
	 * does nothing. The fit below uses the view's size at the moment loading completes.
	 */
	public void setBackground(String url){
		//设置背景
		if (url == null || url.equals("")) {
			return;
		}
		imageLoader = ImageLoader.getInstance();
		imageLoader.loadImage(url,
				options, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						AppLog.log("====CropView.onLoadingStarted()");
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						AppLog.log("====CropView.onLoadingFailed():failReason=" + failReason
								+ "==imageUri=" + imageUri);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						AppLog.log("====CropView.onLoadingComplete():imageUri="
								+ imageUri);

						// Frees the previous image before replacing it, so reloading does not keep
						// two bitmaps alive.
						if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
							sourceBitmap.recycle();
							sourceBitmap = null;
						}

						// A private copy, so recycling it never touches the bitmap kept in the
						// loader's memory cache.
						sourceBitmap = loadedImage.copy(Bitmap.Config.ARGB_8888, false);
						//计算图片的显示范围
						int bw, bh, x, y;

						int viewWidth = getWidth();
						int viewHeight = getHeight();
						int imageWidth = sourceBitmap.getWidth();
						int imageHeight = sourceBitmap.getHeight();

						//根据比例计算图片的尺寸
						if (imageWidth * 1.0f / imageHeight >= viewWidth * 1.0f / viewHeight) {
							bw = viewWidth;
							bh = (int) (viewWidth * imageHeight*1.0f / imageWidth);
							x = 0;
							y = (viewHeight - bh) /2;
						} else {
							bw = (int)(viewHeight * imageWidth*1.0f / imageHeight);
							bh = viewHeight;
							x = (viewWidth - bw) / 2;
							y = 0;
						}

						imageRect.set(0, 0, bw, bh);
						imageRect.offset(x, y);

						// Only an image strictly wider than tall counts as landscape and triggers
						// autoAdjust's zoom; a square image does not.
						if (imageWidth > imageHeight) {
							wideImage = false;
						} else {
							wideImage = true;
						}

						//根据内容大小，刷新显示
						invalidate();
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						AppLog.log("====CropView.onLoadingCancelled():imageUri="
								+ imageUri);
					}
				});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//绘制背景
		drawImage(canvas);
		//自动缩放
		autoAdjust();

		super.onDraw(canvas);
	}

	/**
	 * Paints black, then stretches the whole source bitmap into imageRect, so panning and zooming
	 * only ever change imageRect.
	 */
	private void drawImage(Canvas canvas) {

		//绘制背景色
		canvas.drawColor(0xFF000000);

		//绘制背景图片
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			Rect srcRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
			canvas.drawBitmap(sourceBitmap, srcRect, imageRect, new Paint());
		}


	}

	/**
	 * Grows imageRect by 1% about its centre and calls invalidate, so onDraw runs again and
	 * repeats the step. Scaling the edges multiplies about the origin, which also moves the
	 * centre; the offset moves it back. Example: left 0, right 100 becomes 0..101 with centre
	 * 50.5, then shifts by -0.5 to -0.5..100.5.
	 */
	private void autoAdjust() {
		if (autoZoom && !wideImage) {
			//图片为横向时，逐步放大图片
			PointF p1 = new PointF();
			p1.set(imageRect.centerX(), imageRect.centerY());

			//放大图片
			float scale = 1.01f;
			imageRect.left *= scale;
			imageRect.top *= scale;
			imageRect.right *= scale;
			imageRect.bottom *= scale;

			PointF p2 = new PointF();
			p2.set(imageRect.centerX(), imageRect.centerY());

			//保持始终以原图片中心点为中心
			imageRect.offset(-(p2.x - p1.x), -(p2.y - p1.y));
			// Cancels any pan or pinch in progress while the animation runs.
			touchMode = 0;
			invalidate();
			animationFrames++;
		}

		// Stops once the counter passes 70, after 71 steps, roughly doubling the size (1.01^71 ≈
		// 2.03). autoZoom is never set true again, so this runs at most once per view.
		if (animationFrames > 70) {
			autoZoom = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking strips the pointer index so multi-touch actions match the cases below. Returning
		// true consumes every event, so this view keeps receiving the rest of each gesture.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

			//当第一个手指按下屏幕时触发。
			case MotionEvent.ACTION_DOWN:
				touchMode = 1;
				lastTouchPoint.set(event.getX(), event.getY());
				break;
			//最后一个手指抬起触发
			case MotionEvent.ACTION_UP:
				//另一个手指抬起触发
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends both modes; a finger still down does nothing until a new
				// ACTION_DOWN.
				touchMode = 0;
				break;

			//当已触摸屏的手指再次按下屏幕时触发
			case MotionEvent.ACTION_POINTER_DOWN:
				initialSpacing = calculateSpacing(event);
				// At 20 px or less the mode stays as it was, so a one-finger pan continues.
				if (initialSpacing > 20f) {
					//两点落点距离大于20，认为是放大/缩小事件
					touchMode = 2;
				}
				break;
			//在相同的按键状态下,发生变化时触发,(手指移动)
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					// Deltas are truncated to whole pixels, while lastTouchPoint is reset to the
					// exact point each time.
					int dx = (int) (event.getX() - lastTouchPoint.x);
					int dy = (int) (event.getY() - lastTouchPoint.y);

					//平移图片
					imageRect.offset(dx, dy);

					//更新上次touch点
					lastTouchPoint.set(event.getX(), event.getY());

					//重绘
					invalidate();
				} else if (touchMode == 2) {
					PointF p1 = new PointF();
					p1.set(imageRect.centerX(), imageRect.centerY());

					//以RectF中心点为中心，放大或缩小图片
					float currentSpacing = calculateSpacing(event);
					// Only the direction is used: any ratio above 1 becomes a fixed 1.01 step,
					// below 1 a 0.99 step, and exactly 1 leaves the rect unchanged. Example:
					// 150/100 = 1.5 gives 1.01. Each MOVE event applies one step.
					float scale = currentSpacing / initialSpacing;
					if (scale > 1.0f) {
						scale = 1.01f;
					} else if(scale < 1.0f) {
						scale = 0.99f;
					}
					imageRect.left *= scale;
					imageRect.top *= scale;
					imageRect.right *= scale;
					imageRect.bottom *= scale;

					PointF p2 = new PointF();
					p2.set(imageRect.centerX(), imageRect.centerY());

					//保持始终以原图片中心点为中心
					imageRect.offset(-(p2.x - p1.x), -(p2.y - p1.y));
					//重绘
					invalidate();
				}
				break;
		}
		return true;
	}

	//获取两个手指的距离
	private float calculateSpacing(MotionEvent event) {
		// Reads pointers 0 and 1, so it must only run with at least two fingers down. Example:
		// (0,0) and (30,40) give 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	//创建透明浮层图片
	private Bitmap createOverlayBitmap() {

		int w = getWidth();
		int h = getHeight();

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Fills the whole bitmap with black at alpha 0x80, about half opacity.
		canvas.drawARGB(0x80, 0, 0, 0);

		cropIcon = BitmapFactory.decodeResource(getResources(), R.drawable.crop_icon);
		// save/restore keeps the centring translate from affecting anything drawn afterwards.
		canvas.save();
		canvas.translate((getWidth() - cropIcon.getWidth()) / 2, (getHeight() -cropIcon.getHeight()) / 2);

		Rect src = new Rect(0, 0, getWidth(), getHeight());
		Rect dst = new Rect(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(cropIcon, src, dst, null);
		canvas.restore();

		return bitmap;
	}

	/**
	 * The parameter shadows the overlayBitmap field, and only the argument is drawn, though
	 * sourceBitmap must still be loaded. The output size is CocoApp.width x CocoApp.height.
	 */
	public void saveCroppedImage(Bitmap overlayBitmap) {
		if (sourceBitmap == null || sourceBitmap.isRecycled()
				|| overlayBitmap == null) {
			return;
		}

		//生成bitmap
		int width = CocoApp.width;
		int height = CocoApp.height;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawColor(0xFF000000);

		Rect srcRect = new Rect(0, 0, width, height);
		Rect dstRect = new Rect(0, 0, width, height);
		canvas.drawBitmap(overlayBitmap, srcRect, dstRect, new Paint());

		// The timestamp makes each save a new file.
		String filePath = Environment.getExternalStorageDirectory().getPath() + "/coco/logo_"
				+ System.currentTimeMillis() + ".jpg";
		// Nothing is written without a listener; onCropSaved fires only when
		// BitmapUtils.saveBitmap reports success, at quality 80.
		if (cropListener != null) {
			if(BitmapUtils.saveBitmap(getContext(), filePath, bitmap, 80, Bitmap.CompressFormat.JPEG)){
				cropListener.onCropSaved(filePath);
			}
		}
		// The temporary bitmap is recycled on every path after it is created, including when
		// saving fails.
		bitmap.recycle();
	}

	/**
	 * Receives the path of the JPEG just written.
	 */
	public interface OnCropViewListener {
		public void onCropSaved(String filePath);
	}

}
