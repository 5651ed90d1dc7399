/*
 * A list row holding one changeable line of text; the presenter rewrites it with section counts.
 */
package com.sollerix.coco.mvp.selectparticipator;

public class SelectParticipatorTextItem extends SelectParticipatorBaseItem {
    private String text;

    public SelectParticipatorTextItem(int type) {
        super(type);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
