/*
 * Supplies a wheel's item count, each item's text by index, and an offset count.
 */
package com.sollerix.coco.view.dialog.picker;

public abstract interface WheelAdapter
{
  public abstract int getItemCount();

  public abstract String getItem(int index);

  public abstract int getOffsetCount();
}
