/*
 * Receives AMap input tips for the address search text watcher and rebuilds the search activity's
 * result list from them. It reaches the activity through the watcher's activity field.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

class TipsResultListener implements Inputtips.InputtipsListener {
   final AddressSearchTextWatcher owner;

   TipsResultListener(AddressSearchTextWatcher watcher) {
      owner = watcher;
   }

   @Override
   public void onGetInputtips(List<Tip> tips, int resultCode) {
      // Nonzero result codes leave the previous list and its visibility untouched.
      if (resultCode == 0) {
         // A fresh list is made on each success, so tips from earlier keystrokes never mix with
         // the new ones.
         owner.activity.addressList = new ArrayList();
         if ((tips != null) && (tips.size() > 0)) {
            for (int i = 0; i < tips.size(); i++) {
               // SearchAddressItem is an inner class, so each item is created through the activity
               // instance and carries the tip's name and district.
               com.sollerix.coco.schedule.SearchAddressActivity.SearchAddressItem item = owner.activity.new SearchAddressItem();
               item.setName(tips.get(i).getName());
               item.setAddress(((Tip) tips.get(i)).getDistrict());
               owner.activity.addressList.add(item);
            }
            owner.activity.emptyView.setVisibility(View.GONE);
            owner.activity.resultList.setVisibility(View.VISIBLE);
            owner.activity.addressAdapter.setEntries(owner.activity.addressList);
            owner.activity.addressAdapter.notifyDataSetChanged();
         } else {
            // A null or empty tip list shows the empty view and hides the results, without passing
            // the new empty list to the adapter.
            owner.activity.emptyView.setVisibility(View.VISIBLE);
            owner.activity.resultList.setVisibility(View.GONE);
         }
      }
   }
}
