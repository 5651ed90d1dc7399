/*
 * Toggles a contact's checked flag when its row is tapped, and keeps the confirm button enabled
 * only while at least one contact in the activity's shared list is checked. It reads and writes
 * the activity's contacts, adapter and confirmButton directly, so the activity must have run
 * initViews first.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.OftenContact;

class ContactClickHandler implements PersonalAddParticipateActivity.ContactClickListener {

    final PersonalAddParticipateActivity activity;

    ContactClickHandler(PersonalAddParticipateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactClick( int position) {

        // Taps that come before showContacts has filled the list do nothing.
        if (activity.contacts == null || activity.contacts.size() <= 0) {
            return;
        }
        MobclickAgent.onEvent(activity, "650_PersonalAddParticipateActivity", "联系人选择框的点击");
        OftenContact contact = activity.contacts.get(position);
        // A contact already marked selected after a successful invite is locked and ignores taps.
        if (contact == null || contact.isSelected()) {
            return;
        }
        if (contact.isCheck()) {
            // 判断已选中，切换为未选中状态。
            contact.setCheck(false);
        } else {
            // 判断未选中，切换为选中状态。
            contact.setCheck(true);
        }
        activity.adapter.notifyDataSetChanged();

        boolean hasContact = false;
        // Rescans the whole list because unchecking one contact may leave others checked; e.g.
        // with A and C checked, unchecking A keeps the button enabled through C.
        for (OftenContact oftenContact : activity.contacts) {
            if (oftenContact.isCheck()) {
                hasContact = true;
                break;
            }
        }
        if (hasContact) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public boolean onContactLongClick( int position) {
        return false;
    }
}
