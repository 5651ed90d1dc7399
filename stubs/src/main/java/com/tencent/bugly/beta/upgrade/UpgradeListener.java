/** Stand-in for Tencent Bugly Beta (upgrade): result of an upgrade check (ret 0: checked). */
package com.tencent.bugly.beta.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;

public interface UpgradeListener {
    void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence);
}
