/*
 * Base data holder extended by the entry classes in this package, keeping the common type, text,
 * count, id, level, checked flag and content. Fields are package-private, so subclasses and
 * same-package classes can read them directly.
 */
package com.sollerix.coco.InfoList;

public class InfoItem {
    int type;
    String title;
    String subtitle;
    int count;
    long id;
    int level;
    boolean checked;
    String content;

    public void setId(long id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so passing null throws a
     * NullPointerException.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public int getCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content){
        this.content = content;
    }
}
