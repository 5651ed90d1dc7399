package com.sollerix.coco.mvp.selectparticipator;

/**
 * Base of the rows in the participant list; the item type picks the row's view in the adapter
 * (1 section text, 2/3 select-all headers, 4 shared calendar member, 5 recent contact).
 */
public class SelectParticipatorBaseItem {
    private int itemType;

    public SelectParticipatorBaseItem(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
