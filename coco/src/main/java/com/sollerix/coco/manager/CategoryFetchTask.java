/*
 * Fetches calendar categories through ProgressDialogTask, from the enterprise tag list URL when
 * useTagList is set and otherwise from the personal category URL. The object handed to
 * dismissDialog is routed to parseResult. parseResult closes the dialog, decodes the reply with
 * CategoryListToken, saves the raw JSON to the matching CalendarCategoryPrefs slot, and gives the
 * callback the list or null.
 */
package com.sollerix.coco.manager;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.preferences.CalendarCategoryPrefs;
import com.sollerix.coco.utils.GsonProvider;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.List;

class CategoryFetchTask extends ProgressDialogTask {
   final CategoryManager.CategoryCallback callback;
   final Context requestContext;
   final CategoryManager manager;
   final boolean useTagList;

   CategoryFetchTask(CategoryManager manager, Context context, boolean useTagList, Context requestContext, CategoryManager.CategoryCallback callback) {
      super(context);
      this.manager = manager;
      this.useTagList = useTagList;
      this.requestContext = requestContext;
      this.callback = callback;
   }

   // Untyped entry point of the base task; forwards to fetchUrl.
   @Override
   protected Object doInBackground(Object[] params) {
      // CategoryManager starts the task with a Void array, so this cast holds.
      return this.fetchUrl((Void[])params);
   }

   protected void parseResult(String result) {
      // Calling super here, not this.dismissDialog, avoids re-entering the override below and
      // looping back into this method.
      super.dismissDialog(result);
      CalendarCategoryPrefs prefs = new CalendarCategoryPrefs(this.requestContext);
      List categories = null;
      if(!r.a(result)) {
         GroupDataResponse response = (GroupDataResponse)GsonProvider.gson().fromJson(result, (new CategoryListToken(this)).getType());
         // Data is taken only from a reply whose state is "ok". The raw JSON is saved only when
         // that data is non-null, so a failed fetch leaves the previously cached list in place.
         if(response != null && "ok".equals(response.getState())) {
            categories = (List)response.getData();
         }

         if(categories != null) {
            if(this.useTagList) {
               prefs.saveWorkList(result);
            } else {
               prefs.saveList(result);
            }
         }
      }

      // The callback runs in every case and receives null when the reply was empty, not "ok", or
      // had no data.
      CategoryManager.CategoryCallback resultCallback = this.callback;
      if(resultCallback != null) {
         resultCallback.setResult(categories);
      }

   }

   @Override
   protected void dismissDialog(Object result) {
      this.parseResult((String)result);
   }

   protected String fetchUrl(Void... params) {
      String url;
      if(this.useTagList) {
         url = "https://api.calendar.example/enterprise/schedule/tagList.do";
      } else {
         url = "https://api.calendar.example/schedule/category.do";
      }

      return NetUtils.get(this.requestContext, url);
   }
}
