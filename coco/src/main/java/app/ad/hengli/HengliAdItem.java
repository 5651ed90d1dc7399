package app.ad.hengli;

import ad.sdk.core.AdItem;

/**
 * One almanac banner ad of the Hengli network: title, icon, download link and the report links
 * (a JSON array of URLs) that go along with it.
 */
public class HengliAdItem extends AdItem {
}
