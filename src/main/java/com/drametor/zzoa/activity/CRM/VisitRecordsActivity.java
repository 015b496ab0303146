/*
 * Shows a customer's visit records in a pull-to-refresh, load-more list and lets the user act on
 * each record or on the whole customer through VIsitRecordsPresenter. initMain reads the customer
 * id from the intent, requests the payable contract list and the first batch of records, then
 * wires the list and the refresh control. Results come back through the VisitRecordsView
 * callbacks. Each successful action and each OK result from VisitActivity resets the paging
 * counters and reloads the list. The action bar under the list is shown or hidden according to the
 * record response.
 */
package com.drametor.zzoa.activity.CRM;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.VisitRecordsAdapter;
import com.drametor.zzoa.activity.CRM.dialog.CRMPayMentDialog;
import com.drametor.zzoa.activity.CRM.model.PayContractModel;
import com.drametor.zzoa.activity.CRM.model.VisitRecordsModel;
import com.drametor.zzoa.activity.CRM.presenter.VIsitRecordsPresenter;
import com.drametor.zzoa.activity.CRM.view.VisitRecordsView;
import com.drametor.zzoa.activity.Staging.model.TrainModel;
import com.drametor.zzoa.activity.Staging.untils.IntentUntils;
import com.drametor.zzoa.activity.WebActivity;
import com.drametor.zzoa.activity.base.BaseActivity;

import java.util.List;

