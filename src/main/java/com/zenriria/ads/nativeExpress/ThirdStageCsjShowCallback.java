/*
 * After a CSJ flow-group ad shows, stores the revenue share when permissionFlag is set:
 * coefficients percent of the shown cpm, with integer division, so 75 and 99 give 74.
 */
package com.zenriria.ads.nativeExpress;

import com.zenriria.ads.AdType;
import com.zenriria.ads.ShowCallback;
import com.zenriria.entity.ExpEntity;

class ThirdStageCsjShowCallback implements ShowCallback {
    public ThirdStageCsjShowCallback(ThirdStageCsjCallback callback) {
        this.callback = callback;
    }

    final ThirdStageCsjCallback callback;

    @Override
    public void showSuccess(int cpm) {
        if (callback.subscriber.expressAd.permissionFlag) {
            callback.subscriber.expressAd.expEntity = new ExpEntity((callback.subscriber.expressAd.coefficients * cpm) / 100,
                    AdType.CSJ);
        }
    }
}
