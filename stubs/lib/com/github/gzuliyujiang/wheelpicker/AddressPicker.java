// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.AddressPicker (JitPack only): a bottom dialog
// with a cancel button, a title and an OK button over three linked wheels of the provinces, cities and counties
// read from the app's asset file through the given parser. OK reports the three picked entities.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.dialog.DialogColor;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends Dialog {
    private final LinkageWheelLayout wheelLayout;
    private final TextView titleView;
    private String assetPath;
    private AddressParser parser;
    private Object defaultProvince, defaultCity, defaultCounty;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        DialogColor colors = DialogConfig.getDialogColor();
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(colors.cancelTextColor());
        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setTextColor(colors.okTextColor());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(activity);
        for (TextView t : new TextView[]{cancel, titleView, ok}) t.setPadding(pad, pad, pad, pad);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(ok);
        wheelLayout = new LinkageWheelLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar, -1, -2);
        root.addView(wheelLayout, -1, -2);
        setContentView(root);
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAddressPicked((ProvinceEntity) getFirstWheelView().getCurrentItem(),
                        (CityEntity) getSecondWheelView().getCurrentItem(), (CountyEntity) getThirdWheelView().getCurrentItem());
            }
        });
    }

    /** The address data: an asset file parsed by parser. Only mode 0 (province, city, county) is used by the app. */
    public void setAddressMode(String assetPath, int mode, AddressParser parser) {
        // The mode argument is ignored here, so all three wheels always show; in the library the
        // mode picks which wheels appear (province-city-county, province-city or city-county).
        this.assetPath = assetPath;
        this.parser = parser;
    }

    public void setDefaultValue(Object province, Object city, Object county) {
        defaultProvince = province;
        defaultCity = city;
        defaultCounty = county;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public WheelView getFirstWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    public WheelView getSecondWheelView() {
        return wheelLayout.getSecondWheelView();
    }

    public WheelView getThirdWheelView() {
        return wheelLayout.getThirdWheelView();
    }

    @Override
    public void show() {
        List<ProvinceEntity> provinces = new ArrayList<>();
        if (assetPath != null && parser != null) {
            try (InputStream in = getContext().getAssets().open(assetPath)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                provinces = parser.parseData(out.toString("UTF-8"));
            } catch (IOException e) {
                provinces = new ArrayList<>();
            }
        }
        wheelLayout.setData(provinces, defaultProvince, defaultCity, defaultCounty);
        super.show();
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
