/*
 * Builds one list row in code: an optional grey tag header on top, then a white row holding the
 * black name text with a thin divider across its top. The constructor wires the whole view tree
 * once. Callers then fill it through setName and setTag and attach the view returned by
 * getRootView.
 */
package com.drametor.zzoa.activity.Staging.daka.untils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.BaseItem;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;

public class CityItem extends BaseItem {
    public LinearLayout ll_root;
    public RelativeLayout rl_name;
    public TextView textv_name;
    public TextView textv_tag;
    public View v_top_line;

    public CityItem(Context context) {
        super(context);

        ll_root = new LinearLayout(context);
        ll_root.setOrientation(LinearLayout.VERTICAL);

        rl_name = new RelativeLayout(context);
        rl_name.setBackgroundColor(Color.WHITE);
        // first argument of ViewUtil.setLayoutParams selects the parent layout type
        ViewUtil.setLayoutParams(rl_name, 0, LinearLayout.LayoutParams.MATCH_PARENT, (int) (dip2px(50) + 0.5f * dip2px(1)));
        
        textv_tag = new TextView(context);
        textv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.getDimension(context, R.dimen.text_size_15));
        textv_tag.setTextColor(ViewUtil.getColor(context, R.color.color_66));
        textv_tag.setGravity(Gravity.CENTER_VERTICAL);
        textv_tag.setPadding(dip2px(15), 0, 0, 0);
        textv_tag.setSingleLine();
        ViewUtil.setLayoutParams(textv_tag, 2, LinearLayout.LayoutParams.MATCH_PARENT, dip2px(30));
        // Adding the tag before rl_name keeps the header above the row in this vertical layout.
        ll_root.addView(textv_tag);
        ll_root.addView(rl_name);

        textv_name = new TextView(context);
        textv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.getDimension(context, R.dimen.text_size_15));
        textv_name.setTextColor(ViewUtil.getColor(context, R.color.black));
        textv_name.setGravity(Gravity.CENTER_VERTICAL);
        textv_name.setPadding(dip2px(15), 0, 0, 0);
        textv_name.setSingleLine();
        ViewUtil.setLayoutParams(textv_name, 2, LinearLayout.LayoutParams.MATCH_PARENT, (int) (dip2px(50) + 0.5f * dip2px(1)));
        rl_name.addView(textv_name);

        v_top_line = new View(context);
        v_top_line.setBackgroundColor(ViewUtil.getColor(context, R.color.color_ee));
        // Half a dp, cast down: a dip2px(1) of 3 gives 1.5, so a 1 px hairline.
        ViewUtil.setLayoutParams(v_top_line, 2, LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.5f * dip2px(1)));
        ViewUtil.setMargins(v_top_line, dip2px(15), 0, 0, 0);
        // Added without RelativeLayout rules, so the divider sits at the row's top-left over the
        // name text. Its 15 dp left margin lines it up with the text padding.
        rl_name.addView(v_top_line);
    }

    public void setName(String name) {
        textv_name.setText(name);
    }

    public void setTag(String tag) {
        // A null tag uses GONE, which removes the header's 30 dp from the layout instead of
        // leaving a blank gap. A non-null tag sets the text and makes the header visible again.
        if (tag == null) {
            textv_tag.setVisibility(View.GONE);

        } else {
            textv_tag.setText(tag);
            textv_tag.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public View getRootView() {
        return ll_root;
    }

}
