/*
 * Holds the generic type ApiResponse<List<SupportWeItem>> for Gson decoding in ProductListTask.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListTypeToken extends TypeToken<ApiResponse<List<SupportWeItem>>> {
    final ProductListTask task;

    ProductListTypeToken(ProductListTask task) {
        this.task = task;
    }
}
