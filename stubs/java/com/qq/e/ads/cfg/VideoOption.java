// Stand-in for Tencent GDT (YLH) ad SDK's VideoOption: video settings handed to the mediation request
// as an extra; kept, not acted on (the GDT network is not part of the stand-in).
package com.qq.e.ads.cfg;

public class VideoOption {
    final boolean autoPlayMuted;
    final int autoPlayPolicy;

    VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        autoPlayPolicy = builder.autoPlayPolicy;
    }

    public static class Builder {
        private boolean autoPlayMuted;
        private int autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
