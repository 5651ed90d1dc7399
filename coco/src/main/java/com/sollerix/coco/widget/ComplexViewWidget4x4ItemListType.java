/*
 * Gson type token for List<ScheduleItem> that holds a reference to the 4x4 widget; subclassing
 * keeps the generic argument.
 */
package com.sollerix.coco.widget;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ComplexViewWidget4x4ItemListType extends TypeToken<List<ScheduleItem>> {

    final ComplexViewWidget4x4 widget;

    ComplexViewWidget4x4ItemListType(ComplexViewWidget4x4 complexviewwidget4x4) {
        super();
        widget = complexviewwidget4x4;
    }
}
