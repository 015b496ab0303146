// Stand-in for MagicIndicator's IPagerIndicator (not served by the registry): drawn over the titles, following the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views, in order; their bounds place the indicator. */
    void onPositionDataProvide(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
