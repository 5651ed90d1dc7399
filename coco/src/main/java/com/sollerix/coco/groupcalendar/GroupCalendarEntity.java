/*
 * Gson-mapped record of one group calendar. Server JSON fills uuid, calendarId, title, lastEditor
 * and modifiedTime through annotated keys, and plain getters and setters expose every field.
 */
package com.sollerix.coco.groupcalendar;

import com.google.gson.annotations.SerializedName;

public class GroupCalendarEntity {
  @SerializedName(value = "uuid")
  private String uuid;

  /**
   * Accepts either the "cid" or the "calendarId" key when reading; when written out by Gson it
   * uses "cid".
   */
  @SerializedName(value = "cid", alternate = {"calendarId"})
  private long calendarId;

	@SerializedName(value = "title")
  private String title;

  @SerializedName(value = "lastEditor")
  private String lastEditor;

  /**
   * Reads from either "modifiedTime" or "modified", so replies using either key spelling fill this
   * field.
   */
  @SerializedName(value = "modifiedTime", alternate = {"modified"})
  private long modifiedTime;

  /**
   * These four fields carry no annotation, so Gson maps them by their Java names; they stay 0 or
   * null when the JSON lacks those keys.
   */
  private long createdTime;
  private long updatedTime;
  private long syncedTime;
  private String description;

  public long getCalendarId() {
    return calendarId;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String getDescription() {
    return description;
  }

  public long getUpdatedTime() {
    return updatedTime;
  }

  public String getTitle() {
    return title;
  }

  public String getUuid() {
    return uuid;
  }

	public long getSyncedTime() {
		return syncedTime;
	}

	public void setCalendarId(long calendarId) {
    this.calendarId = calendarId;
  }

  public long getCreatedTime() {
    return createdTime;
  }

  public String getLastEditor() {
    return lastEditor;
  }

  public long getModifiedTime() {
    return modifiedTime;
  }

  public void setSyncedTime(long syncedTime) {
    this.syncedTime = syncedTime;
  }

  public void setLastEditor(String lastEditor) {
    this.lastEditor = lastEditor;
  }

  public void setCreatedTime(long createdTime) {
    this.createdTime = createdTime;
  }

  public void setModifiedTime(long modifiedTime) {
    this.modifiedTime = modifiedTime;
  }

  public void setUpdatedTime(long updatedTime) {
    this.updatedTime = updatedTime;
  }
}
