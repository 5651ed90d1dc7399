/*
 * Gives Gson the full generic type of the shared-member response, because a TypeToken subclass
 * keeps the type argument that erasure would drop.
 */
package com.sollerix.coco.mvp.selectparticipator;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.SelectParticipateResponse;

class GroupUserListTypeToken extends TypeToken<SelectParticipateResponse<SelectParticipatorUserItem>> {
    final GroupUserLoadTask _sharedMemberLoadTask;

    GroupUserListTypeToken(GroupUserLoadTask groupUserLoadTask) {
        _sharedMemberLoadTask = groupUserLoadTask;
    }
}
