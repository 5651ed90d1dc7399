package com.sollerix.coco.mvp.more.vip.supportwe;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the VIP lists. Built locally for the function, banner, footer and expiry rows (type
 * is the row's view type), and parsed by Gson from product/all.do for the plans: price in
 * hundredths of a yuan, validity in months, category 2 for plans and 3 for sponsorships.
 */
public class SupportWeItem {

    @SerializedName("type")
    int type;

    @SerializedName("title")
    String title;

    @SerializedName("desc")
    String desc;

    @SerializedName("price")
    int price;

    @SerializedName("validity")
    int validity;

    @SerializedName("category")
    int category;

    @SerializedName("imageUrl")
    String imageUrl;

    @SerializedName("clickUrl")
    String clickUrl;

    @SerializedName("experience")
    boolean experience;

    int icon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getValidity() {
        return validity;
    }

    public int getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public boolean isExperience() {
        return experience;
    }

    public void setExperience(boolean experience) {
        this.experience = experience;
    }
}
