// Stand-in for the TB ad aggregation SDK's TbSplashConfig: a splash request, built with its Builder.
package com.tb.mob.config;

import android.view.ViewGroup;

public class TbSplashConfig {
    public final String codeId;
    public final ViewGroup container;

    TbSplashConfig(Builder builder) {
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

        public TbSplashConfig build() {
            return new TbSplashConfig(this);
        }
    }
}
