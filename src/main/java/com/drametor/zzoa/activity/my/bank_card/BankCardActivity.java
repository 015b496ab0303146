/*
 * Lists the user's bank cards with pull-to-refresh and a load-more footer. With the "type" extra
 * at 1 (the default) it is a plain list. Any other value makes tapping a card return its bank
 * title and id and finish. Each load calls the presenter; getSuccess converts the response into
 * BankCardModel, fills the adapter and stops the spinner. The add button opens AddBankCardActivity
 * in add mode, and an OK result refreshes the list.
 */
package com.drametor.zzoa.activity.my.bank_card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.bank_card.adapter.BankCardAdapter;
import com.drametor.zzoa.activity.my.bank_card.model.BankCardModel;
import com.drametor.zzoa.activity.my.bank_card.presenter.BankCardPresenter;
import com.drametor.zzoa.activity.my.bank_card.view.BankCardView;

/**
 * 银行卡列表
 */
public class BankCardActivity extends BaseActivity<BankCardPresenter> implements BankCardView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    private BankCardAdapter mAdapter;
    private int page = 1;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Static, so these two counters are shared by every instance of this activity and outlive it.
     * Load-more compares them.
     */
    private static int mCurrentCounter = 0;
    private static int mCountData = 0;
    private int intent_type = 1;


    @Override
    protected BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.white, true);
        ButterKnife.bind(this);
        rlTitle.setBackgroundResource(R.color.white);
        intent_type = getIntent().getIntExtra("type", 1);
        if (intent_type == 1){
            tv_title.setText("银行卡列表");
        }else{
            tv_title.setText("选择银行卡");
        }

        initSwipeRefresh();
        loadData();
        initRv();

    }

    private void loadData() {
        mPresenter.seteditBackCard();
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            // The refresh spinner travels from 0 to 48dp below the top.
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }
    private void initRv() {
        mAdapter = new BankCardAdapter(mContext);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        // The empty view height is the screen height minus 400dp.
        mLuRecyclerViewAdapter.setNullViewHeight(ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 400));



        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only in picking mode. position indexes the adapter's data list directly.
                if (intent_type != 1){
                    Intent intent = new Intent();
                    intent.putExtra("card_name",mAdapter.getDataList().get(position).bankTitle);
                    intent.putExtra("card_id",mAdapter.getDataList().get(position).id);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });


        recyclerView.setHasFixedSize(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While mCurrentCounter is not below mCountData (for example both 0), the footer
                // shows its no-more hint instead of loading.
                if (mCurrentCounter < mCountData) {
                    // load more data
                    loadData();
                } else recyclerView.setNoMore(true);
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        // Footer texts for loading, no more data, and network error (tap to retry).
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @OnClick({R.id.img_back,R.id.rl_add_bank})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.rl_add_bank:
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                // Type 1 opens the form in add mode; request code 1003 is matched in
                // onActivityResult.
                startActivityForResult(AddBankCardActivity.class,bundle,1003);
                break;
        }
    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        recyclerView.setRefreshing(true);
        // Loading is switched off here and back on in getSuccess, bracketing the reload.
        mLuRecyclerViewAdapter.setLoad(false);
        loadData();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Touching outside cannot dismiss this dialog; its close button finishes the screen.
        mDialogView.modeTouchHide(false);
        mDialogView.showText("错误提示", errorMsg, null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
            }
            @Override
            public void onRightClick() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            if (data != null) {
                onRefresh();
            }
        }
    }

    @Override
    public void getSuccess(BaseModel entity) {
        Gson gson = new Gson();
        // Serializes the generic payload back to JSON and parses it as BankCardModel to get a
        // typed list.
        BankCardModel model = gson.fromJson(gson.toJson(entity.getData()), BankCardModel.class);
        // An empty list leaves the adapter's current rows unchanged.
        if (model.bankDataList.size() > 0) {
            mAdapter.setDataList(model.bankDataList);
        }

        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        // Re-enables loading after onRefresh disabled it, then redraws the list.
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }
}