public class VisitRecordsActivity extends BaseActivity<VIsitRecordsPresenter> implements VisitRecordsView, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.img_back) ImageView img_back;
    @BindView(R.id.rl_title) RelativeLayout rl_title;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.refresh) SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView) LuRecyclerView recyclerView;
    @BindView(R.id.ll_btn) LinearLayout ll_btn;

    private VisitRecordsAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Only compared with 1 in geetDataSuccess to decide whether the adapter is cleared; loadData
     * does not pass it to the presenter.
     */
    private int page = 1;
    /**
     * Running total of records added since the last reset; compared with mCountData to decide
     * whether load-more fetches again.
     */
    private int mCurrentCounter = 0;
    /**
     * Size of the most recent response, not a server-side total.
     */
    private int mCountData = 0;
    private int mId;
    /**
     * Stays null until getPayContractSuccess runs, and is handed to the payment dialog as is.
     */
    private List<PayContractModel.ContractList> contractList;
    private static final int VISIT_CODE = 101;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_records;
    }
    @Override
    protected VIsitRecordsPresenter createPresenter() {
        return new VIsitRecordsPresenter(this);
    }
    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main,false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));

        // Defaults to 0 when the caller supplied no "id" extra, and that 0 is then sent with every
        // presenter request.
        mId = getIntent().getIntExtra("id",0);
        tv_title.setText("拜访记录");
        // The record callbacks use mAdapter and the refresh control, so their results must arrive
        // after initRv and initSwipeRefresh below have run.
        mPresenter.getPayContractList(mId);
        loadData();
        initRv();
        initSwipeRefresh();
    }
    public void loadData(){
        mPresenter.getVisitRecord(mId);
    }
    @OnClick({R.id.img_back, R.id.tv_btn1, R.id.tv_btn2})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_btn1:
                IntentUntils.setIntent(mContext,"出差",0,0,2,mId);
                break;
            case R.id.tv_btn2:
                if (ClickUtil.canClick()){
                    // A new dialog is built on each tap, so it always receives the contract list
                    // held at that moment.
                    CRMPayMentDialog crmPayMentDialog = new CRMPayMentDialog(mContext,contractList);
                    //添加dialog点击监听
                    crmPayMentDialog.setOnclickItemListener(new CRMPayMentDialog.OnclickItemListener() {
                        @Override
                        public void onItemClick(int id,String money,String content) {
                            // The chosen contract id, amount and note are submitted together with
                            // the customer id; success comes back as getSuccess(3).
                            mPresenter.payMoneyApply(mId,id,money,content);
                            crmPayMentDialog.dismiss();
                        }});
                    //设置dismiss监听
                    crmPayMentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Runs on every dismiss, including the one triggered right after a
                            // submit.
                            crmPayMentDialog.setSaveData();
                        }});
                    //显示dialog
                    crmPayMentDialog.show();
                }
                break;
        }
    }



    private void initRv() {
        mAdapter = new VisitRecordsAdapter(mContext);
        mAdapter.setOnClickItemListener(new VisitRecordsAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(int type, int position) {
                // The record is looked up before the click gate, using the position the adapter
                // reports.
                VisitRecordsModel.VisitRecordList mModel = mAdapter.getDataList().get(position);
                if (ClickUtil.canClick()){
                    // Type 1 asks for confirmation and then rejects the payment; type 2 confirms
                    // receipt; type 3 opens VisitActivity for a result; type 4 requests a booking
                    // URL.
                    if (type == 1){
                        mDialogView.showText("提示", "是否确定驳回该款项", "取消", "确定", new DialogView.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                mDialogView.hide();
                            }
                            @Override
                            public void onRightClick() {
                                mDialogView.hide();
                                // Success is reported through getSuccess(2), which reloads the
                                // list.
                                mPresenter.payMoneyFail(mModel.id);
                            }
                        });
                    }
                    else if (type == 2){
                        mDialogView.showText("提示", "是否确定收到该款项", "取消", "确定", new DialogView.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                mDialogView.hide();
                            }
                            @Override
                            public void onRightClick() {
                                mDialogView.hide();
                                mPresenter.payMoneySure(mModel.id);
                            }
                        });
                    }
                    else if (type == 3){
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",mModel.id);
                        // The result returns to onActivityResult under VISIT_CODE.
                        startActivityForResult(VisitActivity.class, bundle, VISIT_CODE);
                    }
                    else if (type == 4){
                        mPresenter.getCtripUrl(mModel.id);
                    }
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        // Height of the empty-list view, equal to the screen height minus 110dp and minus the
        // status bar. For example, 2000px - 330px (110dp at 3x) - 75px = 1595px.
        int statusBarHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 110) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(statusBarHeight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a first response of 10 records, both counters are 10, so the next load-more
                // only marks the list as finished. A further fetch happens only when
                // mCurrentCounter is below the last response size.
                if(mCurrentCounter < mCountData){
                    loadData();
                }else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // Resetting page to 1 makes geetDataSuccess clear the old rows instead of appending to
        // them.
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void geetDataSuccess(VisitRecordsModel resultV2) {
        if (page == 1){
            mAdapter.clear();
        }
        // Overwritten with each response size. An empty response sets it to 0, so the next
        // load-more stops.
        mCountData = resultV2.visitRecordList.size();
        if (resultV2.visitRecordList.size()>0){
            mAdapter.addAll(resultV2.visitRecordList);
            page++;
            mCurrentCounter += resultV2.visitRecordList.size();
        }
        if(refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        // Re-enables the load-more footer so that a later scroll to the end can fire onLoadMore
        // again.
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();


        // When optionStatus is 2 the bottom buttons are shown, and a 50dp bottom margin keeps the
        // last rows from sitting under them. Any other value hides the bar and removes the margin.
        if (resultV2.optionStatus == 2){
            ll_btn.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, DpUtil.dp2px(mContext, 50));
            recyclerView.setLayoutParams(params);

        }else {
            ll_btn.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, DpUtil.dp2px(mContext, 0));
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public void getTrainSuccess(BaseModel mModel){
        Gson gson = new Gson();
        // The generic data object is serialized back to JSON and parsed as TrainModel to reach its
        // url field.
        TrainModel resultV2 = gson.fromJson(gson.toJson(mModel.getData()), TrainModel.class);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("URL",resultV2.url);
        intent.putExtra("Title","携程订票");
        startActivity(intent);
    }
    /**
     * Codes 1, 2 and 3 come from confirming receipt, rejecting and applying for payment. Each
     * code, including any other value, ends with a full reset and reload.
     */
    @Override
    public void getSuccess(int type){
        if (type == 1){
            showToast("收款成功");
        }
        else if (type == 2){
            showToast("驳回成功");
        }
        else if (type == 3){
            showToast("申请成功");
        }
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }
    @Override
    public void getPayContractSuccess(PayContractModel mModel){
        contractList = mModel.contractList;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VISIT_CODE && resultCode == RESULT_OK) {
            // A reload happens only when VisitActivity returns RESULT_OK together with a non-null
            // intent. An OK result without data leaves the list unchanged.
            if (data != null) {
                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                loadData();
            }
        }
    }

}
