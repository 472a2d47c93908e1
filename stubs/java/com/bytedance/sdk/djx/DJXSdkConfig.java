// Stand-in for the DJX short-drama SDK's DJXSdkConfig: the init settings, kept but not acted on.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    final boolean debug;
    final boolean newUser;
    IDJXPrivacyController privacyController;

    DJXSdkConfig(Builder builder) {
        debug = builder.debug;
        newUser = builder.newUser;
    }

    public void setPrivacyController(IDJXPrivacyController controller) {
        privacyController = controller;
    }

    public static class Builder {
        private boolean debug;
        private boolean newUser;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder newUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }
}
