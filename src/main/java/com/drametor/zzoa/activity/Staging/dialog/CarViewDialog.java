/*
 * Bottom sheet dialog fragment that shows a list of UseCarModel.CarList entries and hands the
 * tapped entry to a listener. The entries go through a CarDialogAdapter wrapped in a
 * LuRecyclerViewAdapter. The list arrives through the constructor and is bound in
 * onActivityCreated. Only the rl_type area closes the dialog; selecting an entry leaves it open.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.dialog.AbsDialogFragment;
import com.drametor.common.utils.DpUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.administration.adapter.CarDialogAdapter;
import com.drametor.zzoa.activity.Staging.administration.model.UseCarModel;

import java.util.ArrayList;
import java.util.List;

public class CarViewDialog extends AbsDialogFragment {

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
        return R.layout.carview_loading;
    }

    private RelativeLayout rl_type;
    private LuRecyclerView recyclerView;

    private List<UseCarModel.CarList> dataList = new ArrayList<>();

    /**
     * Leaves dataList empty, so the list shows nothing.
     */
    public CarViewDialog(){
    }

    public CarViewDialog(List<UseCarModel.CarList> list){
        // Stores the caller's list as it is. A null list fails at dataList.size() in
        // onActivityCreated.
        this.dataList = list;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = (LuRecyclerView) findViewById(R.id.recyclerView);
        rl_type = (RelativeLayout) findViewById(R.id.rl_type);

        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // More than seven entries caps the list at 280 dp so it scrolls: 8 cars give 280 dp, while
        // 7 or fewer wrap to their content. Both branches cast to LinearLayout.LayoutParams, so
        // the RecyclerView's parent in carview_loading must be a LinearLayout.
        if (dataList.size()>7){
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            linearParams.height = DpUtil.dp2px(mContext,280);
            recyclerView.setLayoutParams(linearParams);
        }else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(linearParams);
        }

        // CarDialogAdapter holds the data, but the RecyclerView is given the LuRecyclerViewAdapter
        // wrapper. Change notifications therefore go through mAdapter.
        CarDialogAdapter dialogAdapter = new CarDialogAdapter(mContext);
        LuRecyclerViewAdapter  mAdapter = new LuRecyclerViewAdapter(dialogAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(mAdapter);
        dialogAdapter.setDataList(dataList);
        mAdapter.setLoad(false);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击事件
                UseCarModel.CarList model = dialogAdapter.getDataList().get(position);
                // The entry is looked up in dialogAdapter's list by the reported position. The
                // listener must be set before a tap, or this throws NullPointerException.
                mBottomViewListener.onItemClick(model);
            }
        });
    }

    public void setBottomViewListener(BottomViewListener listener) {
        mBottomViewListener = listener;
    }

    public interface BottomViewListener {
        void onItemClick(UseCarModel.CarList model);
    }
}
