/** Stand-in for ADSuyi ad-mediation SDK: base of the adapter-side ad infos: holds the bid price in yuan. */
package cn.zalretro.adsuyi.ad.adapter.bean;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public class ADBaseInfo implements ADSuyiAdInfo {
    private double bidECPMYuan;
    private boolean released;

    public void setBidECPMYuan(double bidECPMYuan) {
        this.bidECPMYuan = bidECPMYuan;
    }

    public boolean hasExpired() {
        return false;
    }

    public void release() {
        released = true;
    }
}
