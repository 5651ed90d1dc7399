/*
 * Reports soft keyboard changes by watching the bottom edge this layout gets on each layout pass.
 * The first pass records that bottom as the tallest height and sends KEYBOARD_INIT. A later bottom
 * below that height sends KEYBOARD_SHOWN on every such pass. A return to exactly that height after
 * a shown state sends KEYBOARD_HIDDEN once.
 */
package com.umeng.newxp.view.handler.ewall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {

    private static final String TAG = KeyboardListenRelativeLayout.class.getSimpleName();

    public static final byte KEYBOARD_SHOWN = -3;
    public static final byte KEYBOARD_HIDDEN = -2;
    public static final byte KEYBOARD_INIT = -1;


    private KeyboardStateListener listener;
    private boolean initialized = false;
    private boolean keyboardShown = false;
    private int maxHeight;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyboardStateChangedListener(KeyboardStateListener listener){
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized){
            initialized = true;
            maxHeight = b;//首次layout起始高度作为最大高度
            if (null != listener){//初始化状态
                listener.onKeyboardStateChanged(KEYBOARD_INIT);
            }
        }else{
            // The recorded height only grows: a taller bottom replaces it, while a shorter one
            // counts as keyboard space.
            maxHeight = (maxHeight < b) ? b : maxHeight;
        }
        // For example, with height 1800, a keyboard that pushes the bottom to 1100 gives SHOWN,
        // and a return to 1800 gives HIDDEN.
        if (initialized && maxHeight > b) {
            keyboardShown = true;
            if (null != listener){//软键盘显示
                listener.onKeyboardStateChanged(KEYBOARD_SHOWN);
            }
        }
        if (initialized && keyboardShown && maxHeight == b) {
            keyboardShown = false;
            if (null != listener){//软键盘隐藏
                listener.onKeyboardStateChanged(KEYBOARD_HIDDEN);
            }
        }
    }
}
