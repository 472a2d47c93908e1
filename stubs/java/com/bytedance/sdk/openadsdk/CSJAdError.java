// Stand-in for the Pangle (CSJ) ad SDK's CSJAdError: the error of a splash load or render.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;

    CSJAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
