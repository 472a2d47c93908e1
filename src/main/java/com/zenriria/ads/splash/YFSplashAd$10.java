package com.zenriria.ads.splash;

import com.zenriria.entity.PrioritiesEntity;

import java.util.Comparator;

/**
 * Orders PrioritiesEntity items by ascending priority value. For example, priorities 1 and 3 give
 * -2, so the 1 entry sorts first.
 */
class YFSplashAd$10 implements Comparator<PrioritiesEntity> {
    final YFSplashAd outer;

    public YFSplashAd$10(YFSplashAd outer) {
        this.outer = outer;
    }

    public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
        return o1.getPriority() - o2.getPriority();
    }
}
