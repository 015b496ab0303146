// Stand-in for MagicIndicator's IPagerTitleView (not served by the registry): a title that CommonNavigator tells about
// selection and about the page scroll (percent 0..1 of entering or leaving).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
