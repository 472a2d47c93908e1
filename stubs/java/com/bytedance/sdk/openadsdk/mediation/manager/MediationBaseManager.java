// Stand-in for the Pangle (CSJ) mediation MediationBaseManager: the eCPM of the shown ad, and release.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
