package com.zenriria.ads.banner;

import com.zenriria.entity.PrioritiesEntity;

import java.util.Comparator;

/**
 * Sorts entries by ascending getPriority(), so the smallest priority value comes first.
 */
class PriorityComparator implements Comparator<PrioritiesEntity> {

    final YFBannerAd bannerAd;

    public PriorityComparator(YFBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public int compare(PrioritiesEntity prioritiesEntity, PrioritiesEntity t1) {
        return prioritiesEntity.getPriority() - t1.getPriority();
    }
}
