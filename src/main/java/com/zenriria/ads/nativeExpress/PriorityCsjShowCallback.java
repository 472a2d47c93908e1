/*
 * After a CSJ priority ad shows, stores the revenue share when permissionFlag is set: coefficients
 * percent of the shown cpm, with integer division, so 70 and 301 give 210.
 */
package com.zenriria.ads.nativeExpress;

import com.zenriria.ads.AdType;
import com.zenriria.ads.ShowCallback;
import com.zenriria.entity.ExpEntity;

class PriorityCsjShowCallback implements ShowCallback {
    public PriorityCsjShowCallback(PriorityCsjCallback callback) {
        this.callback = callback;
    }

    final PriorityCsjCallback callback;

    @Override
    public void showSuccess(int cpm) {
        if (callback.subscriber.expressAd.permissionFlag) {
            callback.subscriber.expressAd.expEntity = new ExpEntity((callback.subscriber.expressAd.coefficients * cpm) / 100,
                    AdType.CSJ);
        }
    }
}
