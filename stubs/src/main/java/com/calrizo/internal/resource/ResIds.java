/** Stand-in for calrizo ad SDK: the SDK's resource ids, 0: nothing looks them up. */
package com.calrizo.internal.resource;

public class ResIds {
    public static int appPermissionsLayout;
    public static int permissionsTextId;
    public static int goBackId;
}
