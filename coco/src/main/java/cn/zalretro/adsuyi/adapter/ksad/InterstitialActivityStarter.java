package cn.zalretro.adsuyi.adapter.ksad;

/**
 * The interstitial shown in the hosting activity was closed: the close goes to the caller, as
 * from the auto-close activity.
 */
class InterstitialActivityStarter extends InterstitialCloseListener {

    InterstitialActivityStarter(InterstitialAdLoader loader) {
        super(loader);
    }
}
