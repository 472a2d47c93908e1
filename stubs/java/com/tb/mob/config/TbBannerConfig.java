// Stand-in for the TB ad aggregation SDK's TbBannerConfig: a banner request, built with its Builder.
package com.tb.mob.config;

import android.view.ViewGroup;

public class TbBannerConfig {
    public final String codeId;
    public final ViewGroup container;

    TbBannerConfig(Builder builder) {
        codeId = builder.codeId;
        container = builder.container;
    }

    public static class Builder {
        private String codeId;
        private ViewGroup container;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }

        public TbBannerConfig build() {
            return new TbBannerConfig(this);
        }
    }
}
