// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout (JitPack only): three
// linked wheels; picking a province refills the cities, picking a city refills the counties. Text size, colour and
// the selection indicator go to the wheels (Android 10+); item spacing and visible rows have no counterpart there.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class LinkageWheelLayout extends LinearLayout {
    private final WheelView first, second, third;
    private OnLinkageSelectedListener listener;

    public LinkageWheelLayout(Context context) {
        super(context);
        first = new WheelView(context);
        second = new WheelView(context);
        third = new WheelView(context);
        for (WheelView w : new WheelView[]{first, second, third}) addView(w, new LayoutParams(0, -2, 1));
        first.setOnValueChangedListener((p, o, n) -> {
            fillCities();
            notifySelected();
        });
        second.setOnValueChangedListener((p, o, n) -> {
            fillCounties();
            notifySelected();
        });
        third.setOnValueChangedListener((p, o, n) -> notifySelected());
    }

    /** Fills the wheels and selects the given province, city and county (items or names). */
    public void setData(List<ProvinceEntity> provinces, Object province, Object city, Object county) {
        first.setData(provinces, 0);
        first.setValue(first.findPosition(province));
        fillCities();
        second.setValue(second.findPosition(city));
        fillCounties();
        third.setValue(third.findPosition(county));
        notifySelected();
    }

    private void fillCities() {
        ProvinceEntity p = (ProvinceEntity) first.getCurrentItem();
        second.setData(p != null ? p.getCityList() : new ArrayList<>(), 0);
        fillCounties();
    }

    private void fillCounties() {
        CityEntity c = (CityEntity) second.getCurrentItem();
        third.setData(c != null ? c.getCountyList() : new ArrayList<>(), 0);
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onLinkageSelected(first.getCurrentItem(), second.getCurrentItem(), third.getCurrentItem());
        }
    }

    public WheelView getFirstWheelView() {
        return first;
    }

    public WheelView getSecondWheelView() {
        return second;
    }

    public WheelView getThirdWheelView() {
        return third;
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float px) {
        if (Build.VERSION.SDK_INT >= 29) for (WheelView w : new WheelView[]{first, second, third}) w.setTextSize(px);
    }

    public void setSelectedTextColor(int color) {
        // This colours the text of every row, where the library colours only the selected row.
        if (Build.VERSION.SDK_INT >= 29) for (WheelView w : new WheelView[]{first, second, third}) w.setTextColor(color);
    }

    public void setIndicatorEnabled(boolean enabled) {
        int h = enabled ? Math.round(getResources().getDisplayMetrics().density) : 0;
        if (Build.VERSION.SDK_INT >= 29) for (WheelView w : new WheelView[]{first, second, third}) w.setSelectionDividerHeight(h);
    }

    /**
     * This is ignored here; in the library it makes the selected row's text bold.
     */
    public void setSelectedTextBold(boolean bold) {
    }

    public void setItemSpace(int px) {
    }

    public void setVisibleItemCount(int count) {
    }
}
