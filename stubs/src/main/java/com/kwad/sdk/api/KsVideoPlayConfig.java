/** Stand-in for Kuaishou ad SDK (KsAdSDK): how a video ad is played. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private final boolean showLandscape;
    private final boolean videoSoundEnable;

    private KsVideoPlayConfig(Builder builder) {
        this.showLandscape = builder.showLandscape;
        this.videoSoundEnable = builder.videoSoundEnable;
    }

    public static class Builder {
        private boolean showLandscape;
        private boolean videoSoundEnable = true;

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            this.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
