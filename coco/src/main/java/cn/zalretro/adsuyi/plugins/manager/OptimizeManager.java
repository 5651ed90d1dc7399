package cn.zalretro.adsuyi.plugins.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.plugins.config.OptimizeConfig;
import cn.zalretro.adsuyi.plugins.lifecycle.ActivityLifecycleCallback;

/**
 * Process-wide holder of the optimize config. The lifecycle callback reads the config on every
 * activity start.
 */
public class OptimizeManager {
    private static OptimizeManager instance;

    public static OptimizeManager getInstance() {
        if (instance == null) {
            synchronized (OptimizeManager.class) {
                if (instance == null) {
                    instance = new OptimizeManager();
                }
            }
        }
        return instance;
    }

    public OptimizeConfig getOptimizeConfig() {
        return optimizeConfig;
    }

    private OptimizeConfig optimizeConfig;

    /**
     * Each call registers one more callback, so this should run once per process.
     */
    public void initOptimizeManager(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback());
    }

    /**
     * Until this is called the config is null and the callback does nothing.
     */
    public void setOptimizeConfig(@NonNull OptimizeConfig optimizeConfig) {
        this.optimizeConfig = optimizeConfig;
    }
}
