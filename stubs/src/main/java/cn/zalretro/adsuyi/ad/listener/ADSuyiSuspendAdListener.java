/** Stand-in for ADSuyi ad-mediation SDK: suspend (floating) ad callbacks. */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSuspendAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
}
