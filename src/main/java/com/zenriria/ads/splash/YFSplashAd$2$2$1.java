package com.zenriria.ads.splash;

import com.zenriria.ads.AdType;
import com.zenriria.ads.ShowCallback;
import com.zenriria.entity.ExpEntity;

/**
 * ShowCallback for the CSJ flow ad. Once the ad is shown and access$1200 is true, it records an
 * ExpEntity at eCPM times access$1100 over 100: 1000 at 90 gives 900.
 */
class YFSplashAd$2$2$1 implements ShowCallback {
    final YFSplashAd$2$2 parent;

    public YFSplashAd$2$2$1(YFSplashAd$2$2 parent) {
        this.parent = parent;
    }

    public void showSuccess(int eCPM) {
        if (YFSplashAd.access$1200(parent.parent.outer))
            YFSplashAd.access$1302(parent.parent.outer, new ExpEntity(eCPM * YFSplashAd.access$1100(parent.parent.outer) / 100, AdType.CSJ));
    }
}
