/*
 * loadCategories starts a CategoryFetchTask with a "please wait" message and an optional dialog.
 * parseCategories decodes a JSON string, such as one saved by that task, into a category list.
 */
package com.sollerix.coco.manager;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.schedule.Category;
import com.sollerix.coco.utils.GsonProvider;

import java.util.List;

public class CategoryManager {
   /**
    * The same context serves both for the dialog and for the request and preferences.
    */
   public void loadCategories(Context context, boolean showDialog, boolean useTagList, CategoryManager.CategoryCallback callback) {
      (new CategoryFetchTask(this, context, useTagList, context, callback)).setMessage(R.string.please_wait).setShowDialog(showDialog).execute(new Void[0]);
   }

   /**
    * Returns null when r.a(json) holds, when Gson yields null, or when the response has no data.
    * Unlike CategoryFetchTask, it does not check the "state" field.
    */
   public List<Category> parseCategories(String json) {
      GroupDataResponse response;
      if(r.a(json)) {
         response = null;
      } else {
         response = (GroupDataResponse)GsonProvider.gson().fromJson(json, (new TagListToken(this)).getType());
      }

      Object fallback = null;
      List data;
      if(response != null) {
         data = (List)response.getData();
      } else {
         data = null;
      }

      Object result = fallback;
      if(data != null) {
         result = data;
      }

      return (List)result;
   }

   public interface CategoryCallback {
      void setResult(List<Category> categories);
   }
}
