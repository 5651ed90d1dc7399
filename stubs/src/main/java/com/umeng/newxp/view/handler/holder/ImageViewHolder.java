/** Stand-in for Umeng newxp promotion SDK: TODO. */
package com.umeng.newxp.view.handler.holder;

public class ImageViewHolder {
}
