/*
 * Holds the generic type ApiResponse<SponsorshipData> so that Gson in SupporterListTask can decode
 * the nested payload.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import com.google.gson.reflect.TypeToken;

class SponsorshipDataTypeToken extends TypeToken<ApiResponse<SponsorshipData>> {
    final SupporterListTask task;

    SponsorshipDataTypeToken(SupporterListTask task) {
        this.task = task;
    }
}
