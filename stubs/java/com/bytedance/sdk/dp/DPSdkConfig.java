// Stand-in for the DP content SDK's DPSdkConfig: the init settings, kept but not acted on.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    final boolean debug;

    DPSdkConfig(Builder builder) {
        debug = builder.debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
