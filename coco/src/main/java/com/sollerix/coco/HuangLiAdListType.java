/*
 * Captures List<HuangliAd> as a TypeToken so that Gson can read a JSON array of ads into typed
 * objects.
 */
package com.sollerix.coco;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HuangLiAdListType extends TypeToken<List<HuangliAd>> {
    final HuangLiDetail detail;

    HuangLiAdListType(HuangLiDetail detail){
        this.detail = detail;
    }
}
