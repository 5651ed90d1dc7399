/*
 * Generic Gson wrapper for list replies, holding a state string, a more flag, a total count and
 * the items of type T.
 */
package com.sollerix.coco.groupcalendar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse<T> {
  @SerializedName(value = "state")
  String state;

  @SerializedName(value = "more")
  boolean more;

  @SerializedName(value = "total")
  int total;

  /**
   * Stays null when the reply has no "list" key, so callers need a null check before iterating.
   */
  @SerializedName(value = "list")
  List<T> list;

  public void setTotal(int total) {
    this.total = total;
  }

  public String getState() {
    return state;
  }

  public boolean getMore() {
    return more;
  }

  public void setMore(boolean more) {
    this.more = more;
  }

  public void setState(String state) {
    this.state = state;
  }

  public List<T> getList() {
    return list;
  }

  public void setList(List<T> list) {
    this.list = list;
  }
}
