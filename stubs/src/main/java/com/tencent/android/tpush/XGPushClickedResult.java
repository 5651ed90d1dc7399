/** Stand-in for Tencent XG push: a push notification that was clicked. */
package com.tencent.android.tpush;

public class XGPushClickedResult extends PushedText {
    public XGPushClickedResult(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
