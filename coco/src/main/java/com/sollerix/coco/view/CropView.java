/*
 * Shows a picture on a black view; the user drags it with one finger or scales it with two. The
 * part under a fixed centred square is saved as a 480 by 480 JPEG. The image loads asynchronously
 * into sourceBitmap and is drawn stretched into cropRect, which touch events move and scale.
 * saveCrop maps the square back into source pixels and reports the saved path through
 * CropListener.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.utils.BitmapUtils;

import app.common.utils.storage.CacheDirHelper;

import java.io.File;

public class CropView extends RelativeLayout {
    private CropListener listener;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * Middle of the crop square in view pixels; cropSize is half its side, so the exported region
     * is center plus or minus cropSize.
     */
    Point center = new Point();
    int cropSize;

    float density;
    /**
     * 0 is idle, 1 a one-finger drag, 2 pinch scaling.
     */
    private int touchMode = 0;
    private PointF lastTouch = new PointF();
    /**
     * Where sourceBitmap is drawn in view coordinates; its width over the bitmap width is the
     * display scale used by saveCrop.
     */
    RectF cropRect = new RectF();

    Bitmap maskBitmap = null;

    Bitmap sourceBitmap;
    Bitmap croppedBitmap;

    private float initialSpacing;

    public CropView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public CropView(Context context){
        super(context);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas){
        drawCrop(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                lastTouch.set(event.getX(),event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                initialSpacing = spacing(event);
                // Fingers 20 px apart or closer never enter scaling, so the gesture stays in drag
                // mode.
                if (initialSpacing > 20f) {
                    touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(touchMode == 1){  //拖动图片
                    int dx = (int)(event.getX() - lastTouch.x);
                    int dy = (int)(event.getY() - lastTouch.y);
                    cropRect.offset(dx,dy);
                    lastTouch.set(event.getX(),event.getY());
                    invalidate();
                }
                else if (this.touchMode == 2) {   //缩放
                    PointF oldPoint = new PointF();
                    oldPoint.set(cropRect.centerX(), cropRect.centerY());
                    float newDist = spacing(event);
                    float scale = (float) (newDist / initialSpacing);
                    // Only the pinch direction matters: each move grows or shrinks the image by 1
                    // percent. Example: start spacing 100 and current spacing 150 give 1.5,
                    // clamped to 1.01, so a 500 px wide rect becomes 505 px. Because
                    // initialSpacing stays fixed, zoom repeats on every move while the fingers
                    // stay spread.
                    if (scale > 1)
                        scale = (float) 1.01;
                    else if (scale < 1)
                        scale = (float) 0.99;
                    // Scaling every edge about the view origin moves the centre too, so the offset
                    // below shifts it back and the image zooms around its own centre.
                    cropRect.left *= scale;
                    cropRect.top *= scale;
                    cropRect.right *= scale;
                    cropRect.bottom *= scale;
                    PointF newPoint = new PointF();
                    newPoint.set(cropRect.centerX(), cropRect.centerY());
                    cropRect.offset(-(newPoint.x - oldPoint.x), -(newPoint.y - oldPoint.y));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
        }
        return true;
    }

    public void setBackground(String imgPath) {
        if (imgPath != null && !imgPath.equals("")) {
            imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(imgPath, displayOptions, new CropImageLoadListener(this));
        }
    }

    public void setOnCropViewListener(CropListener l){
        listener = l;
    }

    /**
    * 返回绘制一个以屏幕中心轮廓图
    */
    final Bitmap createMask(){
       // Needs a laid-out view: a zero width or height makes createBitmap throw.
       Bitmap bm = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
       Canvas canvas = new Canvas(bm);
       canvas.drawARGB(128,0,0,0);
       //轮廓图
       maskBitmap = BitmapFactory.decodeResource(getResources(), 2131165533);
       canvas.save();
       canvas.translate((getWidth()-maskBitmap.getWidth()) / 2, (getHeight()-maskBitmap.getHeight()) / 2);
       Rect rt = new Rect(0,0,getWidth(),getHeight());
       Rect dstRect = new Rect(0,0,getWidth(),getHeight());
       canvas.drawBitmap(maskBitmap, rt, dstRect , null);
       canvas.restore();
       return  bm;
    }

    /**
     * Both bitmaps are nulled after recycling; drawCrop and saveCrop skip a missing or recycled
     * source, so the view then shows only black.
     */
    public void recycleBitmaps(){
          if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
              croppedBitmap.recycle();
              croppedBitmap = null;
          }
          if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
              sourceBitmap.recycle();
              sourceBitmap = null;
          }
    }

    private void init(Context context){
        density = context.getResources().getDisplayMetrics().density;
        DisplayImageOptions.Builder dob = new DisplayImageOptions.Builder();
        dob.resetViewBeforeLoading(false);
        dob.cacheInMemory(true);
        dob.cacheOnDisk(true);
        displayOptions = dob.build();

        setBackgroundColor(Color.BLACK);
        removeAllViews();
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(2131165533);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        addView(imageView);
        // Posting makes the task run on a later pass of the UI thread, after this constructor has
        // returned.
        post(new CropViewLayoutTask(this));
    }

    private void drawCrop(Canvas canvas){
        canvas.drawColor(Color.BLACK);
        if(sourceBitmap != null && !sourceBitmap.isRecycled()){
           Rect rt = new Rect(0,0,sourceBitmap.getWidth(),sourceBitmap.getHeight());
           // The whole bitmap is stretched into cropRect, so its size sets the zoom and its
           // position the pan.
           canvas.drawBitmap(sourceBitmap, rt, cropRect, new Paint());
        }
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 保存裁剪后的图片
     */
    public void saveCrop()
    {
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            //创建480*480的内存
            Bitmap dest = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dest);
            canvas.drawColor(Color.BLACK);
            // Displayed pixels per source pixel. Example: a 1000 px wide bitmap shown 500 px wide
            // gives 0.5, so a point 100 px right of cropRect.left maps to source x 200.
            float scale = 1f * cropRect.width() / sourceBitmap.getWidth();

            //计算源文件的裁剪框位置
            RectF releRc = new RectF(center.x-cropSize,center.y-cropSize, center.x+cropSize,center.y+cropSize);
            releRc.offset(-cropRect.left, -cropRect.top);
            int L = (int)(releRc.left / scale);
            int R = (int)(releRc.right / scale);
            int T = (int)(releRc.top /  scale);
            int B = (int)(releRc.bottom / scale);
            Rect rt = new Rect(L,T,R,B);
            Rect dstRect = new Rect(0, 0, 480, 480);
            canvas.drawBitmap(sourceBitmap, rt, dstRect, new Paint());

            // Without a cache directory nothing is written and the listener is not called.
            File file = CacheDirHelper.getDir(getContext(), "coco_cache");
            if (file == null || !file.exists()) {
                dest.recycle();
                return;
            }

            // Every save writes the same path, so a listener that needs the image must use it
            // before the next save.
            String imgPath = file.getPath() + "/crop_temp";
            // With no listener set, the image is neither written nor reported.
            if (listener != null) {
                if (BitmapUtils.saveJpeg(getContext(), imgPath, dest, 80)) {
                    listener.onCropped(imgPath);
                }
            }
            dest.recycle();
        }
    }


   public interface CropListener{
        public void onCropped(String path);
   }

}
