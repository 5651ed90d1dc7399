package com.sollerix.coco.mvp.calendaralarm;

import android.graphics.drawable.Drawable;

/**
 * 日程提醒View接口
 * 
 * MVP架构：View层接口
 * - 定义View应提供的UI操作方法
 */
public interface AlarmView {

    /**
     * 显示信息（标题、副标题、时间）
     */
    void showInfo(String title, String part, String time);

    /**
     * 显示提醒数量
     */
    void showCount(int count);

    /**
     * 设置窗口背景
     */
    void setWindowBackground(Drawable drawable);

    /**
     * 加载图片
     */
    void loadImage(int position, String imgUrl);

    /**
     * 关闭窗口
     */
    void closeView();

    /**
     * 显示波浪动画
     */
    void showWaveAnimation();

    /**
     * 隐藏提醒容器
     */
    void hideAlertContainer();

    /**
     * 显示提醒容器
     */
    void showAlertContainer();
    
    /**
     * 显示Toast提示
     */
    void showToast(String message);
    
    /**
     * 设置状态文字
     */
    void setStatusText(String text);
    
    /**
     * 设置提示文字
     */
    void setHintText(String text);
    
    /**
     * 设置操作图标
     */
    void setActionIconImage();
    
    /**
     * 显示推迟菜单
     */
    void showDelayMenu(int[] delayMinutes);
    
    /**
     * 更新布局（根据类型）
     */
    void updateLayout(boolean isSnoozeEnabled, boolean isSchedule);
    
    /**
     * 跳转到便签列表
     */
    void openNoteList();
    
    /**
     * 跳转到待办预览
     */
    void openTodoPreview(long todoId);
    
    /**
     * 跟踪友盟事件
     */
    void trackEvent(String eventId, String label);
    
    /**
     * 设置左侧按钮为正常状态
     */
    void setLeftButtonNormal();
    
    /**
     * 设置左侧按钮为选中状态
     */
    void setLeftButtonActive();
}
