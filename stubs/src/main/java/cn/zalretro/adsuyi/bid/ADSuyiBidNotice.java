/** Stand-in for ADSuyi ad-mediation SDK: win/loss notice of a bid. */
package cn.zalretro.adsuyi.bid;

import java.util.ArrayList;

public interface ADSuyiBidNotice {
    void sendWinNotice(ArrayList<Double> ecpmList);

    void sendLossNotice(int firstPosCode, ArrayList<Double> ecpmList);
}
