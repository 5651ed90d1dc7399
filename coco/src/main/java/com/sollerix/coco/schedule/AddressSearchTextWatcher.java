/*
 * Drives the address search screen while the user types. After each edit the clear button is shown
 * or hidden depending on whether the field holds any characters. Each change with non-blank
 * content starts an AMap input-tips request, and its results go to TipsResultListener.
 */
package com.sollerix.coco.schedule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.funambol.util.StringUtils;

class AddressSearchTextWatcher implements TextWatcher {
   final SearchAddressActivity activity;

   AddressSearchTextWatcher(SearchAddressActivity searchAddressActivity) {
      activity = searchAddressActivity;
   }

   @Override
   public void afterTextChanged(Editable keyword) {
      // Uses the untrimmed length, so a field holding only spaces still shows the clear button
      // even though onTextChanged sends no request for it.
      if(keyword.toString().length() > 0) {
         activity.clearButton.setVisibility(View.VISIBLE);
      } else {
         activity.clearButton.setVisibility(View.GONE);
      }
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start,
         int count, int after) {
      // empty
   }

   @Override
   public void onTextChanged(CharSequence text, int start,
         int before, int count) {
      final String searchKeyword;

      searchKeyword = text.toString().trim();
      // Whitespace-only input returns before any request is built, so the tips list keeps whatever
      // it showed before.
      if(StringUtils.isBlank(searchKeyword)) {
         return;
      }

      Inputtips inputTips = new Inputtips(activity, new TipsResultListener(this));
      try {
         // A blank stored city code is sent as an empty string, so a whitespace-only code never
         // reaches the request.
         if(StringUtils.isBlank(activity.historyStore.getCityCode())) {
            inputTips.requestInputtips(searchKeyword, "");
         } else {
            inputTips.requestInputtips(searchKeyword, activity.historyStore.getCityCode());
         }
      } catch (AMapException e) {
         e.printStackTrace();
      }
   }
}
