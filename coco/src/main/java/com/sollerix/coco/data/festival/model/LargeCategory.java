package com.sollerix.coco.data.festival.model;

/**
 * A row of the festival database's large_categories table: a heading that groups categories.
 */
public class LargeCategory {
    private int id;
    private String name;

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
}
