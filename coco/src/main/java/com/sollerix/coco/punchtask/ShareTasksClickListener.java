/*
 * Shares the user's task list. With at least one task it logs an analytics event and joins the
 * task ids and their check-in counts into two comma-separated strings. It then URL-encodes the
 * account name, caches a bundled image and opens ShareActivity with a link built from those values
 * plus fixed text. With no tasks it shows a toast instead, and any exception on the share path is
 * printed, so nothing opens.
 */
package com.sollerix.coco.punchtask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

class ShareTasksClickListener implements View.OnClickListener {
	final PunchTaskActivity activity;

	ShareTasksClickListener(PunchTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.taskItems != null && activity.taskItems.size() > 0) {
			MobclickAgent.onEvent(activity, "623_PunchTaskActivity", "我的任务分享");
			try {
				String shareId = "";
				String shareKeep = "";
				// Null entries are skipped. Tasks with ids 5 and 9 holding 3 and 0 check dates
				// give shareId "5,9" and shareKeep "3,0".
				for (int i = 0; i < activity.taskItems.size(); i++) {
					TaskItem item = activity.taskItems.get(i);
					if (item != null) {
						if (i == 0) {
							shareId = String.valueOf(item.getId());
							// A task whose getCheckDate() is null throws here, and the catch below
							// then ends the share with nothing opened.
							shareKeep = String.valueOf(item.getCheckDate()
									.size());
						} else {
							shareId += "," + item.getId();
							shareKeep += "," + item.getCheckDate().size();
						}
					}
				}
				if (!com.funambol.util.r.a(shareId)
						&& !com.funambol.util.r.a(shareKeep)) {
					// The name is UTF-8 URL-encoded so spaces and non-ASCII characters survive as
					// the n query parameter.
					String userName = URLEncoder.encode(new AccountManager(activity)
							.getAccount().getAccountName(), "UTF-8");
					
					Bitmap mBitmap = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.ewm);
					// The returned cache path is handed to ShareActivity as the "image" extra.
					String imagePath = BitmapUtils.saveToCache(activity, mBitmap);

					Intent intent = new Intent();
					intent.putExtra(
							"link",
							"https://www.tasks-app.example/task/action/list.html?id="
									+ shareId + "&keep=" + shareKeep + "&n="
									+ userName);
					intent.putExtra("content", "坚持每日任务，我已走上了优秀的不归路，你还不来吗？");
					intent.putExtra("title", "想不到我坚持了这么多天了……");
					intent.putExtra("weibo_content", "坚持每日任务，我已走上了优秀的不归路，你还不来吗？");
					intent.putExtra("image", imagePath);
					intent.setClass(activity, ShareActivity.class);
					activity.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "您还没有任务，请先添加任务",
					Toast.LENGTH_LONG).show();
		}
	}
}
