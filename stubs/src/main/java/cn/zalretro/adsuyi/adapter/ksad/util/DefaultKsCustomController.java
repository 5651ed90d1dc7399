/** Stand-in for ADSuyi ad-mediation SDK: the default privacy controller for the Kuaishou SDK. */
package cn.zalretro.adsuyi.adapter.ksad.util;

import com.kwad.sdk.api.KsCustomController;

public class DefaultKsCustomController extends KsCustomController {
}
