package cn.com.xy.sms.sdk.Iservice;

import cn.com.xy.sms.sdk.db.ParseItemManager;

import java.util.Map;

/**
 * One instance either parses (type 1) or sleeps as a timeout (any other type); both report through
 * the shared Monitor, whose waiter reads monitor.type to see which finished first.
 */
public class MyThread extends Thread {
    Monitor monitor = null;
    int type = 0;// 0:timeout; 1:success

    public Map<String, Object> resultMap = null;

    MyThread pairedThread = null;
    int sleepTime = 0;
    Map<String, String> map;
    String content;
    String phoneNumber;

    public MyThread(Monitor monitor, int type, MyThread pairedThread, int timeOut) {
        this.monitor = monitor;
        this.type = type;
        this.pairedThread = pairedThread;
        this.sleepTime = timeOut;
    }

    public MyThread(Monitor monitor, int type, String phoneNumber, String content, Map<String, String> map) {
        this.monitor = monitor;
        this.type = type;
        this.map = map;
        this.content = content;
        this.phoneNumber = phoneNumber;
    }

    public void stopOtherThread() {
        try {
            if (pairedThread != null) {
                // Thread.interrupt() is used here to ask the paired thread to end.
                pairedThread.interrupt();
            }
            pairedThread = null;
            map = null;
            content = null;
            monitor = null;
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
				synchronized(monitor){
					monitor.type = type;
					monitor.notify();
				}
            } else {
                // Timeout thread: wait, then wake the monitor without a result
                Thread.sleep(sleepTime);
                synchronized(monitor){
                    // Clearing resultMap under the lock marks this wake-up as carrying no result.
                    resultMap = null;
                    monitor.type = type;
                    monitor.notify();
                }
            }
            stopOtherThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
