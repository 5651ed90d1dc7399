/** Stand-in for OPPO mobad ad SDK: TODO. */
package com.oppo.mobad.listener;

public interface INativeAdListener {
}
