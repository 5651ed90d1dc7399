package com.sollerix.coco;

import android.content.Context;

import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the calendars recommended to a new user of the guide's user type and shows them in the
 * guide's list.
 */
class LoadUserTypeTask extends ContextAsyncTask<String, Void, String> {
	final Guide guide;

	LoadUserTypeTask(Context context, Guide guide) {
		super(context);
		this.guide = guide;
	}

	@Override
	protected String doTask(String... params) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new NameValuePair("startIndex", String.valueOf(0)));
		list.add(new NameValuePair("count", String.valueOf(8)));
		list.add(new NameValuePair("type", String.valueOf(guide.userType)));
		list.add(new NameValuePair("w", CocoApp.screenWidth + ""));
		list.add(new NameValuePair("h", CocoApp.screenHeight + ""));
		return NetUtils.httpPost(mContext,
				"http://recommend.example/api/getRecommendCalendars4OrientationV2.do?", list);
	}

	@Override
	protected void onResult(String result) {
		guide.fillItems(guide.parseCalendars(result));
		guide.refreshAdapter();
	}
}
