/** Stand-in for Kuaishou ad SDK (KsAdSDK): an ad image. */
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();

    boolean isValid();
}
