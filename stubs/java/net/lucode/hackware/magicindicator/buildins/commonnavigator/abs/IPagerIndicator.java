// Stand-in for MagicIndicator's IPagerIndicator (written from the app's calls): the mark under the
// selected title, given the titles' bounds and following the pager's scroll events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
