/** Stand-in for ADSuyi ad-mediation SDK: an adapter's platform initialiser. */
package cn.zalretro.adsuyi.ad.adapter;

import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;

public interface ADSuyiAdapterIniter {
    String getAdapterVersion();

    List<String> getSupportADSuyiSdkVersions();

    void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams);

    boolean inited();

    ADSuyiAdapterLoader getSuyiAdapterLoader(String adType);
}
