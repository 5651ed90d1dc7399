/*
 * Receives the result of the join sync started by joinSchedule; a positive id in msg.obj shows a
 * toast and switches the join button to its disabled joined state.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.os.Handler;
import android.os.Message;

class JoinResultHandler extends Handler {
    final GroupSchedulePreviewPresenter presenter;

     JoinResultHandler(GroupSchedulePreviewPresenter presenter) {
		this.presenter = presenter;
	}

     @Override
	public void handleMessage(Message msg) {
		long id = (Long) msg.obj;
		if (id > 0) {
			// 参加成功
			presenter.groupView.showToast("参加后的共享日程可以在个人日历中查看并设置提醒时间和类别");
			presenter.groupView.setJoinButton("已参加", 0xff888e92);
			presenter.groupView.setJoinButtonEnabled(false);
		}
		super.handleMessage(msg);
	}

}
