/** Stand-in for AMap (Gaode) SDK, old API: input suggestions for a keyword, answered from the system Geocoder (see GeocoderSearch). */
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.GeocoderSearch;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    /** Error code of an empty keyword. */
    public static final int ERROR_EMPTY_KEYWORD = 1101;

    private final Context context;
    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** city: a city name or code to search in; empty searches everywhere. */
    public void requestInputtips(String keyword, String city) throws AMapException {
        if (keyword == null || keyword.trim().length() == 0) {
            throw new AMapException(ERROR_EMPTY_KEYWORD, "empty keyword");
        }
        String query = city == null || city.length() == 0 ? keyword : keyword + " " + city;
        GeocoderSearch.find(context, query, null, 10, new GeocoderSearch.Result() {
            @Override
            public void onResult(List<Address> addresses, int code) {
                List<Tip> tips = new ArrayList<>();
                for (Address a : addresses) {
                    PoiItem item = GeocoderSearch.toPoiItem(a);
                    String district = (item.getCityName() == null ? "" : item.getCityName())
                            + (item.getAdName() == null ? "" : item.getAdName());
                    tips.add(new Tip(item.getTitle(), district));
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, code);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int resultCode);
    }
}
