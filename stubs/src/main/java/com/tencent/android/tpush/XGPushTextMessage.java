/** Stand-in for Tencent XG push: a pushed text message. */
package com.tencent.android.tpush;

public class XGPushTextMessage extends PushedText {
    public XGPushTextMessage(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
