// Stand-in for the TB ad aggregation SDK's TbRewardVideoConfig: a reward-video request, built with its Builder.
package com.tb.mob.config;

import com.tb.mob.TbManager;

public class TbRewardVideoConfig {
    public final String codeId;
    public final String userId;
    public final String callExtraData;
    public final TbManager.Orientation orientation;

    TbRewardVideoConfig(Builder builder) {
        codeId = builder.codeId;
        userId = builder.userId;
        callExtraData = builder.callExtraData;
        orientation = builder.orientation;
    }

    public static class Builder {
        private String codeId;
        private String userId;
        private String callExtraData;
        private TbManager.Orientation orientation;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder callExtraData(String callExtraData) {
            this.callExtraData = callExtraData;
            return this;
        }

        public Builder orientation(TbManager.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public TbRewardVideoConfig build() {
            return new TbRewardVideoConfig(this);
        }
    }
}
