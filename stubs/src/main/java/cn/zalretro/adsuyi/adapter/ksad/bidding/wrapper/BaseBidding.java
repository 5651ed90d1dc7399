/** Stand-in for ADSuyi ad-mediation SDK: the bid result an ad was told: won with a price, or lost with a reason and the winner's price. */
package cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper;

public class BaseBidding {
    private boolean won;
    private int lossReason;
    private int price;

    public void win(int price) {
        this.won = true;
        this.price = price;
    }

    public void loss(int reason, int winnerPrice) {
        this.won = false;
        this.lossReason = reason;
        this.price = winnerPrice;
    }
}
