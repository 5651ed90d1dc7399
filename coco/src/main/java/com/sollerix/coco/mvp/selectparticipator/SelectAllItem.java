package com.sollerix.coco.mvp.selectparticipator;

/**
 * A list row holding a title and the enabled and checked states of a select-all checkbox. It
 * starts enabled and unchecked.
 */
public class SelectAllItem extends SelectParticipatorBaseItem{
    private String title;
    private boolean enabled = true;
    private boolean checked;
    public SelectAllItem(int itemType) {
        super(itemType);
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTitle(String titile) {
        this.title = titile;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
