// Stand-in for the TB ad aggregation SDK's TbInteractionConfig: an interstitial request, built with its Builder.
package com.tb.mob.config;

public class TbInteractionConfig {
    public final String codeId;
    public final int viewWidth;

    TbInteractionConfig(Builder builder) {
        codeId = builder.codeId;
        viewWidth = builder.viewWidth;
    }

    public static class Builder {
        private String codeId;
        private int viewWidth;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder viewWidth(int viewWidth) {
            this.viewWidth = viewWidth;
            return this;
        }

        public TbInteractionConfig build() {
            return new TbInteractionConfig(this);
        }
    }
}
