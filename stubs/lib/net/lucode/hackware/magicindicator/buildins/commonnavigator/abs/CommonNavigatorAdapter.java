// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served by the registry): the app supplies titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null: no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
