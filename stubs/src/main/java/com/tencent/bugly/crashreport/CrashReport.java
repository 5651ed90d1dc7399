/** Stand-in for Tencent Bugly crash report: TODO. */
package com.tencent.bugly.crashreport;

public class CrashReport {
}
