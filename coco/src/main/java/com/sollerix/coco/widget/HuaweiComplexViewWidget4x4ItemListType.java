/*
 * Gson type token for List<ScheduleItem> that holds the Huawei 4x4 widget; subclassing keeps the
 * generic argument available at runtime.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HuaweiComplexViewWidget4x4ItemListType extends TypeToken<List<ScheduleItem>> {
    final HuaweiComplexViewWidget4x4 widget;

    HuaweiComplexViewWidget4x4ItemListType(HuaweiComplexViewWidget4x4 huaweicomplexviewwidget4x4) {
        super();
        widget = huaweicomplexviewwidget4x4;
    }
}
