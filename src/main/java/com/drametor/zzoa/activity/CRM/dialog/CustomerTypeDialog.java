/*
 * Bottom sheet for picking a customer type from a tree. It starts with the top-level items;
 * tapping an item that has children replaces the list with those children, and tapping a leaf
 * reports it to the listener along with its parent, then closes. typeItemList holds the parent
 * most recently opened and select counts the depth, while tapping tv_1 returns to the top level.
 * The data comes from the constructor and the listener from its setter, so both must be supplied
 * before the sheet is shown.
 */
package com.drametor.zzoa.activity.CRM.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.dialog.AbsDialogFragment;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.CustomerTypeAdapter;
import com.drametor.zzoa.activity.CRM.model.CustomerTypeModel;

import java.util.List;

public class CustomerTypeDialog extends AbsDialogFragment {

    private LuRecyclerView recyclerView;
    private RelativeLayout rl_type;
    private LinearLayout ll_1;
    private TextView tv_1;
    private LinearLayout ll_2;
    private TextView tv_2;
    private View view_1, view_2;
    /**
     * Current depth: 1 is the top level, and it goes up by one after each drill-down.
     */
    private int select = 1;
    private List<CustomerTypeModel.DataList> dataList;
    /**
     * Index of the top-level item opened at depth 1.
     */
    private int p_1;
    /**
     * Parent of the list now shown; null at the top level, so a top-level leaf is reported with a
     * null parent.
     */
    private CustomerTypeModel.DataList typeItemList;

    public CustomerTypeDialog() {
    }

    public CustomerTypeDialog(List<CustomerTypeModel.DataList> data) {
        // Held only in a field, not in the fragment arguments.
        this.dataList = data;
    }

    public interface BottomViewListener {
        public void onItemClick(CustomerTypeModel.DataList typeItemList, CustomerTypeModel.DataList dataItem);
    }

    private BottomViewListener mBottomViewListener;

    public void setBottomViewListener(BottomViewListener bottomViewListener) {
        this.mBottomViewListener = bottomViewListener;
    }

    @Override
    protected boolean canCancel() {
        // The sheet reports false to the base class; tapping rl_type is the explicit way to close
        // it.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_company_department_dialog;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, content height, anchored to the bottom of the screen.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated sheet has lost its data and listener, so it closes instead of showing.
        if (dataList == null || mBottomViewListener == null) {
            dismiss();
            return;
        }
        recyclerView = (LuRecyclerView) findViewById(R.id.recyclerView);
        rl_type = (RelativeLayout) findViewById(R.id.rl_type);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final CustomerTypeAdapter customerTypeAdapter = new CustomerTypeAdapter(mContext);
        LuRecyclerViewAdapter mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(customerTypeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        customerTypeAdapter.setDataList(dataList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();

        // The header starts at level 1, showing the prompt text.
        getLayout(select, "请选择");
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select = 1;
                getLayout(select, "请选择");
                // Going back to the top also drops the remembered parent, and resetting select
                // lets the next drill-down record p_1 again.
                typeItemList = null;
                customerTypeAdapter.setDataList(dataList);
                mLuRecyclerViewAdapter.setLoad(false);
                mLuRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        customerTypeAdapter.setOnClickItemListener(new CustomerTypeAdapter.OnClickItemListener() {

            @Override
            public void onItemClick(int pos) {
                // This local name shadows the field; pos indexes whichever list is currently
                // shown.
                CustomerTypeModel.DataList dataList = customerTypeAdapter.getDataList().get(pos);
                // An item is a leaf when sumList is null or empty. Example: tapping A with
                // children [A1, A2] shows A1 and A2, sets typeItemList to A and select to 2;
                // tapping A1 with no children then reports (A, A1) and dismisses.
                if(dataList.sumList != null){
                    if (dataList.sumList.size() > 0) {
                        customerTypeAdapter.setDataList(dataList.sumList);
                        mLuRecyclerViewAdapter.setLoad(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                        typeItemList = dataList;
                        if (select == 1) {
                            p_1 = pos;
                        }
                        // Called before select is incremented. getLayout acts only for select 1,
                        // so the header takes the name of the first item opened and stays
                        // unchanged at deeper levels.
                        CustomerTypeDialog.this.getLayout(select, dataList.name);
                        select++;
                    } else {
                        mBottomViewListener.onItemClick(typeItemList, dataList);
                        dismiss();
                    }
                } else{
                    mBottomViewListener.onItemClick(typeItemList, dataList);
                    dismiss();
                }
            }
        });
    }

    /**
     * Hides both underline views first. For level 1 it shows the first tab, hides the second and
     * sets the name unless StringUtil.ifNull returns true for it; any other level leaves both
     * underlines hidden and changes nothing else.
     */
    private void getLayout(int select, String name) {

        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);

        if (select == 1) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            if (!StringUtil.ifNull(name)) {
                tv_1.setText(name);
            }
            view_1.setVisibility(View.VISIBLE);
        }
    }
}
