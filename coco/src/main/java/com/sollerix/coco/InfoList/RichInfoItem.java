/*
 * Holds the display fields of a rich info entry: texts, flags, ordering numbers, an image URL, a
 * link, a list of integers and three separate intents; every accessor only stores or returns a
 * field. Listeners in this package read it at tap time, with DetailIntentClickListener starting
 * the share intent and TrafficLimitClickListener using the footer as a city code.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;

import java.util.ArrayList;

public class RichInfoItem extends InfoItem {

    int sortOrder;
    String heading;
    String badge;
    String description;
    int sortKey;
    String caption;
    /**
     * Starts as an empty string rather than null, so reads are non-null unless setExtraText is
     * given null.
     */
    private String extraText = "";
    /**
     * Read by DetailIntentClickListener on each tap; null, the default, makes that tap do nothing.
     */
    private Intent shareIntent;
    String linkUrl;
    boolean important;
    String subhead;
    /**
     * Starts false; only setExpanded changes it.
     */
    private boolean expanded = false;
    boolean visible;
    int rank;
    boolean urgent;
    String note;
    String tagText;
    String timeText;
    /**
     * Starts as an empty list, so getDayList is non-null until setDayList is passed null.
     */
    ArrayList<Integer> dayList = new ArrayList<>();
    String actionText;
    String extra;
    String imageUrl;
    /**
     * The detail, click and share intents are independent fields; setting one does not fill the
     * others.
     */
    Intent detailIntent;
    Intent clickIntent;
    /**
     * TrafficLimitClickListener puts this text into the traffic page URL as the city code, so for
     * that entry it must hold a city code rather than display text.
     */
    String footer;

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setClickIntent(Intent intent) {
        this.clickIntent = intent;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setDetailIntent(Intent intent) {
        this.detailIntent = intent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getBadge() {
        return badge;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFooter() {
        return footer;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getCaption() {
        return caption;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getTagText() {
        return tagText;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public Intent getClickIntent() {
        return clickIntent;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getSubhead() {
        return subhead;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public Intent getShareIntent() {
        return shareIntent;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getActionText() {
        return actionText;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the live list, so adding to it changes this item.
     */
    public ArrayList<Integer> getDayList() {
        return dayList;
    }

    public String getDescription() {
        return description;
    }

    public int getRank() {
        return rank;
    }

    public Intent getDetailIntent() {
        return detailIntent;
    }

    public String getHeading() {
        return heading;
    }

    public boolean isImportant() {
        return important;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public void setShareIntent(Intent intent) {
        this.shareIntent = intent;
    }

    /**
     * Stores the given reference without copying, so the caller's list and this item share
     * changes.
     */
    public void setDayList(ArrayList<Integer> dayList) {
        this.dayList = dayList;
    }
}
