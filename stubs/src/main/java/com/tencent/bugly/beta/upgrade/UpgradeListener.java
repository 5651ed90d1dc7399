/** Stand-in for Tencent Bugly Beta (upgrade): TODO. */
package com.tencent.bugly.beta.upgrade;

public interface UpgradeListener {
}
