/*
 * Recycles the MonthView's bottom ad bitmap, clears the reference and redraws; the bitmap must be
 * non-null when this runs.
 */
package com.sollerix.coco.nd;

class RecycleBitmapRunnable implements Runnable {
    final MonthView owner;

    RecycleBitmapRunnable(MonthView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.bottomAdBitmap.recycle();
        owner.bottomAdBitmap = null;
        owner.invalidate();
    }
}
