// Stand-in for the TB ad aggregation SDK's TbFeedConfig: a feed request, built with its Builder.
package com.tb.mob.config;

public class TbFeedConfig {
    public final String codeId;
    public final int viewWidth;
    public final int viewHigh;

    TbFeedConfig(Builder builder) {
        codeId = builder.codeId;
        viewWidth = builder.viewWidth;
        viewHigh = builder.viewHigh;
    }

    public static class Builder {
        private String codeId;
        private int viewWidth;
        private int viewHigh;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder viewWidth(int viewWidth) {
            this.viewWidth = viewWidth;
            return this;
        }

        public Builder viewHigh(int viewHigh) {
            this.viewHigh = viewHigh;
            return this;
        }

        public TbFeedConfig build() {
            return new TbFeedConfig(this);
        }
    }
}
