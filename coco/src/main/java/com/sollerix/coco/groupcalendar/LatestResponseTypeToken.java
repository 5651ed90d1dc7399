/*
 * Gson TypeToken subclass that captures ListResponse<ResponseItem>, so LoadLatestSchedulesTask can
 * deserialize the generic reply.
 */
package com.sollerix.coco.groupcalendar;

import com.google.gson.reflect.TypeToken;

class LatestResponseTypeToken extends TypeToken<ListResponse<ResponseItem>> {
    final LoadLatestSchedulesTask task;

    LatestResponseTypeToken(LoadLatestSchedulesTask aTask) {
        task = aTask;
    }
}
