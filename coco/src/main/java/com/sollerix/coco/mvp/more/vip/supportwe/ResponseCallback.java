/*
 * Single-method callback through which SupportWeManager loads deliver an untyped response object.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

public interface ResponseCallback {

    void onResult(Object result);
}
