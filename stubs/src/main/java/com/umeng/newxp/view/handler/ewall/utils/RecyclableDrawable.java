/** Stand-in for Umeng newxp promotion SDK: TODO. */
package com.umeng.newxp.view.handler.ewall.utils;

public class RecyclableDrawable {
}
