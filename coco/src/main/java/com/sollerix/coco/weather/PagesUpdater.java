/*
 * Runnable that rebuilds the weather screen's pager from its city list and notifies the pager
 * adapter after each change.
 */
package com.sollerix.coco.weather;

import com.sollerix.coco.weather.b.WeatherPageView;

/**
 * Rebuilds one page view per city, then restores the selected page.
 */
class PagesUpdater implements Runnable {
    final Weather weather;
    PagesUpdater(Weather weather){
        this.weather = weather;
    }
    @Override
    public void run() {
        // Any exception during the rebuild is swallowed, which can leave pageViews only partly
        // filled.
        try {
            // A null or empty city list leaves the current pages untouched.
            if(weather.cities != null && weather.cities.size() > 0) {
                weather.pageViews.clear();
                // The adapter is notified after the clear and after each added page, so its count
                // stays in step with pageViews.
                weather.pagerAdapter.notifyDataSetChanged();
                for(int i=0; i<weather.cities.size(); i++){
                    WeatherPageView pagefragment = new WeatherPageView(weather, weather.cities.get(i));
                    weather.pageViews.add(pagefragment);
                    weather.pagerAdapter.notifyDataSetChanged();
                }
                // currentIndex is applied only after all pages exist; for example, index 2 needs
                // at least three cities.
                weather.viewPager.setCurrentItem(weather.currentIndex);
                weather.pagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {

        }
    }
}
