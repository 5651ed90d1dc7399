/** Stand-in for Tencent QQ Connect SDK: TODO. */
package com.tencent.connect.dataprovider;

public class CallbackManager {
}
