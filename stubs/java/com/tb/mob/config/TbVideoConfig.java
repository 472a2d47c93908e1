// Stand-in for the TB ad aggregation SDK's TbVideoConfig: a short-video stream request, built with its Builder.
package com.tb.mob.config;

public class TbVideoConfig {
    public final String codeId;
    public final int containerIdRes;
    public final boolean reward_switch;

    TbVideoConfig(Builder builder) {
        codeId = builder.codeId;
        containerIdRes = builder.containerIdRes;
        reward_switch = builder.reward_switch;
    }

    public static class Builder {
        private String codeId;
        private int containerIdRes;
        private boolean reward_switch;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder containerIdRes(int containerIdRes) {
            this.containerIdRes = containerIdRes;
            return this;
        }

        public Builder reward_switch(boolean reward_switch) {
            this.reward_switch = reward_switch;
            return this;
        }

        public TbVideoConfig build() {
            return new TbVideoConfig(this);
        }
    }
}
