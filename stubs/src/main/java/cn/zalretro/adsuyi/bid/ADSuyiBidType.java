/** Stand-in for ADSuyi ad-mediation SDK: how an adapter bids (0 none, 1 client, 2 server). */
package cn.zalretro.adsuyi.bid;

public interface ADSuyiBidType {
    int getBidType();
}
