/** Stand-in for Umeng newxp promotion SDK: constants. */
package com.umeng.newxp;

public class NewxpConstants {
    /** Item type of a shop item (shown two to a row). */
    public static final int TB_ITEM = 2;
}
