/** Stand-in for Tencent XG push: TODO. */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
