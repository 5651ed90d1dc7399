package com.sollerix.coco.mvp.schedule.schedulepreview;

/**
 * 通用事件回调接口，用于处理 Schedule 预览相关的请求结果
 */
public interface ScheduleCallback {

    /**
     * 请求成功时回调
     *
     * @param data 返回的数据对象，具体类型由调用方定义
     */
    void onSuccess(Object data);

    /**
     * 请求失败时回调
     */
    void onFailure(String errorMsg, String errorCode);
}
