/*
 * Carries one punch task between JSON and the screens. Gson maps each annotated field to the key
 * named in its @SerializedName, and Serializable allows Java serialization. Fields start non-null
 * (empty strings and lists, zeros), except openAlarm, which starts as true. isAdd, totalNum,
 * todayCheckNum, averageInsistDays and detailUrl have no Gson annotations, so a Gson instance that
 * requires @Expose skips them. The accessors read and write the public fields directly.
 */
package com.sollerix.coco.punchtask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskItem implements Serializable {
    /**
     * Fixed at 1. Changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1;
    @SerializedName("id")
    @Expose
    public long id = 0;
    @SerializedName("title")
    @Expose
    public String title = "";
    @SerializedName("des")
    @Expose
    public String des = "";
    @SerializedName("pic")
    @Expose
    public String picUrl = "";
    @SerializedName("day")
    @Expose
    public ArrayList<Integer> day = new ArrayList<>();
    @SerializedName("time")
    @Expose
    public String hourMin = "";
    @SerializedName("check_date")
    @Expose
    public ArrayList<Integer> checkDate = new ArrayList<>();
    public boolean isAdd = false;
    public int totalNum = 0;
    public int todayCheckNum = 0;
    public int averageInsistDays = 0;
    @SerializedName("create_time")
    @Expose
    public long createTime = 0;
    /**
     * Sync status text, empty by default. Its accessors use the names getSyncState and
     * setSyncState.
     */
    @SerializedName("sync_state")
    @Expose
    public String sync_state = "";
    @SerializedName("open_alarm")
    @Expose
    public boolean openAlarm = true;
    @SerializedName("alarm_time")
    @Expose
    public long alarmTime = 0;
    @SerializedName("alarm_doc")
    @Expose
    public String alarmContent = "";
    public String detailUrl = "";
    @SerializedName("click")
    @Expose
    public String click = "";

    public boolean isOpenAlarm() {
        return openAlarm;
    }

    public void setOpenAlarm(boolean openAlarm) {
        this.openAlarm = openAlarm;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String content) {
        this.alarmContent = content;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Boxes the primitive field. setAlarmTime unboxes its argument, so passing null throws
     * NullPointerException.
     */
    public Long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ArrayList<Integer> getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(ArrayList<Integer> checkDate) {
        this.checkDate = checkDate;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
    public ArrayList<Integer> getDay() {
        return day;
    }

    public void setDay(ArrayList<Integer> day) {
        this.day = day;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSyncState() {
        return sync_state;
    }

    public void setSyncState(String syncState) {
        this.sync_state = syncState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getHourMin() {
        return hourMin;
    }

    public void setHourMin(String hourMin) {
        this.hourMin = hourMin;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTodayCheckNum() {
        return todayCheckNum;
    }

    public void setTodayCheckNum(int todayCheckNum) {
        this.todayCheckNum = todayCheckNum;
    }

    public int getAverageInsistDays() {
        return averageInsistDays;
    }

    public void setAverageInsistDays(int averageInsistDays) {
        this.averageInsistDays = averageInsistDays;
    }

    /**
     * Lists every field, including those without Gson annotations.
     */
    @Override
    public String toString() {
        return "TaskItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", day=" + day +
                ", hourMin='" + hourMin + '\'' +
                ", checkDate=" + checkDate +
                ", isAdd=" + isAdd +
                ", totalNum=" + totalNum +
                ", todayCheckNum=" + todayCheckNum +
                ", averageInsistDays=" + averageInsistDays +
                ", createTime=" + createTime +
                ", sync_state='" + sync_state + '\'' +
                ", openAlarm=" + openAlarm +
                ", alarmTime=" + alarmTime +
                ", alarmContent='" + alarmContent + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", click='" + click + '\'' +
                '}';
    }
}
