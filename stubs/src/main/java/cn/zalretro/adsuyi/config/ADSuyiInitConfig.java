/** Stand-in for ADSuyi ad-mediation SDK: the init settings, built by its Builder. */
package cn.zalretro.adsuyi.config;

public class ADSuyiInitConfig {
    private String appId;
    private boolean debug;
    private boolean canUseLocation = true;
    private boolean canUsePhoneState = true;
    private boolean canUseOaid = true;
    private boolean canUseSensor = true;
    private boolean agreePrivacyStrategy;
    private boolean filterThirdQuestion;

    public boolean isDebug() {
        return debug;
    }

    public boolean isCanUseSensor() {
        return canUseSensor;
    }

    public static class Builder {
        private final ADSuyiInitConfig config = new ADSuyiInitConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder isCanUseLocation(boolean value) {
            config.canUseLocation = value;
            return this;
        }

        public Builder isCanUsePhoneState(boolean value) {
            config.canUsePhoneState = value;
            return this;
        }

        public Builder isCanUseOaid(boolean value) {
            config.canUseOaid = value;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean value) {
            config.agreePrivacyStrategy = value;
            return this;
        }

        public Builder filterThirdQuestion(boolean value) {
            config.filterThirdQuestion = value;
            return this;
        }

        public ADSuyiInitConfig build() {
            return config;
        }
    }
}
