/** Stand-in for Tencent Bugly Beta (upgrade): TODO. */
package com.tencent.bugly.beta.download;

public interface DownloadListener {
}
