/** Stand-in for Tencent XG push: the title, content and custom content that its messages and results carry. */
package com.tencent.android.tpush;

public class PushedText {
    private final String title;
    private final String content;
    private final String customContent;

    PushedText(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
