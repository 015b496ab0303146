/*
 * Bottom sheet dialog fragment that lists one BottomModel name per row and reports the tapped
 * row's index to a listener. The list comes through the constructor and the rows are built in
 * onActivityCreated. The cancel text or the rl_type area closes the dialog; a row tap by itself
 * does not.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.dialog.AbsDialogFragment;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.BottomModel;

import java.util.ArrayList;
import java.util.List;

public class BottomViewDialog extends AbsDialogFragment {

    private BottomViewListener mBottomViewListener;

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_loading;
    }

    private RelativeLayout rl_type;
    private LinearLayout ll_parm;
    private TextView tv_quxiao;

    private List<BottomModel> dataList = new ArrayList<>();

    public BottomViewDialog(List<BottomModel> list){
        // Keeps the caller's list reference. A null list fails at dataList.size() in
        // onActivityCreated.
        this.dataList = list;
    }

    /**
     * With this constructor dataList stays empty, so no rows are shown.
     */
    public BottomViewDialog(){
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width and content height, pinned to the bottom edge of the screen.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rl_type = (RelativeLayout) findViewById(R.id.rl_type);
        ll_parm = (LinearLayout) findViewById(R.id.ll_parm);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);

        // Clearing first keeps repeated calls from stacking a second set of rows.
        ll_parm.removeAllViews();

        for (int i = 0; i < dataList.size(); i++) {
            // Row i shows dataList.get(i), so the index later passed to the listener maps straight
            // back into the caller's list.
            ll_parm.addView(initViewLayout(dataList.get(i), i));
        }

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setBottomViewListener(BottomViewListener listener) {
        mBottomViewListener = listener;
    }

    private View initViewLayout(BottomModel model, int position){

        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_item_loading, null);
        LinearLayout ll_view = view.findViewById(R.id.ll_view);
        TextView tv_name = view.findViewById(R.id.tv_name);


        tv_name.setText(model.name);

        // Only the first row gets the rounded white background. With three items, for example,
        // rows 1 and 2 keep the layout's own background.
        if (position == 0){
            ll_view.setBackgroundResource(R.drawable.bg_radius_6_white);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a row is tapped, or this throws
                // NullPointerException. Dismissing the dialog is left to the listener.
                mBottomViewListener.onItemClick(position);
            }
        });

        return view;
    }

    public interface BottomViewListener {
        void onItemClick(int position);
    }
}
