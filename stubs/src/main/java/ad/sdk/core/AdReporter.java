/** Stand-in for the ad SDK's click reporter (ad.sdk.core.AdReporter): no ad network is reachable here, so a report is not sent anywhere. */
package ad.sdk.core;

public class AdReporter {
    public void report(AdItem item) {
    }
}
