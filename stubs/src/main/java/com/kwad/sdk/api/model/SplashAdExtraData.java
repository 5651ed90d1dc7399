/** Stand-in for Kuaishou ad SDK (KsAdSDK): TODO. */
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
}
