package com.sollerix.coco.widget.view;

/**
 * Told by ColorPickerView of the colour picked on its bar.
 */
public interface OnColorChangeListener {
    void onColorChanged(int color);
}
