package com.sollerix.coco.groupcalendar.entities;

import com.sollerix.coco.entities.ScheduleUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group calendar's detail as the detail screen parses it from the server's reply; handed on to
 * the member and preview screens as an intent extra.
 */
public class GroupDetail implements Serializable {
    private int accessType;
    private String count;
    private String enroll;
    private String code;
    private String logo;
    private String color;
    private String title;
    private String desc;
    private boolean isJoined;
    private List<String> categoryList = new ArrayList<>();
    private List<ScheduleUser> userList;
    private long id;
    private String background;

    public void setId(long id) {
        this.id = id;
    }

    /** The calendar's background picture url (the group calendar screen's backdrop). */
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getEnroll() {
        return enroll;
    }

    public void setEnroll(String enroll) {
        this.enroll = enroll;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public boolean isJoined() {
        return isJoined;
    }

    public void setIsJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public List<ScheduleUser> getUserList() {
        return userList;
    }

    public void setUserList(List<ScheduleUser> userList) {
        this.userList = userList;
    }
}
