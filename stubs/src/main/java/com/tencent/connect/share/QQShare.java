/** Stand-in for Tencent QQ Connect SDK: TODO. */
package com.tencent.connect.share;

public class QQShare {
}
