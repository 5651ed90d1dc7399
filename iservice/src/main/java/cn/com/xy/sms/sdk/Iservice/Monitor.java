package cn.com.xy.sms.sdk.Iservice;

/**
 * The lock a parse thread and its timeout thread report through: type is set to the reporting
 * thread's type (1 parse finished, other timeout) before notify().
 */
public class Monitor {
    int type = 0;
}
