/** Stand-in for ADSuyi ad-mediation SDK: watches the activities of given class names and reports their creation and end. */
package cn.zalretro.adsuyi.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.zalretro.adsuyi.ADSuyiSdk;

public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    private final List<String> activityNames = new ArrayList<>();
    private LifecycleListener listener;
    private Application application;
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (listener != null && activityNames.contains(activity.getClass().getName())) {
                listener.onActivityCreated(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (listener != null && activityNames.contains(activity.getClass().getName())) {
                listener.onActivityDestroyed(activity);
            }
        }
    };

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void register(List<String> names, LifecycleListener lifecycleListener) {
        unRegister();
        Context context = ADSuyiSdk.getInstance().getContext();
        if (!(context instanceof Application)) {
            return;
        }
        activityNames.addAll(names);
        listener = lifecycleListener;
        application = (Application) context;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unRegister() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            application = null;
        }
        activityNames.clear();
        listener = null;
    }

    public interface LifecycleListener {
        void onActivityCreated(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
