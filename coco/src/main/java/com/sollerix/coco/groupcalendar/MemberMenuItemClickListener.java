/*
 * Member-menu handler that maps the tapped row to a server action on the target member, dismissing
 * the menu when an action starts. A one-entry menu offers only removal at row 0. Otherwise rows 0,
 * 1 and 2 adjust access, transfer ownership and remove the member.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.AdapterView;

import com.sollerix.coco.entities.ScheduleUser;

import java.util.List;

/**
 * 群成员菜单项点击监听器
 */
class MemberMenuItemClickListener implements AdapterView.OnItemClickListener {
  final GroupMemberActivity activity;
  /**
   * Raw list of menu entries; only its size is read, to tell the one-entry menu from the longer
   * one.
   */
  final List members;
  final int targetId;
  final ScheduleUser user;

  MemberMenuItemClickListener(GroupMemberActivity activity, List members, int targetId, ScheduleUser user) {
    this.activity = activity;
    this.members = members;
    this.targetId = targetId;
    this.user = user;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
    // Example: with one entry and which 0, RemoveMemberTask starts with targetId; a tap on any
    // other row returns with the menu still open.
    if (members.size()==1){
      if (which == 0){
        activity.new RemoveMemberTask(activity, "https://calendar.example/coco/removeShare.do", targetId).execute();
        activity.menuDialog.dismiss();
      }
      return;
    }
    switch (which){
      case 0:
        if (user != null){
          activity.new AdjustAccessTask(activity, "https://calendar.example/coco/adjustUserAccess.do", targetId).execute();
          activity.menuDialog.dismiss();
        }
        break;
      case 1:
        // Returns with the menu left open while group details are not yet loaded.
        if (activity.groupDetail == null)
          return;
        if (activity.users != null && user != null){
          // The transfer uses the user's own id rather than targetId, and it is launched with
          // start() instead of execute().
          activity.new TransferOwnerTask(activity, "https://calendar.example/calendar/transferGroupCalendarOwner.do", user.getUserId()).start();
          activity.menuDialog.dismiss();
        }
        break;
      case 2:
        activity.new RemoveMemberTask(activity, "https://calendar.example/coco/removeShare.do", targetId).execute();
        activity.menuDialog.dismiss();
        break;
      default:
        break;
    }
  }
}
