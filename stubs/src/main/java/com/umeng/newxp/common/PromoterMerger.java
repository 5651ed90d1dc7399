/** Stand-in for Umeng newxp promotion SDK: merges promoter lists and describes a data service for reports. */
package com.umeng.newxp.common;

import android.content.Context;

import com.umeng.newxp.controller.ExchangeDataService;

import java.util.ArrayList;
import java.util.List;

public class PromoterMerger {

    /** The items of more that are not already in existing. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List merge(List existing, List more) {
        List added = new ArrayList();
        for (Object o : more) {
            if (existing == null || !existing.contains(o)) {
                added.add(o);
            }
        }
        return added;
    }

    /** The report extra of a data service: its keywords. */
    public static String merge(Context context, ExchangeDataService dataService) {
        return dataService == null || dataService.getKeywords() == null ? "" : dataService.getKeywords();
    }
}
