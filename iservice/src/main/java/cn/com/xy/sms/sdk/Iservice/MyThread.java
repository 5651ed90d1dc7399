package cn.com.xy.sms.sdk.Iservice;

import cn.com.xy.sms.sdk.db.ParseItemManager;

import java.util.Map;

/**
 * One instance either parses (type 1) or sleeps as a timeout (any other type); both report through
 * the shared Monitor, whose waiter reads obj.type to see which finished first.
 */
public class MyThread extends Thread {
    Monitor obj = null;
    int type = 0;// 0:timeout; 1:success

    public Map<String, Object> resultMap = null;

    MyThread th1 = null;
    int sleepTime = 0;
    Map<String, String> map;
    String content;
    String phoneNumber;

    public MyThread(Monitor obj, int type, MyThread th1, int timeOut) {
        this.obj = obj;
        this.type = type;
        this.th1 = th1;
        this.sleepTime = timeOut;
    }

    public MyThread(Monitor obj, int type, String phoneNumber, String content, Map<String, String> map) {
        this.obj = obj;
        this.type = type;
        this.map = map;
        this.content = content;
        this.phoneNumber = phoneNumber;
    }

    public void stopOtherThread() {
        try {
            if (th1 != null) {
                // Thread.interrupt() is used here to ask the paired thread to end.
                th1.interrupt();
            }
            th1 = null;
            map = null;
            content = null;
            obj = null;
        } catch (Exception e) {

        }
    }

    public void run() {
        try {
            if (type == 1) {
                try {
                    resultMap = ParseUtilCommon.parseMessageWithmap(phoneNumber, content, map);
                } catch (Exception e) {
                    // A parse failure skips the notify below, so only the timeout thread can wake
                    // the waiter.
                    throw e;
                } finally {
                    try {
                        ParseItemManager.closeSpecialDatebase();
                    } catch (Throwable e) {
                    }
                }
				// Notify must happen under the monitor lock, otherwise
				// IllegalMonitorStateException is thrown and the waiter is never woken.
				synchronized(obj){
					obj.type = type;
					obj.notify();
				}
            } else {
                // Timeout thread: wait, then wake the monitor without a result
                Thread.sleep(sleepTime);
                synchronized(obj){
                    // Clearing resultMap under the lock marks this wake-up as carrying no result.
                    resultMap = null;
                    obj.type = type;
                    obj.notify();
                }
            }
            stopOtherThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
