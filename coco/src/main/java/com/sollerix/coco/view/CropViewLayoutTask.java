package com.sollerix.coco.view;

class CropViewLayoutTask implements Runnable {
    final CropView cropView;

    CropViewLayoutTask(CropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void run() {
        // Uses the view's current size, so the result is only centred once the view has been laid
        // out. Before that, width and height are 0.
        cropView.center.x = cropView.getWidth() / 2;
        cropView.center.y = cropView.getHeight() / 2;
        // A 160 dp square: at density 2.0 this is 320 px. The centre and size are set before
        // createMask runs.
        cropView.cropSize = (int) (cropView.density * 160.0f);
        cropView.maskBitmap = cropView.createMask();
        cropView.invalidate();
    }
}
