package com.sollerix.coco.mvp.calendarviews.weekview;

import java.util.Calendar;
import java.util.List;

/**
 * 提供事件源
 */
public interface WeekDataSource {

    /**
     * 获取指定索引处的全部事件
     *
     * @param day 索引
     * @return 事件列表
     */
    List<? extends WeekEvent> getEventsOfDay(int day);

    /**
     * 获取指定日期对应的比例值
     * @param date 指定的日期
     * @return 比例值
     */
    double getDayFraction(Calendar date);
}
