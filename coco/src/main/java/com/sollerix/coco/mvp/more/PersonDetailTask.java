/*
 * Fetches the account's person details through AccountUtils on a background thread. The task
 * returns nothing and defines no onPostExecute, so it has no completion step here.
 */
package com.sollerix.coco.mvp.more;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.coco.utils.AccountUtils;

class PersonDetailTask extends AsyncTask<Void, Void, Void> {
    final MyMoreLogic presenter;
    final Context context;

    PersonDetailTask(MyMoreLogic presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    protected Void doInBackground(Void... unused) {
        AccountUtils.fetchPersonDetail(context);
        return null;
    }
}
