package com.zenriria.ads.splash;

import com.zenriria.ads.AdType;
import com.zenriria.ads.ShowCallback;
import com.zenriria.entity.ExpEntity;

/**
 * ShowCallback for a CSJ ad on the prioritized path. When the ad is shown and access$1200 holds,
 * it records eCPM times access$1100 over 100: 640 at 50 gives 320.
 */
class YFSplashAd$9$2$1 implements ShowCallback {
    final YFSplashAd$9$2 parent;

    public YFSplashAd$9$2$1(YFSplashAd$9$2 parent) {
        this.parent = parent;
    }

    public void showSuccess(int eCPM) {
        if (YFSplashAd.access$1200(parent.parent.outer))
            YFSplashAd.access$1302(parent.parent.outer, new ExpEntity(eCPM * YFSplashAd.access$1100(parent.parent.outer) / 100, AdType.CSJ));
    }
}
