/*
 * Shows a paged money list, the team list for "type" 1 or the personal list for "type" 2, with
 * pull-to-refresh and load-more. loadData asks the presenter for the current page, and
 * getDataSuccess appends the rows, advances page and adds to the loaded count. Load-more asks for
 * the next page while the loaded count is below the reported total and otherwise shows the no-more
 * footer. Pull-to-refresh resets page and both counters, so the next response clears the list
 * first. For any other type no title is set and loadData requests nothing.
 */
package com.drametor.zzoa.activity.CRM;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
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
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.MoneyDetailsAdapter;
import com.drametor.zzoa.activity.CRM.model.MoneyDetailsModel;
import com.drametor.zzoa.activity.CRM.presenter.MoneyDetailsPresenter;
import com.drametor.zzoa.activity.CRM.view.MoneyDetailsView;
import com.drametor.zzoa.activity.base.BaseActivity;

/**
 * CRM金额详情页
 */
public class MoneyDetailsActivity extends BaseActivity<MoneyDetailsPresenter> implements MoneyDetailsView, SwipeRefreshLayout.OnRefreshListener {
   //mPage参数
   private int page = 1;
   /**
    * 1 selects the team endpoint and title, 2 the personal ones; the default 0 matches neither.
    */
   private int mType;

   // 已加载条目数量与总条目数量
   private int mCurrentCounter = 0;
   /**
    * Total reported by the server. Example: with a total of 45 and 20 rows per page, the count is
    * 40 after two pages, 40 < 45 asks for page 3, and after it 45 is not below 45, so the footer
    * switches to no more.
    */
   private int mCountData = 0;
   private MoneyDetailsAdapter mAdapter;
   private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

   @BindView(R.id.rl_title)
   RelativeLayout rl_title;
   @BindView(R.id.tv_title)
   TextView tv_title;
   @BindView(R.id.img_back)
   ImageView img_back;
   @BindView(R.id.refresh)
   SwipeRefreshLayout refresh;
   @BindView(R.id.recyclerView)
   LuRecyclerView recyclerView;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_money_details;
   }
   @Override
   protected void initMain() {
      StatusBarUtil.setStatusColor(this, R.color.color_main,false);
      ButterKnife.bind(this);
      rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
      tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
      img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
      mType = getIntent().getIntExtra("type", 0);
      if (mType == 1) {
         tv_title.setText("团队总金额");
      } else if (mType == 2) {
         tv_title.setText("个人金额");
      }
      loadData();
      initRv();
      initSwipeRefresh();
   }

   public void loadData() {
      if (mType == 1) {
         mPresenter.getTeamMoneyList(page);
      } else if (mType == 2) {
         mPresenter.getMyMoneyList(page);
      }
   }

   @OnClick({R.id.img_back})
   public void OnClick(View view) {
      switch (view.getId()) {
         case R.id.img_back:
            finish();
            break;
         default:
            break;
      }
   }

   private void initRv() {
      mAdapter = new MoneyDetailsAdapter(mContext);
      recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
      mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
      recyclerView.setAdapter(mLuRecyclerViewAdapter);
      // The empty view fills the screen height minus a fixed 110 dp and the status bar height.
      int view_height = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 110) - StatusBarUtil.getStatusBarHeight(mContext);
      mLuRecyclerViewAdapter.setNullViewHeight(view_height);
      recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore() {
            if (mCurrentCounter < mCountData) {
               loadData();
            } else {
               //显示没有更多数据
               recyclerView.setNoMore(true);
            }
         }
      });
      recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
         @Override
         public void reload() {
            // Retries the same page, since page only advances after a page with rows arrives.
            loadData();
         }
      });
      // Hints for the loading, no-more and network-error footer states, in that order.
      recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
   }

   @Override
   public void onRefresh() {
      refresh.setRefreshing(true);
      // Setting page to 1 is what makes getDataSuccess clear the adapter before adding the
      // refreshed rows.
      page = 1;
      mCurrentCounter = 0;
      mCountData = 0;
      //刷新数据
      loadData();
   }

   private void initSwipeRefresh() {
      if (refresh != null) {
         // Starts the refresh spinner 48 dp below the top of the layout.
         refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
         refresh.setColorSchemeResources(R.color.color_main);
         refresh.setOnRefreshListener(this);
      }
   }

   @Override
   public void getDataSuccess(MoneyDetailsModel moneyDetailsModel) {
      //加载第一页数据，清空集合
      if (page == 1) {
         // Page 1 covers both the first load and a pull-to-refresh, and both start from an empty
         // list.
         mAdapter.clear();
      }
      // The total is taken from every response, even one with no rows.
      mCountData = moneyDetailsModel.dataCount;
      // An empty page leaves page and the counter unchanged and skips refreshComplete. Otherwise
      // refreshComplete gets page size 20 and the reported total.
      if (moneyDetailsModel.dataList.size() > 0) {
         mAdapter.addAll(moneyDetailsModel.dataList);
         page++;
         // 累计已加载条目数量
         mCurrentCounter += moneyDetailsModel.dataList.size();
         //结束加载更多
         recyclerView.refreshComplete(20, moneyDetailsModel.dataCount);
      }
      // Stops the spinner after any successful response, with or without rows.
      if (refresh.isRefreshing()) {
         refresh.setRefreshing(false);
      }
      // The wrapper is notified so the added rows, or the cleared list, are drawn.
      mLuRecyclerViewAdapter.setLoad(true);
      mLuRecyclerViewAdapter.notifyDataSetChanged();
   }

   @Override
   protected MoneyDetailsPresenter createPresenter() {
      return new MoneyDetailsPresenter(this);
   }
}
