/*
 * Lets the user frame an image as a background and returns a captured copy of it. The image path
 * arrives in the "path" extra; the image is decoded downsampled to about the screen's pixel count,
 * rotated per EXIF, scaled to cover the screen, and shown in a ZoomImageView added to the
 * container. Save captures the container's drawing cache as a JPEG under a random UUID-based name,
 * then returns "bgu" and "path" with RESULT_OK. Cancel, a failed decode or leaving by other means
 * ends with RESULT_CANCELED, which onCreate sets as the default. After the image is upscaled, the
 * next window focus gain asks the zoom view to reset its zoom once.
 */
package com.sollerix.coco.nd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.utils.FileUtils;
import com.sollerix.coco.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class BGEditor extends BaseActivity {

    /**
     * The external storage root is read once when the class loads; saveBitmap builds its cache
     * path from it.
     */
    private static final String storageDir = Environment
            .getExternalStorageDirectory().getPath();

    private ZoomImageView backgroundView;
    private Button saveButton;
    private Button cancelButton;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * Holds the cover scale of the last shown bitmap until onWindowFocusChanged consumes it; 0
     * means nothing is pending.
     */
    private float scaleRatio = 0;
    private boolean scaling = false;

    private String imagePath;

    private void loadImagePath() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("path");
    }

    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setResult(RESULT_CANCELED);
            finishWithFade();
        }
    };

    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Drawing cache was enabled on this container in initViews, so the bitmap is what the
            // container currently draws.
            View container = findViewById(R.id.container);
            container.buildDrawingCache();
            Bitmap bitmap = container.getDrawingCache();
            // The raw UUID string goes back as "bgu", while its StringUtils.toFileName form names
            // the file.
            UUID boundbu = UUID.randomUUID();
            String bu = boundbu.toString();
            String fileName = StringUtils.toFileName(bu);
            // If writing fails, saveBitmap returns null and that null is what goes back in "path".
            String path = saveBitmap(fileName, bitmap);

            Intent intent = new Intent();
            intent.putExtra("bgu", bu);
            intent.putExtra("path", path);
            setResult(Activity.RESULT_OK, intent);
            finishWithFade();
        }
    };

    private void initViews() {
        saveButton = (Button) findViewById(R.id.save);
        cancelButton = (Button) findViewById(R.id.cancel);

        cancelButton.setOnClickListener(cancelListener);
        saveButton.setOnClickListener(saveListener);

        backgroundView = new ZoomImageView(this);
        backgroundView.setmActivity(this);
        // Usable height excludes the status bar, the same area showScaledBitmap scales the image
        // to cover.
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int screenHeight = DisplayUtils.getScreenHeight(this)
                - DisplayUtils.getStatusBarHeight(this);
        backgroundView.setScreen_H(screenHeight);
        backgroundView.setScreen_W(screenWidth);


        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Without a path no bitmap is set, and the container still receives the empty zoom view.
        if (imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight, so the sample size can be
            // chosen before any pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // A minSideLength of -1 turns off the side limit, and the pixel budget is the screen
            // area. Example: a 4000x3000 image on a 1080x1920 screen gives ceil(sqrt(12,000,000 /
            // 2,073,600)) = 3, which rounds up to 4, so the image decodes at 1000x750.
            options.inSampleSize = calculateInSampleSize(options, -1,
                    getResources().getDisplayMetrics().widthPixels
                            * getResources().getDisplayMetrics().heightPixels);
            options.inJustDecodeBounds = false;
            Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
            // A decode that yields no bitmap shows a toast and closes, leaving the RESULT_CANCELED
            // set in onCreate.
            if (bm == null) {
                Toast.makeText(this, "加载图片失败!", Toast.LENGTH_SHORT).show();
                finishWithFade();
                return;
            }


            // 旋转
            int rotation = readRotation(imagePath);
            // EXIF rotation is applied to the pixels themselves so the image appears upright; a
            // rotation of 0 keeps the decoded bitmap as it is.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                        bm.getHeight(), matrix, true);
            }

            showScaledBitmap(bm);
        }
        LinearLayout container = (LinearLayout)findViewById(R.id.container);
        container.setDrawingCacheEnabled(true);
        container.setDrawingCacheQuality(LinearLayout.DRAWING_CACHE_QUALITY_HIGH);
        container.setWillNotDraw(false);
        container.addView(backgroundView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        gestureDetector = new GestureDetector(this, new GestureListener());
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_editor);
        // Setting the canceled result first means any exit other than Save reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        // initViews reads imagePath, so the path must be loaded first.
        loadImagePath();

        initViews();
    }

    /**
     * Ensures the cache directory exists and writes the bitmap as a JPEG at quality 80 to
     * <storage>/coco/cache/<fileName>. It returns the absolute path on success, or null after
     * printing the stack trace if opening or writing the file throws.
     */
    private String saveBitmap(String fileName, Bitmap bitmap) {
        FileUtils.ensureCacheDir();

        File file = new File(storageDir + "/coco/cache/" + fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showScaledBitmap(Bitmap bitmap) {
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();
        int screenHeight = DisplayUtils.getScreenHeight(BGEditor.this)
                - DisplayUtils.getStatusBarHeight(BGEditor.this);
        int screenWidth = DisplayUtils.getScreenWidth(BGEditor.this);

        // Taking the larger of the two ratios makes the image cover both screen dimensions, with
        // the excess overflowing in one direction. Example: on a 1080x1800 area a 1000x750 image
        // gets max(2.4, 1.08) = 2.4 and becomes 2400x1800.
        float scale = Math.max(screenHeight * 1.0f / imageHeight, screenWidth * 1.0f / imageWidth);
        imageHeight = (int) (imageHeight * scale);
        imageWidth = (int) (imageWidth * scale);
        // These clamps keep float truncation from leaving a dimension a pixel short of the screen.
        imageHeight = imageHeight < screenHeight ? screenHeight : imageHeight;
        imageWidth = imageWidth < screenWidth ? screenWidth : imageWidth;

        // The same cover ratio is recorded for onWindowFocusChanged; a value above 1 means the
        // bitmap was enlarged.
        scaleRatio = Math.max(screenWidth * 1.0f / bitmap.getWidth(), screenHeight * 1.0f / bitmap.getHeight());
        bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight,
                false);
        backgroundView.setImageBitmap(bitmap);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs at most once per shown image, because scaleRatio is cleared whether or not a
        // reset was posted. Only an enlarged image triggers resetZoom, posted 10 ms later.
        if (hasFocus && scaleRatio != 0) {
            if (scaleRatio > 1)
            {
                final float scaleRate = scaleRatio;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundView.resetZoom();
                    }
                }, 10);
            }
            scaleRatio = 0;
        }

    }

    /**
     * initialSize is the smallest factor that keeps w*h/factor² within maxNumOfPixels, and
     * lowerBound is the largest factor that keeps both sides at least minSideLength, or 128 when
     * unset. The pixel factor wins when it is larger. Otherwise the result is 1 when both limits
     * are unset, lowerBound when a side limit is set, and initialSize in any other case.
     */
    private static int computeSampleCore(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int initialSize = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));

        int lowerBound = (minSideLength == -1) ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (lowerBound < initialSize) {
            return initialSize;
        }

        if (maxNumOfPixels == -1 && minSideLength == -1) {
            initialSize = 1;
        } else if (minSideLength != -1) {
            initialSize = lowerBound;
        }
        return initialSize;
    }

    /**
     * The core factor is rounded up to a power of two when it is at most 8, otherwise up to a
     * multiple of 8. For example, 3 becomes 4, 8 stays 8 and 10 becomes 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleCore(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees. A missing tag, any other orientation
     * value or a file whose EXIF can't be read gives 0.
     */
    private int readRotation(String file) {
        int rotation = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(file);
            if (exifInterface == null) {
                return rotation;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return rotation;
        }
        int value = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, -1);
        if (value != -1) {
            switch (value) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        }
        return rotation;
    }

    /**
     * The transition is overridden so the activity fades out instead of using the default exit
     * animation.
     */
    private void finishWithFade() {
        overridePendingTransition(0, android.R.anim.fade_out);
        finish();
    }

    /**
     * Scroll and fling defer to the default handling; onDown returns false.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        public long lastTime = -1;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDown(MotionEvent arg0) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }

    /**
     * onScaleBegin resets scaleStart to 1 and marks scaling in the activity before deferring to
     * the default.
     */
    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private float scaleStart;

        @Override
        public boolean onScale(ScaleGestureDetector arg0) {

            return super.onScale(arg0);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector arg0) {
            scaleStart = 1.0f;
            scaling = true;
            return super.onScaleBegin(arg0);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector arg0) {

            super.onScaleEnd(arg0);
        }
    }

}
