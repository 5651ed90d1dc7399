/** Stand-in for Umeng common (ufp): finds the app's resource ids by name. */
package com.umeng.common.ufp;

import android.content.Context;

public class ResourceMapper {
    private final Context context;

    private ResourceMapper(Context context) {
        this.context = context;
    }

    public static ResourceMapper getInstance(Context context) {
        return new ResourceMapper(context);
    }

    private int get(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int layout(String name) {
        return get(name, "layout");
    }

    public int id(String name) {
        return get(name, "id");
    }

    public int drawable(String name) {
        return get(name, "drawable");
    }

    public int attr(String name) {
        return get(name, "attr");
    }
}
