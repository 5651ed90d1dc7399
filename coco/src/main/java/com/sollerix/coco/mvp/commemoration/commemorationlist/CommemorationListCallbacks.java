/*
 * Holds the callback used to deliver a loaded list of rows.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import java.util.List;

public interface CommemorationListCallbacks {

    interface ListCallback {
        void onLoaded(List<CommemorationItem> items);
    }

}
