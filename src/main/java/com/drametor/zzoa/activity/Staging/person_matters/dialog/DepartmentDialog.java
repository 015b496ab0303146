/*
 * Shows a bottom sheet where the user walks a department tree of up to three levels, each with its
 * own tab, and picks one entry. onActivityCreated connects a single DepartmentAdapter to the list
 * and swaps its data as the user taps. Items of type 1 are a final pick passed to the
 * BottomViewListener, and any other item replaces the list with its children. select holds the
 * current level and getLayout redraws the three tab rows from it, while p_1 lets the second tab
 * rebuild level 2. The caller constructs the sheet with the root list, sets the listener, then
 * shows it.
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
import com.drametor.zzoa.activity.Staging.person_matters.adapter.DepartmentAdapter;
import com.drametor.zzoa.activity.Staging.person_matters.model.DepartmentListModel;

import java.util.List;

public class DepartmentDialog extends AbsDialogFragment {
    private LuRecyclerView recyclerView;
    /**
     * Root level of the tree. It is shown at start and restored by the first tab.
     */
    private List<DepartmentListModel.DepartmentList> dataList;
    private RelativeLayout rl_type;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private View view_1;
    private View view_2;
    private View view_3;
    /**
     * Current level, starting at 1. It rises by one per drill and is reset by the first two tabs.
     */
    private int select=1;
    /**
     * Index of the root item drilled into at level 1. The second tab uses it to rebuild level 2.
     */
    private int p_1;
    private int p_2;
    private int p_3;
    /**
     * Public no-argument constructor required for the framework to re-create the fragment. Such an
     * instance carries no list and no listener.
     */
    public DepartmentDialog() {
    }
    public DepartmentDialog(List<DepartmentListModel.DepartmentList> dataList) {
        super();
        this.dataList=dataList;
    }
    private BottomViewListener mBottomViewListener;
    @Override
    protected int getLayoutId() {
        return R.layout.item_department_dialog;
    }
    @Override
    protected void setWindowAttributes(Window window) {
        // Full-width window anchored to the bottom edge, with height following its content.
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
        ll_3=findViewById(R.id.ll_3);
        tv_1=findViewById(R.id.tv_1);
        tv_2=findViewById(R.id.tv_2);
        tv_3=findViewById(R.id.tv_3);
        view_1=findViewById(R.id.view_1);
        view_2=findViewById(R.id.view_2);
        view_3=findViewById(R.id.view_3);

        // Tapping rl_type closes the sheet without reporting a pick.
        rl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // One adapter is reused for every level. Each data swap is followed by notifying the
        // wrapper so the list redraws.
        final DepartmentAdapter adapter=new DepartmentAdapter(mContext);
        final LuRecyclerViewAdapter luRecyclerViewAdapter=new LuRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(luRecyclerViewAdapter);
        adapter.setDataList(dataList);
        luRecyclerViewAdapter.setLoad(false);
        luRecyclerViewAdapter.notifyDataSetChanged();
        // Opens at level 1, with the prompt text on the first tab.
        getLayout(select,"请选择");

        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to level 1: the second and third tab rows are hidden and the root list
                // is reloaded.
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
                // The second tab is only visible after a level-1 drill has set p_1. Tapping it
                // hides the third row and shows the children of that root item again.
                select=2;
                getLayout(select,"");
                adapter.setDataList(dataList.get(p_1).child);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        adapter.setOnClickItemListener(new DepartmentAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(int position, int mType) {
                // Here type 1 marks an entry to return, and every other type drills into children.
                // This is the reverse of CompanyDepartmentDialog.
                if (mType==1){
                    // mBottomViewListener is called without a null check; a sheet shown without one
                    // closes in onActivityCreated.
                    mBottomViewListener.onItemClick(adapter.getDataList().get(position));
                    dismiss();
                }else {
                    // Drilling swaps the list to the tapped item's children and records its
                    // position for the current level. The tab for that level then takes the item's
                    // title before select moves on.
                    DepartmentListModel.DepartmentList item=adapter.getDataList().get(position);
                    adapter.setDataList(item.child);
                    luRecyclerViewAdapter.setLoad(false);
                    luRecyclerViewAdapter.notifyDataSetChanged();
                    switch (select){
                        case 1:
                            p_1=position;
                            break;
                        case 2:
                            p_2=position;
                            break;
                        case 3:
                            p_3=position;
                            break;
                    }
                    getLayout(select,item.title);
                    select++;
                    // Example: a drill at level 1 sets select to 2 and puts the prompt on the
                    // second tab. A drill at level 2 titles the second tab and sets select to 3,
                    // skipping the prompt, so the third row stays hidden. A drill at level 3 then
                    // shows that row with its title; select becomes 4 and getLayout clears every
                    // underline.
                    if (select!=3){
                        getLayout(select,"请选择");
                    }
                }
            }
        });
    }
    /**
     * Receives the single picked entry, just before the sheet closes.
     */
    public interface BottomViewListener {
        void onItemClick(DepartmentListModel.DepartmentList item);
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
     * Hides all three underlines, shows the tab rows up to the given level and underlines the
     * current one. It sets title on that tab only when StringUtil.ifNull returns false. Any level
     * outside 1 to 3 only clears the underlines.
     */
    private void getLayout(int select,String title){
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        view_3.setVisibility(View.GONE);
        switch (select){
            case 1:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
                ll_3.setVisibility(View.GONE);
                if (!StringUtil.ifNull(title))tv_1.setText(title);
                view_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.GONE);
                view_2.setVisibility(View.VISIBLE);
                if (!StringUtil.ifNull(title))tv_2.setText(title);
                break;
            case 3:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.VISIBLE);
                view_3.setVisibility(View.VISIBLE);
                if (!StringUtil.ifNull(title))tv_3.setText(title);
                break;

        }
    }
}
