/** Stand-in for Kuaishou ad SDK (KsAdSDK): the app's privacy controls handed to the SDK. */
package com.kwad.sdk.api;

public abstract class KsCustomController {
}
