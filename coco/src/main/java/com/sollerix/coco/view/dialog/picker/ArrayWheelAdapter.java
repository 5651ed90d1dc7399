package com.sollerix.coco.view.dialog.picker;

/**
 * 用于数组的Wheel adapter
 * @param <T> 传入的数组类型
 *           the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    // items
    private T items[];

    // length
    private int maxLength;
    
    /**
     * Constructor
     * @param items 传入的数组
     * @param maxLength
     */
    public ArrayWheelAdapter(T items[], int maxLength) {
        this.items = items;
        // A value of -1 or below makes WheelView size itself from the longest item text.
        this.maxLength = maxLength;
    }
    
    /**
     * Constructor
     * @param items 传入的数组
     */
    public ArrayWheelAdapter(T items[]) {
        this(items, -1);
    }
    
    @Override
    public String getItem(int index) {
        // Indexes outside the array give null rather than throwing.
        if (index >= 0 && index < items.length) {
            Object item = items[index];
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

	@Override
	public int getOffsetCount() {
		return maxLength;
	}
}
