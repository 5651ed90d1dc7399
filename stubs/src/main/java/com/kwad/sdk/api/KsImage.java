/** Stand-in for Kuaishou ad SDK (KsAdSDK): TODO. */
package com.kwad.sdk.api;

public class KsImage {
}
