/** Stand-in for calrizo ad SDK: a received ad: its key and content. */
package com.calrizo.internal.data;

import com.calrizo.internal.model.AdData;

public class AdInfoData {
    private final String key;
    private final AdData adData;

    public AdInfoData(String key, AdData adData) {
        this.key = key;
        this.adData = adData;
    }

    public String getKey() {
        return key;
    }

    public AdData getAdData() {
        return adData;
    }
}
