// Stand-in for the Pangle (CSJ) mediation MediationNativeManager: a feed ad's manager; the stand-in's feed ads are templates (express).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
