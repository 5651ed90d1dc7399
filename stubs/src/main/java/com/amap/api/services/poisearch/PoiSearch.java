/** Stand-in for AMap (Gaode) SDK, old API: place search by keyword, or around a point, answered from the system Geocoder (see GeocoderSearch); results are paged by the query. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.GeocoderSearch;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final int pageSize = query.getPageSize();
        final int pageNum = query.getPageNum();
        int max = pageSize * (pageNum + 1);
        GeocoderSearch.find(context, query.getQueryString(), bound == null ? null : bound.getCenter(), max,
                new GeocoderSearch.Result() {
                    @Override
                    public void onResult(List<Address> addresses, int code) {
                        ArrayList<PoiItem> pois = new ArrayList<>();
                        for (int i = pageSize * pageNum; i < addresses.size() && i < pageSize * (pageNum + 1); i++) {
                            pois.add(GeocoderSearch.toPoiItem(addresses.get(i)));
                        }
                        if (listener != null) {
                            listener.onPoiSearched(new PoiResult(query, pois), code);
                        }
                    }
                });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }
    }
}
