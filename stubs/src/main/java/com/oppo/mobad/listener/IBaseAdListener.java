/** Stand-in for OPPO mobad ad SDK: ad type codes shared by the ad listeners. */
package com.oppo.mobad.listener;

public interface IBaseAdListener {
    int AD_TYPE_NATIVE = 4;
}
