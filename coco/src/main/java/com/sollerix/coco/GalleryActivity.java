/*
 * Shows a swipeable full-screen preview of the ScheduleImage list passed in the starting intent,
 * opening at the selected index. SimplePagerAdapter builds pages lazily and fills bitmapCache,
 * keyed by each item's display text, from a local file, a remote load or a default picture. In
 * edit mode a remove button is shown, and leaving returns the current list with RESULT_OK;
 * otherwise the RESULT_CANCELED set in onCreate stays. Saving to the album goes through
 * checkStoragePermissionAndSave, and onDestroy recycles every bitmap still in the cache.
 */
package com.sollerix.coco;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.nd.CirclePageIndicator;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.HackyViewPager;
import com.sollerix.coco.view.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class GalleryActivity extends BaseActivity {
    
    /**
     * Inflated page layouts by position, sized to the item count in initData.
     */
    private View[] itemViews;
    ArrayList<ScheduleImage> items;
    PagerAdapter pagerAdapter;
    HackyViewPager viewPager;
    CirclePageIndicator pageIndicator;
    /**
     * Decoded bitmaps keyed by item display text; filled by the adapter, read by saveToAlbum,
     * recycled in onDestroy.
     */
    TreeMap<String, Bitmap> bitmapCache = new TreeMap<>();
    /**
     * Keys in bitmapCache whose entry is the default picture rather than the item's own image.
     */
    TreeSet<String> placeholderKeys = new TreeSet<>();
    private Button removeButton;
    boolean editMode;
    private int selectedIndex;

    private void initViews() {
        Button tv = findViewById(R.id.top_title_txt);
        tv.setText("图片预览");
        this.removeButton = findViewById(R.id.top_right_button);
        removeButton.setText("移除");
        removeButton.setOnClickListener(new GalleryClickListener(this));
        Button button = findViewById(R.id.top_left_button);
        button.setOnClickListener(new GalleryConfirmListener(this));
        this.viewPager = findViewById(R.id.viewPage);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int page, float arg1, int arg2) {
                }

                public void onPageSelected(int page) {
                    // drop cached placeholder bitmaps so those pages load again
                    if (placeholderKeys != null) {
                        for (String key : placeholderKeys) {
                            bitmapCache.remove(key);
                        }
                        placeholderKeys.clear();
                    }
                }
            });
        this.pageIndicator = findViewById(R.id.indicator);
    }

    final void showRemoveDialog() {
        CustomDialog.Builder build = new CustomDialog.Builder(this);
        build.setTitle(R.string.delete_schedule_title);
        build.setMessage(R.string.delete_schedule_hint);
        build.setNegativeButton(R.string.cancel, null);
        build.setPositiveButton("移除", new GalleryDeleteListener(this));
        build.create().show();
    }

    final void closeGallery() {
        finish();
    }

    /**
     * Must run after initViews, since it uses the indicator, remove button and pager found there.
     * Missing edit or selected extras leave false and 0.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("edit")) {
            this.editMode = intent.getBooleanExtra("edit", false);
        }
        if (intent.hasExtra("selected")) {
            this.selectedIndex = intent.getIntExtra("selected", 0);
        }
        this.items = intent.getParcelableArrayListExtra("list");
        if (this.items.size() == 1) {
            pageIndicator.setVisibility(View.GONE);
        }
        if (this.editMode) {
            removeButton.setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.GONE);
        }
        itemViews = new View[items.size()];
        pagerAdapter = new SimplePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(this.selectedIndex, true);
        pageIndicator.setViewPager(this.viewPager, this.selectedIndex);
        // Radius is 4 density-independent pixels converted to pixels, e.g. 8.0 on a screen with
        // density 2.0.
        pageIndicator.setRadius(4.0f * getResources().getDisplayMetrics().density);
    }

    /**
     * Same result logic as onBackPressed: only edit mode replaces the RESULT_CANCELED from
     * onCreate with RESULT_OK and the current items list.
     */
    final void finishWithResult() {
        if (editMode) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", items);
            setResult(RESULT_OK, intent);
        }
        closeGallery();
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", items);
            setResult(RESULT_OK, intent);
        }
        closeGallery();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_view);
        // Default result, so leaving outside edit mode reports cancellation.
        setResult(RESULT_CANCELED);
        initViews();
        initData();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Recycles each non-null cached bitmap, then empties the map so no page reuses a recycled
        // bitmap.
        for (Map.Entry<String,Bitmap> entry : this.bitmapCache.entrySet()) {
            if (entry.getValue() != null) {
                (entry.getValue()).recycle();
            }
        }
        bitmapCache.clear();
    }

    /**
     * Item waiting for the storage permission request; it is saved once the grant arrives.
     */
    private ScheduleImage pendingItem;

    @Override
    public void onRequestPermissionsResult(int req_code, @NonNull String permissions[], @NonNull int[] result) {
        super.onRequestPermissionsResult(req_code, permissions, result);
        // The request code is not checked; a grant in the first result slot saves the pending
        // item.
        if (pendingItem != null && result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) {
            saveToAlbum(pendingItem);	
        }
    }

    /**
     * Handles three cases. If the permission is held, the item is saved at once. If it is not held
     * and no rationale is needed, the item is remembered and the permission is requested with code
     * 11. If a rationale is needed, a non-cancelable dialog opens whose buttons go to settings or
     * dismiss, without saving.
     */
    final void checkStoragePermissionAndSave(ScheduleImage item) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			!= PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, 
																	 Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.pendingItem = item;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},11);
            } else {
                new AlertDialog.Builder(this).
					setTitle("示例应用" + "需要以下权限才可正常使用").
					setItems(new String[]{"存储权限"}, null).
					setPositiveButton("去设置", new GalleryPermissionSettingsListener(this)).
					setNegativeButton("残忍拒绝", new GalleryDismissListener(this)).
					setCancelable(false).
					create().
					show();
            }
        } else {
            saveToAlbum(item);
        }
    }

    private void saveToAlbum(ScheduleImage item) {
        // Looks up by display text, so it saves whatever bitmap the page cached for this item.
        // insertImage returns the new content URI as a string, or null on failure, and the
        // broadcast asks the media scanner to index it.
        Bitmap bitmap = bitmapCache.get(item.getDisplayText());
        String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
        if (imageUri != null) {
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
									 Uri.parse(imageUri))); 
            Toast.makeText(this, "已保存至相册", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this,getString(R.string.save_photo_error), Toast.LENGTH_SHORT).show();
        }
    }

    class SimplePagerAdapter extends PagerAdapter {
        final GalleryActivity activity = GalleryActivity.this;

		public int getCount() {
            return items.size();
        }

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are identified by the layout itself, which instantiateItem returns as the key
			// object.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		    container.removeView((View) object);
		}

		/**
		 * Builds one page. It shows a cached bitmap if there is one, otherwise decodes or loads
		 * the image and caches it under the item's display text. It then records the layout in
		 * itemViews.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater inflater = LayoutInflater.from(GalleryActivity.this);
		    RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.gallery_item, null);
			PhotoView photoView = layout.findViewById(R.id.photoView);
			photoView.setOnPhotoTapListener(new GalleryPhotoTapListener(this));

			final ScheduleImage item = items.get(position);
			photoView.setOnLongClickListener(new GalleryItemLongClickListener(this, item));
			if(item!=null&&item.imageUrl!=null&&!item.imageUrl.equals("")){
			    boolean fileExists=new File(item.imageUrl).exists();
			    if(fileExists){
			        if(bitmapCache.containsKey(item.imageUrl))
			            photoView.setImageBitmap(bitmapCache.get(item.getDisplayText()));
			    }else{
			        if(bitmapCache!=null&&bitmapCache.containsKey(item.getDisplayText()))
			            photoView.setImageBitmap(bitmapCache.get(item.getDisplayText()));
			    }
			}else{
			    if(bitmapCache!=null&&bitmapCache.containsKey(item.getDisplayText()))
			        photoView.setImageBitmap(bitmapCache.get(item.getDisplayText()));
			}
			// -1 is MATCH_PARENT, so the page fills the pager in both directions.
			container.addView(layout,-1, -1);
			String path = item.imageUrl;
			if(!bitmapCache.containsKey(item.getDisplayText())){
	             final ProgressBar progressBar = layout.findViewById(R.id.progressBar);
	             final PhotoView imageView = layout.findViewById(R.id.photoView);
	             // Items with visible 1 and a path are decoded from that local path only. A failed
	             // decode leaves the view empty and uncached, so the next instantiation tries
	             // again.
	             if ((item.visible == 1) && path != null) {
	                 Bitmap bitmap = BitmapUtils.decodeRotatedBitmap(GalleryActivity.this,path);
	                 if (bitmap != null) {
	                     imageView.setImageBitmap(bitmap);
	                     bitmapCache.put(item.getDisplayText(), bitmap);
	                 }
	             } else {
	                 // Otherwise title is the remote source. A local decode of path is tried
	                 // first, and only if it gives nothing is title handed to ImageLoader, whose
	                 // listener gets the progress bar, the view and the item.
	                 String thumbnail = item.title;
	                 if (thumbnail != null && !thumbnail.equals("")) {
	                     Bitmap btm = null;
	                     if (path != null) {
	                         btm = BitmapUtils.decodeRotatedBitmap(GalleryActivity.this,path);
	                     }
	                     if (btm != null) {
	                         imageView.setImageBitmap(btm);
	                         bitmapCache.put(item.getDisplayText(), btm);
	                     } else {
	                         GalleryImageLoadListener listener = new GalleryImageLoadListener(this, progressBar, imageView, item);
	                         ImageLoader.getInstance().loadImage(item.title, listener);
	                     }
	                 } else {
	                     // With no title to load from, the default picture is cached and marked in
	                     // placeholderKeys so the next page change evicts it.
	                     Bitmap btm = BitmapFactory.decodeResource(getResources(),R.drawable.defaultpic);
	                     imageView.setImageBitmap(btm);
	                     bitmapCache.put(item.getDisplayText(), btm);
	                     placeholderKeys.add(item.getDisplayText());
	                 }
	             }
	         } else {
	             if(bitmapCache != null && bitmapCache.containsKey(item.getDisplayText())) {
	                 photoView.setImageBitmap(bitmapCache.get(item.getDisplayText()));
	             }
	         }
	         itemViews[position] = layout; 
			return layout;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
		    if ((items != null) && (items.size() < position + 1)) {
		    }
		}
    	
		/**
		 * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so the pages
		 * follow the items list after it changes.
		 */
		@Override
		public int getItemPosition(Object object) {
		    return POSITION_NONE;
		}
    }
}
