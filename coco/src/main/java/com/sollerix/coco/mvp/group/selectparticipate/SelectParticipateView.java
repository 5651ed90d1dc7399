package com.sollerix.coco.mvp.group.selectparticipate;

import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.mvp.group.data.SelectParticipateResponse;

/**
 * What SelectParticipatePresenter drives on the participant screen.
 */
interface SelectParticipateView {
    void showRefreshing(boolean flag);

    void onDataLoaded(SelectParticipateResponse<ScheduleUser> page);
}
