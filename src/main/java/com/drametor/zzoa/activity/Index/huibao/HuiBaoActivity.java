/*
 * Shows the report hub screen: a title bar pushed below the translucent status bar, an optional
 * pending-count badge read from the launching intent, and three tappable cards whose images and
 * text blocks are sized from the screen width. initMain binds the views first and then adjusts
 * their layout params. OnClick sends the first card to HuiBaoListActivity and the other two to
 * FillInHuiBaoActivity with a "type" of 1 or 2; the back button closes the screen. No presenter is
 * created, so this screen makes no data requests.
 */
package com.drametor.zzoa.activity.Index.huibao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;

/**
 * Desc:汇报
 */
public class HuiBaoActivity extends BaseActivity {
    /**
     * Filled from the "num" intent extra and defaults to 0 when the extra is absent, which hides
     * the badge.
     */
    private int num;//待处理条数
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_huibao_tongji)
    ImageView img_huibao_tongji;
    @BindView(R.id.ll_huibao_tongji)
    LinearLayout ll_huibao_tongji;

    @BindView(R.id.ll_huibao_day)
    LinearLayout  ll_huibao_day;
    @BindView(R.id.img_huibao_day)
    ImageView img_huibao_day;

    @BindView(R.id.ll_huibao_week)
    LinearLayout ll_huibao_week;
    @BindView(R.id.img_huibao_week)
    ImageView img_huibao_week;

    @BindView(R.id.tv_huibao_num)
    TextView tv_huibao_num;
    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, true);
        // Binding must happen before any bound field is read below, or those fields are still
        // null.
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        // The top margin equals the status bar height, so the title is not drawn under the
        // translucent status bar.
        layoutParams.setMargins(0,StatusBarUtil.getStatusBarHeight(mContext),0,0);
        rl_title.setLayoutParams(layoutParams);
        tv_title.setText("汇报");
        num=getIntent().getIntExtra("num",0);
        // Only a positive count shows the badge. For example, 3 shows "3条待处理", while 0 or a
        // negative value hides the badge with GONE so it takes no space.
        if (num>0){
            tv_huibao_num.setVisibility(View.VISIBLE);
            tv_huibao_num.setText(String.valueOf(num).concat("条待处理"));
        }else {
            tv_huibao_num.setVisibility(View.GONE);
        }
        // Card width is the screen width minus 24dp, and height is 45% of that width, truncated.
        // For example, a 1080px screen at density 3 gives width 1008, height 453 (from 453.6) and
        // left margin 336+36=372.
        int width=ScreenDimenUtil.getInstance(mContext).getScreenWidth()-DpUtil.dp2px(mContext,24);
        int h2= (int) (width*0.45);
        int leftMargin=width/3+DpUtil.dp2px(mContext,12);
        // The same width and height go to all three card images and the same left margin to all
        // three text blocks, so the cards stay identical. Each cast assumes the view's parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) img_huibao_tongji.getLayoutParams();
        params1.width=width;
        params1.height=h2;
        img_huibao_tongji.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ll_huibao_tongji.getLayoutParams();
        params2.setMargins(leftMargin,0,0,0);
        ll_huibao_tongji.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) img_huibao_day.getLayoutParams();
        params3.width=width;
        params3.height=h2;
        img_huibao_day.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) ll_huibao_day.getLayoutParams();
        params4.setMargins(leftMargin,0,0,0);
        ll_huibao_day.setLayoutParams(params4);
        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) img_huibao_week.getLayoutParams();
        params5.width=width;
        params5.height=h2;
        img_huibao_week.setLayoutParams(params5);
        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) ll_huibao_week.getLayoutParams();
        params6.setMargins(leftMargin,0,0,0);
        ll_huibao_week.setLayoutParams(params6);
    }


    @OnClick({R.id.rl_huibao_tongji,R.id.rl_huibao_day,R.id.rl_huibao_week,R.id.img_back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_huibao_tongji:
                // The list screen gets an empty Bundle, so it receives no extras from here.
                startActivity(HuiBaoListActivity.class,new Bundle());
                break;
            case R.id.rl_huibao_day:
                Bundle bundle1=new Bundle();
                // The day card passes type 1 and the week card passes type 2, so one fill-in
                // screen serves both.
                bundle1.putInt("type",1);
                startActivity(FillInHuiBaoActivity.class,bundle1);
                break;
            case R.id.rl_huibao_week:
                Bundle bundle2=new Bundle();
                bundle2.putInt("type",2);
                startActivity(FillInHuiBaoActivity.class,bundle2);
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_bao;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
