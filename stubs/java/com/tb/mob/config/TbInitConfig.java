// Stand-in for the TB ad aggregation SDK's TbInitConfig: the init settings, built with its Builder.
package com.tb.mob.config;

public class TbInitConfig {
    public final String appId;

    TbInitConfig(Builder builder) {
        appId = builder.appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TbInitConfig build() {
            return new TbInitConfig(this);
        }
    }
}
