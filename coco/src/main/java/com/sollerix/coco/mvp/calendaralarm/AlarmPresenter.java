package com.sollerix.coco.mvp.calendaralarm;

import android.content.Intent;

/**
 * 日程提醒Presenter接口
 * 
 * MVP架构：Presenter层接口
 * - 定义Presenter应提供的业务逻辑方法
 */
public interface AlarmPresenter {
    
    /**
     * 加载数据
     */
    void load();
    
    /**
     * 处理Intent
     */
    void handleIntent(Intent intent);
    
    /**
     * 处理新Intent
     */
    void handleNewIntent(Intent intent);
    
    /**
     * 关闭提醒
     */
    void onDismiss();
    
    /**
     * 左右按钮点击
     */
    void onIconClick(int index);

    /**
     * 选择暂停提醒时间
     */
    void onSnoozeSelected(int position);
    
    /**
     * 点击卡片标题
     */
    void onTitleClick();
    
    /**
     * 点击操作图标
     */
    void onActionIconClick();
    
    /**
     * 点击暂停按钮
     */
    void onSnoozeClick();
    
    /**
     * 点击推迟按钮
     */
    void onDelayClick();
    
    /**
     * 释放资源
     */
    void onDestroy();
}
