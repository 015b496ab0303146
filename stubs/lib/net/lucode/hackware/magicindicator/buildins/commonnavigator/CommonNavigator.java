// Stand-in for MagicIndicator's CommonNavigator (not served by the registry): a horizontally scrolling row of the
// adapter's titles with its indicator drawn over them; tells the titles about selection and the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a scrolling row of the adapter's titles, with the indicator over them, when attached,
 * then replays the stored selection. setAdapter only stores the adapter, and there is no data-set
 * observer, so titles reflect the adapter only as it was at attach time. The library instead
 * rebuilds the row on notifyDataSetChanged. Enter and leave percents come straight from
 * positionOffset rather than from the library's navigator helper.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private final List<View> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private HorizontalScrollView mScroll;
    private int mSelected;
    private float mLastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        mTitles.clear();
        mScroll = new HorizontalScrollView(getContext());
        mScroll.setHorizontalScrollBarEnabled(false);
        mScroll.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        LinearLayout row = new LinearLayout(getContext());
        content.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int n = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < n; i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            row.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitles.add(title);
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mIndicator.onPositionDataProvide(mTitles);
        }
        mScroll.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(mSelected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int n = mTitles.size();
        if (position < 0 || position >= n) return;
        if (positionOffset == 0f) {
            // The scroll came to rest on a page: its title ends fully selected.
            onPageSelected(position);
            return;
        }
        float now = position + positionOffset;
        boolean leftToRight = now >= mLastScroll;
        mLastScroll = now;
        if (position + 1 < n) {
            // Page position moves out as position+1 moves in; the same percent serves either direction.
            ((IPagerTitleView) mTitles.get(position)).onLeave(position, n, positionOffset, leftToRight);
            ((IPagerTitleView) mTitles.get(position + 1)).onEnter(position + 1, n, positionOffset, leftToRight);
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /** May be called before the navigator is attached; the selection then applies once the titles exist. */
    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        mLastScroll = position;
        int n = mTitles.size();
        for (int i = 0; i < n; i++) {
            IPagerTitleView t = (IPagerTitleView) mTitles.get(i);
            if (i == position) {
                t.onSelected(i, n);
                t.onEnter(i, n, 1f, true);
            } else {
                t.onDeselected(i, n);
                t.onLeave(i, n, 1f, true);
            }
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, 0f, 0);
        if (position >= 0 && position < n) {
            View t = mTitles.get(position);
            mScroll.smoothScrollTo(t.getLeft() - (mScroll.getWidth() - t.getWidth()) / 2, 0);
        }
    }
}
