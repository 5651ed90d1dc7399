/*
 * Holds the to-do entries shown in one list row; the list starts empty and setItems keeps the
 * caller's reference.
 */
package com.sollerix.coco.InfoList;

import java.util.ArrayList;
import java.util.List;

public class TodoListItem extends InfoItem {

    List<TodoEntry> items = new ArrayList<>();

    public void setItems(List<TodoEntry> items) {
        this.items = items;
    }

    public List<TodoEntry> getItems() {
        return this.items;
    }

    public static class TodoEntry {
        private int type;
        private String title;
        private String url;

        public TodoEntry(int type, String title, String url) {
            this.type = type;
            this.title = title;
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
