/*
 * Produces blurred background bitmaps by running a native blur over a mutable copy of an image.
 * The loaders check the ImageLoader disk cache for a blurred copy stored under the image URI plus
 * "_blurred" and for the original, blurring and caching the original when needed. Results go to a
 * BlurCallback after both bitmaps are scaled to the screen; code 0 accompanies successful or
 * default results and code 1 a failed decode or blur. When no usable cache entry exists, the work
 * is handed to an asynchronous task. If the native library fails to load, every blur returns null
 * and callers fall back to unblurred images.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.funambol.util.o;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class Blur {
	/**
	 * Blurs bmp in place with the given radius; if the library failed to load, the call throws
	 * UnsatisfiedLinkError, which blurBitmap catches and turns into a null result.
	 */
	private static native void nativeFasterBlur(Bitmap bmp, int radius);
	
	static{
		// The library is tried by name first, then by an absolute app-private path; if both loads
		// fail, the errors are swallowed so class loading still succeeds.
		try{
			System.loadLibrary("blur");
		}catch(UnsatisfiedLinkError e){
			o.a("blur", "load blur library(System.loadLibrary) failed");
			try{
				System.load("/data/data/com.sollerix.coco/lib/libblur.so");
				o.a("blur", "load blur library(System.load) failed");
			}catch(UnsatisfiedLinkError e1){
			}
		}
	}
	
	// ///////////////////////////////////// blug算法库实现 //////////////////////////////////////
	
	/**
	 * 对图片进行模糊处理 (模糊半径：70)，失败时返回原图
	 */
	public static Bitmap blurOrOriginal(Context ctx, Bitmap bmp) {
		// blurBitmap returns null when the native blur is unavailable, so the unblurred input is
		// returned instead and a non-null bitmap is never replaced by null.
		Bitmap blurred = blurBitmap(ctx, bmp, 70);
		if (blurred != null)
			return blurred;
		return bmp;
	}
	
	/**
	 * Null passes through unchanged, which lets callers scale results that may be missing without
	 * a separate check; otherwise BitmapUtils.scaleBitmap is called with a final argument of 0.
	 */
	static Bitmap scaleToScreen(Context ctx, Bitmap bmp, int screenWidth, int screenHeight) {
		if (bmp != null) {
			bmp = BitmapUtils.scaleBitmap(ctx, bmp, screenWidth, screenHeight, 0);
		}
	
		return bmp;
	}
	
	/**
	 * 读取内置默认背景图并缩放到屏幕尺寸
	 */
	public static Bitmap loadDefaultBlurred(Context ctx, boolean isRealIntent) {
		// Screen size is the target for scaleToScreen below; isRealIntent only chooses which
		// bundled drawable is scaled, and neither image is blurred here.
		int screenWidth = ScreenUtils.getScreenWidth(ctx);
		int screenHeight = ScreenUtils.getScreenHeight(ctx);
		Bitmap result = null;
		// Any Exception or OutOfMemoryError while loading or scaling is swallowed, so the method
		// returns null on failure.
		try {
			if (!isRealIntent) {
				result = scaleToScreen(ctx, ((BitmapDrawable) ctx.getResources().getDrawable(
						R.drawable.default_calendar)).getBitmap(), screenWidth, screenHeight);
			} else {
				result = scaleToScreen(ctx,((BitmapDrawable) ctx.getResources().getDrawable(
						R.drawable.moment_demo_3)).getBitmap(), screenWidth, screenHeight);
			}
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
		return result;
	}
	
	/**
	 * 从缓存中获取图片并执行模糊效果 (模糊半径：70)
	 */
	public static void loadBlurred(Context ctx, String imageUri, BlurCallback callback) {
		Bitmap oriBmp = null, blurredBmp = null;
		int screenWidth = ScreenUtils.getScreenWidth(ctx);
		int screenHeight = ScreenUtils.getScreenHeight(ctx);
	
		ImageLoader imageLoader = ImageLoader.getInstance();
		DiskCache cache = imageLoader.getDiskCache();
		// The blurred copy's cache key is the original key plus a suffix, e.g. "a.jpg" becomes
		// "a.jpg_blurred", so both entries for one image can be found from the URI alone.
		String blurredUri = imageUri + "_blurred";
	
		// 首先尝试在缓存里查找是否存在模糊图片
		File blurCacheFile = cache.get(blurredUri);
		// Step one looks for a cached blurred file; a file that exists but decodes to null is
		// removed so later calls do not retry it.
		if (blurCacheFile != null && blurCacheFile.exists()) {
			try {
				blurredBmp = BitmapFactory.decodeFile(blurCacheFile.getPath());
				if (blurredBmp != null) {
					if (callback != null) {
						// The original is never decoded on this path, so oriBmp is still null here
						// and the callback receives null for it along with code 0.
						oriBmp = scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
						blurredBmp = scaleToScreen(ctx, blurredBmp, screenWidth, screenHeight);
						callback.onBlurLoaded(oriBmp, blurredBmp, 0);
					}
					return;
				} else {
					cache.remove(blurredUri);
				}
			} catch (OutOfMemoryError e) {
				o.a("blur", "decode blurred image failed");
				if (callback != null) {
					oriBmp = scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
					blurredBmp = scaleToScreen(ctx, blurredBmp, screenWidth, screenHeight);
					callback.onBlurLoaded(oriBmp, blurredBmp, 1);
				}
				return;
			}
		}
	
		// 其次从缓存中获取原始图片
		File oriCacheFile = cache.get(imageUri);
		// Step two decodes the cached original; an undecodable entry is removed and control falls
		// through to the asynchronous load.
		if (oriCacheFile != null && oriCacheFile.exists()) {
			try {
				oriBmp = BitmapFactory.decodeFile(oriCacheFile.getPath());
				if (oriBmp == null) {
					cache.remove(imageUri);
				} else {
					// 源图片读取成功则直接应用blug
					boolean blurFailed = false;
					blurredBmp = blurBitmap(ctx, oriBmp, 70);
					// A failed blur is reported as code 1 with a null blurred bitmap; only a
					// successful blur is written to the cache under blurredUri.
					if (blurredBmp == null) {
						blurFailed = true;
					} else {
						// 将模糊结果缓存到文件
						saveToCache(cache, blurredUri, blurredBmp);
					}
					if (callback != null) {
						int result = blurFailed ? 1 : 0;
						oriBmp = scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
						blurredBmp = scaleToScreen(ctx, blurredBmp, screenWidth, screenHeight);
						callback.onBlurLoaded(oriBmp, blurredBmp, result);
					}
					return;
				}
			} catch (OutOfMemoryError e) {
				o.a("blur", "decode ori image failed");
				if (callback != null) {
					oriBmp = scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
					blurredBmp = scaleToScreen(ctx, blurredBmp, screenWidth, screenHeight);
					callback.onBlurLoaded(oriBmp, blurredBmp, 1);
				}
				return;
			}
		}
	
		// 最后交给异步任务加载图片
		BlurLoadTask loadTask = new BlurLoadTask(callback, ctx, screenWidth, screenHeight, imageLoader,
				imageUri, cache, blurredUri);
		// Step three runs only when neither cache entry produced a bitmap; the task receives the
		// same cache and both keys.
		loadTask.execute(new String[0]);
	}
	
	/**
	 * Null or recycled bitmaps are skipped. Otherwise the bitmap is encoded to JPEG at quality 100
	 * in memory and saved under cacheName. An IOException is swallowed, so a failed save only
	 * means a later call finds no cached copy.
	 */
	static void saveToCache(DiskCache cache, String cacheName, Bitmap bmp) {
		if (bmp == null || bmp.isRecycled())
			return;
	
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			cache.save(cacheName, new ByteArrayInputStream(baos.toByteArray()), null);
			baos.close();
		} catch (IOException e) {
		}
	}

	/**
	 * 给图片应用模糊，模糊失败时返回null
	 */
	public static Bitmap blurBitmap(Context ctx, Bitmap bmp, int level) {
		// Bitmap.copy with true gives a mutable ARGB_8888 copy, so the native routine can write
		// pixels without changing the caller's bitmap; a level below 1 returns null without
		// blurring.
		Bitmap out = bmp.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap result = null;
		// 如果本地有blur库则进行模糊，否则返回null
		if (level >= 1) {
			try {
				nativeFasterBlur(out, level);
				result = out;
			} catch (UnsatisfiedLinkError e) {
			}
		}
		return result;
	}

	/**
	 * 从缓存中获取图片并执行模糊效果 (模糊半径：70)，图片地址为空或为默认图片时使用内置默认图片
	 */
	public static void loadBlurredOrDefault(Context ctx, String imageUri, BlurCallback callback) {
		Bitmap oriBmp = null, blurredBmp = null;
		int screenWidth = ScreenUtils.getScreenWidth(ctx);
		int screenHeight = ScreenUtils.getScreenHeight(ctx);

		ImageLoader imageLoader = ImageLoader.getInstance();
		DiskCache cache = imageLoader.getDiskCache();
		String blurredUri = imageUri + "_blurred";

		// A null URI, or one starting with the fixed default address, takes the bundled-image
		// branch below; any other URI checks the cached original first and only then the blurred
		// copy.
		if (imageUri != null
				&& !imageUri
						.startsWith("http://images.example/pic/default/e750159b-3c3b-43dd-a70d-cfc2bb87b71e.jpg")) {
			// 首先从缓存中获取原始图片
			File oriCacheFile = cache.get(imageUri);
			if (oriCacheFile != null && oriCacheFile.exists()) {
				try {
					oriBmp = BitmapFactory.decodeFile(oriCacheFile.getPath());
					if (oriBmp == null) {
						cache.remove(imageUri);
					} else {
						// 再尝试在缓存里查找是否存在模糊图片
						File blurCacheFile = cache.get(blurredUri);
						if (blurCacheFile != null && blurCacheFile.exists()) {
							try {
								blurredBmp = BitmapFactory.decodeFile(blurCacheFile.getPath());
								if (blurredBmp != null) {
									if (callback != null) {
										oriBmp = scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
										blurredBmp = scaleToScreen(ctx, blurredBmp, screenWidth, screenHeight);
										callback.onBlurLoaded(oriBmp, blurredBmp, 0);
									}
									return;
								} else {
									cache.remove(blurredUri);
								}
							} catch (OutOfMemoryError e) {
								o.a("blur", "decode blurred image failed");
							}
						} else {
							// 缓存中没有模糊图片时直接应用blur，成功则缓存到文件
							blurredBmp = blurBitmap(ctx, oriBmp, 70);
							if (blurredBmp != null) {
								saveToCache(cache, blurredUri, blurredBmp);
								if (callback != null) {
									oriBmp = scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
									blurredBmp = scaleToScreen(ctx, blurredBmp, screenWidth, screenHeight);
									callback.onBlurLoaded(oriBmp, blurredBmp, 0);
								}
								return;
							}
						}
					}
				} catch (OutOfMemoryError e) {
				}
			}
			// 原始图片读取失败时交给异步任务加载，否则直接回调原始图片
			if (oriBmp == null) {
				// This is reached when the original was absent, undecodable or ran out of memory
				// while decoding; the fallback task receives the same keys as in loadBlurred.
				BlurFallbackTask loadTask = new BlurFallbackTask(callback, ctx, screenWidth, screenHeight,
						imageLoader, imageUri, cache, blurredUri);
				loadTask.execute(new String[0]);
			} else {
				// When the original decoded but no blurred copy could be used or made, the scaled
				// original is passed as both arguments with code 0.
				Bitmap src = scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
				if (callback != null) {
					callback.onBlurLoaded(scaleToScreen(ctx, src, screenWidth, screenHeight), scaleToScreen(ctx, src,
							screenWidth, screenHeight), 0);
				}
			}
		} else {
			// 使用默认图片
			try {
				// The two bundled drawables serve as the original and blurred pair; running out of
				// memory leaves one or both null, and both saveToCache and scaleToScreen accept
				// null.
				oriBmp = ((BitmapDrawable) ctx.getResources().getDrawable(
						R.drawable.default_calendar)).getBitmap();
				blurredBmp = ((BitmapDrawable) ctx.getResources().getDrawable(
						R.drawable.moment_demo_3)).getBitmap();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			// The defaults are stored under the caller's keys so that later lookups of this URI
			// find cache entries.
			if (imageUri != null) {
				saveToCache(cache, imageUri, oriBmp);
				saveToCache(cache, blurredUri, blurredBmp);
			}
			if (callback != null) {
				oriBmp = scaleToScreen(ctx, oriBmp, screenWidth, screenHeight);
				blurredBmp = scaleToScreen(ctx, blurredBmp, screenWidth, screenHeight);
				callback.onBlurLoaded(oriBmp, blurredBmp, 0);
			}
		}
	}

}
