/** Stand-in for the ad SDK's ad record (ad.sdk.core.AdItem): the fields of one served ad that the almanac banner shows and its download click uses. */
package ad.sdk.core;

public class AdItem {
    protected String title;
    protected String iconUrl;
    protected String downloadUrl;
    protected String report;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The report payload that goes along with the download. */
    public String getReport() {
        return report;
    }
}
