/** Stand-in for AMap (Gaode) SDK, old API: an input suggestion: name and district. */
package com.amap.api.services.help;

public class Tip {
    private final String name;
    private final String district;

    public Tip(String name, String district) {
        this.name = name;
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }
}
