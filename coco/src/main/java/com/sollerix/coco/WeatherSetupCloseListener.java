/*
 * Close button of the weather schedule widget setup; it finishes that activity without setting a
 * result.
 */
package com.sollerix.coco;

import android.view.View;

class WeatherSetupCloseListener implements android.view.View.OnClickListener {
  final WidgetWeatherScheduleSetup setup;

  public void onClick(View view) {
    setup.finish();
  }

  WeatherSetupCloseListener(WidgetWeatherScheduleSetup setup) {
    this.setup = setup;
  }
}
