/** Stand-in for Tencent QQ Connect SDK: TODO. */
package com.tencent.tauth;

public class UiError {
}
