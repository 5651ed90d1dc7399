/** Stand-in for the ad library's app download helper: ads are not part of this build, so there is never an ad app to download and start() does nothing. */
package lib.ads.download;

public class AdDownloader {

    public void start() {
    }
}
