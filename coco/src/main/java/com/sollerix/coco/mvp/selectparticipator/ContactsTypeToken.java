/*
 * Gives Gson the full generic type of the contacts response, because a TypeToken subclass keeps
 * the type argument that erasure would drop.
 */
package com.sollerix.coco.mvp.selectparticipator;

import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.mvp.group.data.SelectParticipateResponse;

class ContactsTypeToken extends TypeToken<SelectParticipateResponse<SelectParticipatorUserItem>> {
    final ContactsLoadTask _contactLoadTask;

    ContactsTypeToken(ContactsLoadTask contactsLoadTask) {
        _contactLoadTask = contactsLoadTask;
    }
}
