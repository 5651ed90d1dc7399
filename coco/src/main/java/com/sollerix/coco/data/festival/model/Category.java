package com.sollerix.coco.data.festival.model;

/**
 * A row of the festival database's categories table; affiliateLargeCategoryId names the
 * LargeCategory it is listed under.
 */
public class Category {
    private int id;
    private String name;
    private int affiliateLargeCategoryId;
    private int priority;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAffiliateLargeCategoryId() {
        return affiliateLargeCategoryId;
    }

    public void setAffiliateLargeCategoryId(int affiliateLargeCategoryId) {
        this.affiliateLargeCategoryId = affiliateLargeCategoryId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
