/** Stand-in for calrizo ad SDK: the SDK's resource ids, looked up by name in the app's resources by init (0 until then). */
package com.calrizo.internal.resource;

import android.content.Context;

public class ResIds {
    public static int appPermissionsLayout;
    public static int permissionsTextId;
    public static int goBackId;

    public static void init(Context context) {
        String pkg = context.getPackageName();
        appPermissionsLayout = context.getResources().getIdentifier("calrizo_activity_app_permissions", "layout", pkg);
        permissionsTextId = context.getResources().getIdentifier("calrizo_permissions_text", "id", pkg);
        goBackId = context.getResources().getIdentifier("calrizo_go_back", "id", pkg);
    }
}
