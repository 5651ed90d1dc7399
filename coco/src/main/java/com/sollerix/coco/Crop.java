package com.sollerix.coco;

import android.os.Bundle;

import com.sollerix.coco.view.CropView;

/**
 * Square crop screen for avatars and calendar logos. It takes an image path in the "path" extra;
 * "选取" saves the 480x480 crop and CropResultListener returns its path in the "path" extra with
 * RESULT_OK. Cancelling, or a missing path, returns RESULT_CANCELED.
 */
public class Crop extends BaseActivity {
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop);
        setResult(RESULT_CANCELED);

        String path = getIntent().getStringExtra("path");
        if (path == null || path.equals("")) {
            finish();
            return;
        }
        cropView = (CropView) findViewById(R.id.crop);
        cropView.setBackground(path);
        cropView.setOnCropViewListener(new CropResultListener(this));

        findViewById(R.id.cancel).setOnClickListener(v -> finish());
        findViewById(R.id.select).setOnClickListener(v -> cropView.saveCrop());
    }

    @Override
    protected void onDestroy() {
        if (cropView != null) {
            cropView.recycleBitmaps();
        }
        super.onDestroy();
    }
}
