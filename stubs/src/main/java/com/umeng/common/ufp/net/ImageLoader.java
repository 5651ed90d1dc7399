/** Stand-in for Umeng common (ufp): TODO. */
package com.umeng.common.ufp.net;

public class ImageLoader {
}
