// Stand-in for GeeTest GeeGuard's receipt: the device's guard token and, once submitted, the token
// GeeTest's server answered with.
package com.geetest.core;

public class GeeGuardReceipt {
    private final String appID;
    private final String geeID;
    private final String geeIDTimestamp;
    private final String geeToken;
    private final String respondedGeeToken;
    private final String originalResponse;

    GeeGuardReceipt(String appID, String geeID, String geeIDTimestamp, String geeToken,
                    String respondedGeeToken, String originalResponse) {
        this.appID = appID;
        this.geeID = geeID;
        this.geeIDTimestamp = geeIDTimestamp;
        this.geeToken = geeToken;
        this.respondedGeeToken = respondedGeeToken;
        this.originalResponse = originalResponse;
    }

    public String getAppID() {
        return appID;
    }

    public String getGeeID() {
        return geeID;
    }

    public String getGeeIDTimestamp() {
        return geeIDTimestamp;
    }

    public String getGeeToken() {
        return geeToken;
    }

    public String getRespondedGeeToken() {
        return respondedGeeToken;
    }

    public String getOriginalResponse() {
        return originalResponse;
    }
}
