/*
 * Shows a bottom sheet where the user walks a company tree one level at a time, with a tab for
 * each level, and picks an entry. onActivityCreated connects a single CompanyDepartmentAdapter to
 * the list and swaps its data as the user taps. Items of type 1 replace the list with their
 * children, and any other item ends the pick. The fields select, p_1 and companyItem hold the
 * current level, the index drilled into at level 1 and that item; getLayout redraws the two tab
 * rows from select. The caller builds the sheet with the root list, sets a BottomViewListener,
 * then shows it.
 */
package com.drametor.zzoa.activity.Staging.person_matters.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.drametor.zzoa.activity.Staging.person_matters.adapter.CompanyDepartmentAdapter;
import com.drametor.zzoa.activity.Staging.person_matters.model.DepartmentListModel;

import java.util.List;

public class CompanyDepartmentDialog extends AbsDialogFragment {
    private LuRecyclerView recyclerView;
    /**
     * Root level of the tree. It is shown at level 1 and restored when the first tab is tapped.
     */
    private List<DepartmentListModel.DepartmentList> dataList;
    /**
     * The company drilled into at level 1. It becomes the first argument when a final item is
     * picked below level 1.
     */
    private DepartmentListModel.DepartmentList companyItem;
    private RelativeLayout rl_type;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private TextView tv_1;
    private TextView tv_2;
    private View view_1;
    private View view_2;
    /**
     * Current level, starting at 1. It rises by one per drill and is reset by the tab taps.
     */
    private int select=1;
    /**
     * Index of the root item drilled into at level 1. The second tab reads it to rebuild level 2.
     */
    private int p_1;
    /**
     * Public no-argument constructor that the fragment framework needs to re-create the sheet.
     * Such an instance has no list and no listener.
     */
    public CompanyDepartmentDialog() {
    }
    public CompanyDepartmentDialog(List<DepartmentListModel.DepartmentList> dataList) {
        super();
        this.dataList=dataList;
    }
    private BottomViewListener mBottomViewListener;
    @Override
    protected int getLayoutId() {
        return R.layout.item_company_department_dialog;
    }
    @Override
    protected void setWindowAttributes(Window window) {
        // Stretches the window to full width, pins it to the bottom edge and lets its height
        // follow the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
        recyclerView=findViewById(R.id.recyclerView);
        rl_type=findViewById(R.id.rl_type);
        ll_1=findViewById(R.id.ll_1);
        ll_2=findViewById(R.id.ll_2);
        tv_1=findViewById(R.id.tv_1);
        tv_2=findViewById(R.id.tv_2);
        view_1=findViewById(R.id.view_1);
        view_2=findViewById(R.id.view_2);

        // Tapping rl_type closes the sheet without calling the listener.
        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // One adapter serves every level. The wrapper is notified after each setDataList so the
        // list redraws with the new level.
        final CompanyDepartmentAdapter adapter=new CompanyDepartmentAdapter(mContext);
        final LuRecyclerViewAdapter luRecyclerViewAdapter=new LuRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(luRecyclerViewAdapter);
        adapter.setDataList(dataList);
        luRecyclerViewAdapter.setLoad(false);
        luRecyclerViewAdapter.notifyDataSetChanged();
        // Starts at level 1, with the prompt text on the first tab.
        getLayout(select,"请选择");

        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to level 1 hides the second tab row and reloads the root list.
                // companyItem keeps its old value until the next level-1 drill replaces it.
                select=1;
                getLayout(select,"");
                adapter.setDataList(dataList);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second tab becomes visible only after a level-1 drill, so p_1 is already set
                // when this rebuilds level 2 from that root item's children.
                select=2;
                getLayout(select,"");
                adapter.setDataList(dataList.get(p_1).child);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        adapter.setOnClickItemListener(new CompanyDepartmentAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(int position, int mType) {
                // Example of a type-1 tap at level 1 on position 2: companyItem and p_1=2 are
                // stored, the children are shown, the first tab gets the title, select becomes 2
                // and the second tab gets the prompt.
                if (mType==1){
                    DepartmentListModel.DepartmentList item=adapter.getDataList().get(position);
                    if (select==1)companyItem=item;
                    adapter.setDataList(item.child);
                    luRecyclerViewAdapter.setLoad(false);
                    luRecyclerViewAdapter.notifyDataSetChanged();
                    if (select==1){
                        p_1=position;
                    }
                    getLayout(select,item.title);
                    select++;
                    // After a level-2 drill select becomes 3, and the prompt call is skipped.
                    // getLayout has no case past 2, so from then on it only clears the underlines.
                    if (select!=3){
                        getLayout(select,"请选择");
                    }
                }else {
                    // mBottomViewListener is called without a null check; a sheet shown without one
                    // closes in onActivityCreated. A pick at level 1 is itself the company.
                    mBottomViewListener.onItemClick(select==1?adapter.getDataList().get(position):companyItem,adapter.getDataList().get(position));
                    dismiss();
                }
            }
        });
    }
    /**
     * Called once per pick, just before the sheet closes, with the company as item_01 and the
     * picked entry as item_02.
     */
    public interface BottomViewListener {
        void onItemClick(DepartmentListModel.DepartmentList item_01,
                         DepartmentListModel.DepartmentList item_02);

    }

    public void setBottomViewListener(BottomViewListener cancelLayoutOnClickListener) {
        this.mBottomViewListener = cancelLayoutOnClickListener;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }
    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    /**
     * Hides both underlines, shows the tab rows up to the given level and underlines the current
     * one. It writes title on that tab only when StringUtil.ifNull returns false. Any other level
     * only clears the underlines.
     */
    private void getLayout(int select,String title){
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        switch (select){
            case 1:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
                if (!StringUtil.ifNull(title))tv_1.setText(title);
                view_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.VISIBLE);
                if (!StringUtil.ifNull(title))tv_2.setText(title);
                break;
        }
    }
}
