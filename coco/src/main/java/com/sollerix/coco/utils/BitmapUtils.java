/*
 * Saves, decodes, recolours, crops and draws bitmaps. Every save goes through saveBitmap, which
 * compresses to a file path; the cache variants build that path from the coco_cache directory and
 * a name passed through PasswordEncoder.encode. Decoding reads only the bounds first, then picks a
 * sample size that keeps the image near the screen's pixel count, and finally rotates by the EXIF
 * orientation. Further helpers copy files, cut circular thumbnails (optionally stored in the image
 * loader's disk cache), draw coloured dots and centre-crop to a target size.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.common.utils.storage.CacheDirHelper;

public class BitmapUtils {

	public static String saveToCache(Context context, Bitmap bitmap) {
		return saveToNamedCache(context, null, bitmap, 100,
				Bitmap.CompressFormat.JPEG);
	}

	/**
	 * Returns false without touching the file when the bitmap is null or recycled. Any Error or
	 * Exception while opening, compressing or closing is printed and also gives false, and an
	 * existing file at filePath is overwritten.
	 */
	public static boolean saveBitmap(Context context, String filePath,
			Bitmap bitmap, int quality, Bitmap.CompressFormat compressFormat) {
		boolean isSaved = false;
		if (bitmap != null && !bitmap.isRecycled()) {
			File file = new File(filePath);
			try {
				FileOutputStream fos = new FileOutputStream(file);
				isSaved = bitmap.compress(compressFormat, quality, fos);
				fos.close();
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
		}
		return isSaved;
	}

	public static String saveToCache(Context context, Bitmap bitmap, int quality) {
		return saveToNamedCache(context, null, bitmap, quality,
				Bitmap.CompressFormat.JPEG);
	}

	public static String saveToNamedCache(Context context, String filePath,
			Bitmap bitmap, int quality, Bitmap.CompressFormat compressFormat) {
		if (bitmap == null || bitmap.isRecycled())
			return null;
		String real = null;
		if (filePath == null) {
			// With no name given, the current millisecond time is used, so two saves in the same
			// millisecond target the same file and the later one replaces the earlier.
			filePath = "cache_" + System.currentTimeMillis();
		}
		real = CacheDirHelper.getDir(context, "coco_cache")
				+ File.separator + PasswordEncoder.encode(filePath);
		if (saveBitmap(context, real, bitmap, quality, compressFormat)) {
			return real;
		} else {
			return null;
		}
	}

	public static boolean saveJpeg(Context context, String filePath,
			Bitmap bitmap, int quality) {
		return saveBitmap(context, filePath, bitmap, quality,
				Bitmap.CompressFormat.JPEG);
	}

	/**
	 * A value of -1 means no limit for either bound. lowerBound is the smallest factor that brings
	 * width times height under maxNumOfPixels; upperBound is the largest factor that keeps both
	 * sides at or above minSideLength. When the two conflict, lowerBound wins.
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));
		if (upperBound < lowerBound)
			return lowerBound;
		if ((maxNumOfPixels == -1) && (minSideLength == -1))
			return 1;
		if (minSideLength == -1)
			return lowerBound;
		return upperBound;
	}

	public static String compressToCache(Context context, String originFilePath) {
		return compressFileToCache(context, originFilePath, 50);
	}

	/**
	 * The saved image is the sampled and rotated decode, not the original file's bytes, re-encoded
	 * as JPEG at the given quality; a failed decode returns null.
	 */
	public static String compressFileToCache(Context context,
			String originFilePath, int quality) {
		Bitmap bitmap = decodeRotatedBitmap(context, originFilePath);
		if (bitmap != null) {
			return saveToCache(context, bitmap, quality);
		} else {
			return null;
		}
	}

	/**
	 * Keeps each pixel's alpha and replaces its RGB with the colour's. Only pixels whose value is
	 * exactly 0 are skipped; other transparent pixels still get the new RGB. An immutable input is
	 * first copied (as ARGB_8888 when its config is null), so callers must use the returned
	 * bitmap.
	 */
	public static Bitmap recolorBitmap(Bitmap bitmap, int color) {
		if (bitmap == null)
			return null;
		if (!bitmap.isMutable()) {
			if (bitmap.getConfig() != null)
				bitmap = bitmap.copy(bitmap.getConfig(), true);
			else
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();

		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				int p = bitmap.getPixel(i, j);
				if (p == 0)
					continue;
				bitmap.setPixel(i, j, Color.argb(Color.alpha(p), r, g, b));
			}
		}
		return bitmap;
	}

	public static Bitmap decodeRotatedBitmap(Context context, String filePath) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first decode fills only outWidth and outHeight; no pixels are allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			// Example: a 4000x3000 photo on a 1080x1920 screen gives 12,000,000 / 2,073,600 ≈
			// 5.79. Its square root is about 2.41, which ceil makes 3, and calculateSampleSize
			// rounds that to 4.
			int maxNumOfPixels = context.getResources().getDisplayMetrics().widthPixels
					* context.getResources().getDisplayMetrics().heightPixels;
			options.inSampleSize = calculateSampleSize(options, -1,
					maxNumOfPixels);
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(filePath, options);
			int degree = readExifRotation(filePath);
			// If the file could not be decoded, bitmap is null; a non-zero rotation then throws,
			// and the catch makes the method return null either way.
			if (degree != 0) {
				Matrix m = new Matrix();
				m.postRotate(degree);
				Bitmap t = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
				// createBitmap can hand back the same object when nothing changes, so only a
				// distinct source is recycled; otherwise the returned bitmap itself would be
				// recycled.
				if (t != bitmap)
					bitmap.recycle();
				return t;
			}
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Factors up to 8 are rounded up to a power of two, for example 3 becomes 4 and 5 becomes 8.
	 * Larger factors are rounded up to a multiple of 8, for example 10 gives (10 + 7) / 8 * 8 =
	 * 16.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength,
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
	 * Returns 0 when the file cannot be opened, when the tag is absent, and for every orientation
	 * other than the three plain rotations, mirrored ones included.
	 */
	public static int readExifRotation(String filePath) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filePath);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				-1);
		int degree = 0;
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degree = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degree = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degree = 270;
			break;
		}
		return degree;
	}

	/**
	 * A slash is added to targetDir when it is missing, and an existing target file is
	 * overwritten. Any Exception or OutOfMemoryError gives false, and the finally block closes
	 * both streams, ignoring failures there.
	 */
	public static boolean copyFile(String oldPath, String targetDir,
			String fileName) {
		FileInputStream inStream = null;
		FileOutputStream fs = null;
		try {
			inStream = new FileInputStream(oldPath);
			if (!targetDir.endsWith("/")) {
				targetDir = targetDir + "/";
			}
			fs = new FileOutputStream(targetDir + fileName);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inStream.read(buffer)) != -1) {
				fs.write(buffer, 0, len);
				fs.flush();
			}
			return true;
		} catch (OutOfMemoryError e1) {
			e1.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				inStream.close();
				fs.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * The circle is drawn first and the source second with SRC_IN, so only pixels under the circle
	 * keep the image. The source's top-left min-by-min square is scaled into w x h. When outW or
	 * outH is 0, the output is that min-sized square.
	 */
	public static Bitmap makeCircleBitmap(Bitmap bmp, String filename, int outW,
			int outH) {
		if (bmp == null)
			return null;
		int min = Math.min(bmp.getWidth(), bmp.getHeight());
		int w = outW;
		int h = outH;
		if (outW == 0 || outH == 0) {
			w = min;
			h = min;
		}
		Bitmap thumb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(thumb);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		canvas.drawARGB(0, 0, 0, 0);
		// The radius comes from the width alone, so when h is less than w the circle is clipped at
		// the top and bottom.
		int radius = w / 2;
		canvas.drawCircle(radius, h / 2, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, new Rect(0, 0, min, min), new Rect(0, 0, w, h),
				paint);
		if (filename != null) {
			// The disk cache receives an immutable copy stored under filename; an IOException is
			// printed and the thumbnail is still returned.
			try {
				Bitmap saveBt = thumb.copy(Bitmap.Config.ARGB_8888, false);
				ImageLoader.getInstance().getDiskCache().save(filename, saveBt);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return thumb;
	}

	/** A filled circle of the given colour and radius on a transparent square of twice the radius. */
	public static Bitmap createDotBitmap(int color, int radius) {
		// A radius of 0 or less makes createBitmap throw, because the width and height must be
		// positive.
		Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		new Canvas(bitmap).drawCircle(radius, radius, radius, paint);
		return bitmap;
	}

	public static Bitmap createColorDot(int color, int radius) {
		return createDotBitmap(color, radius);
	}

	/*
	 * Background and share images: fitting a picture to the screen, and saving one to the cache for
	 * the share screen (its "image" extra is a local path).
	 */
	/**
	 * Scales the bitmap to cover width x height, keeping its proportions, crops the centre and
	 * turns it by degree. Returns the input when it is null or the size is not positive.
	 */
	public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int width, int height, int degree) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		// Example: a 1000x500 source and a 400x400 target give scale = max(0.4, 0.8) = 0.8. The
		// crop is then 500x500, starting at x = 250 and y = 0, and 500 * 0.8 gives a 400x400
		// result. A 90 or 270 degree turn swaps the output's sides.
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		int cropW = Math.min(bitmap.getWidth(), Math.round(width / scale));
		int cropH = Math.min(bitmap.getHeight(), Math.round(height / scale));
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		if (degree != 0) {
			matrix.postRotate(degree);
		}
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2, (bitmap.getHeight() - cropH) / 2,
				cropW, cropH, matrix, true);
	}

	/** The cache path of the saved JPEG, or null when nothing was written. */
	public static String saveToFile(Context context, Bitmap bitmap) {
		return saveToCache(context, bitmap);
	}

	/**
	 * Same result as saveToFile: a full-quality JPEG in the cache, with its path returned, or null
	 * when nothing was written.
	 */
	public static String toShareImage(Context context, Bitmap bitmap) {
		return saveToCache(context, bitmap);
	}
}
