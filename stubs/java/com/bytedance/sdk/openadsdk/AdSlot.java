// Stand-in for the Pangle (CSJ) ad SDK's AdSlot: the ad request (code id and sizes).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    final String codeId;
    final int imgWidth;
    final int imgHeight;
    final int adCount;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        imgWidth = builder.imgWidth;
        imgHeight = builder.imgHeight;
        adCount = builder.adCount;
    }

    public static class Builder {
        private String codeId;
        private int imgWidth;
        private int imgHeight;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** Width and height in pixels. */
        public Builder setImageAcceptedSize(int width, int height) {
            imgWidth = width;
            imgHeight = height;
            return this;
        }

        /**
         * The orientation is dropped here; the real builder keeps it.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        /**
         * Dropped too; the real builder keeps this express size for the request.
         */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
