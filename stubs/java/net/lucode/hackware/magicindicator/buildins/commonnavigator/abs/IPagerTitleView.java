// Stand-in for MagicIndicator's IPagerTitleView (written from the app's calls): a tab title, told when
// it is selected or deselected and, while the pager scrolls, how far the selection has entered or left it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent: 0 while selected, 1 once the selection has left this title. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent: 0 while unselected, 1 once the selection has arrived at this title. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
