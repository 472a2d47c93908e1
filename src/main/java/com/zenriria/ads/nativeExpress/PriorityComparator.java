/*
 * Orders PrioritiesEntity values by ascending priority number.
 */
package com.zenriria.ads.nativeExpress;

import com.zenriria.entity.PrioritiesEntity;

import java.util.Comparator;

class PriorityComparator implements Comparator<PrioritiesEntity> {
    public PriorityComparator(YFNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    final YFNativeExpressAd expressAd;

    @Override
    public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
        // Priorities 2 and 5 give -3, so the entry with 2 sorts first.
        return o1.getPriority() - o2.getPriority();
    }
}
