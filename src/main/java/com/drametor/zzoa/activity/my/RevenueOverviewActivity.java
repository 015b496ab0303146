/*
 * Shows the revenue overview. It asks mPresenter.getincomeIndex once at start, and getDataSuccess
 * turns the response into animated money totals, percentage shares, unit counts and a ring chart.
 * Money entries are matched by type: 1 drives tv_xs_money and tv_xs_zhanbi, 2 drives tv_zp_money
 * and tv_zp_zhanbi, and 3 drives tv_orderMoney. Counts go to tv_xs_num for type 1 and to tv_zp_num
 * for any other type. The same count list feeds Piechart, which styles the chart and hands the
 * list to setData1 for slices and colours. Tapping one of the three panels opens
 * RevenueDetailsActivity with the matching type 1, 2 or 3.
 */
package com.drametor.zzoa.activity.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.model.RevenueOverviewModel;
import com.drametor.zzoa.activity.my.presenter.RevenueOverviewPresenter;
import com.drametor.zzoa.activity.my.view.ShareView;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RevenueOverviewActivity extends BaseActivity<RevenueOverviewPresenter> implements ShareView{

    @BindView(R.id.tv_xs_zhanbi)
    TextView tv_xs_zhanbi;
    @BindView(R.id.tv_zp_zhanbi)
    TextView tv_zp_zhanbi;
    @BindView(R.id.tv_xs_money)
    TextView tv_xs_money;
    @BindView(R.id.tv_zp_money)
    TextView tv_zp_money;
    @BindView(R.id.tv_xs_num)
    TextView tv_xs_num;
    @BindView(R.id.tv_zp_num)
    TextView tv_zp_num;
    @BindView(R.id.piechart)
    PieChart chart;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_orderMoney)
    TextView tv_orderMoney;


    @Override
    protected RevenueOverviewPresenter createPresenter() {
        return new RevenueOverviewPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this,false);
        ButterKnife.bind(this);
        //设置状态栏兼容
        RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
        l1.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext),0,0);
        ll_title.setLayoutParams(l1);

        // This is the only request the screen sends; everything below the title is filled in from
        // its getDataSuccess.
        mPresenter.getincomeIndex();
    }

    /**
     * Runs on every response, before the data is set. The hole radius of 58 and the transparent
     * ring of 71 are percentages of the chart radius, so a tinted band lies between 58% and 71% of
     * the radius.
     */
    private void Piechart(List<RevenueOverviewModel.NumberList> numberList){
        chart.getDescription().setEnabled(false);//设置不显示描述
        chart.setDrawHoleEnabled(true);//设置显示圆环
        chart.setHoleColor(Color.TRANSPARENT);//设置中心颜色为透明
        chart.setHighlightPerTapEnabled(true);//设置点击突显效果
        chart.setRotationEnabled(false);//设置不可旋转
        chart.setRotationAngle(-20);//设置默认角度
        chart.setHoleRadius(58f);//设置空心圆环半径长度
        chart.setTransparentCircleRadius(71f);//设置透明圆环
        chart.setTransparentCircleColor(Color.rgb(92, 148, 218));//设置透明圆环的颜色
        chart.animateY(1400, Easing.EaseInOutQuad );//设置动画效果

        //图例隐藏
        Legend l = chart.getLegend();
        l.setEnabled(false);
        //设置数据
        setData1(numberList);
    }

    /**
     * Builds one slice per count entry, in list order, each with an empty label. right1 holds the
     * colour for each index, so slice i and colour i stay paired when both go to the data set.
     * Type 1 gets the light colour and every other type the dark one. For example, counts of 12
     * for type 1 and 4 for type 2 give a 75% light slice and a 25% dark one.
     */
    private void setData1(List<RevenueOverviewModel.NumberList> numberList) {
        //设置起始占比和颜色
        int[] right1 = new int[numberList.size()];
        ArrayList<PieEntry> entries = new ArrayList<>();
        for(int i=0 ; i < numberList.size() ; i++){
            PieEntry right = new PieEntry(numberList.get(i).number,"");
            entries.add(right);
            if(numberList.get(i).type == 1){
                right1[i] = Color.rgb(129,237,239);  //浅色
            }else{
                right1[i] = Color.rgb(49,99,158);  //深蓝
            }
        }
        //构造数据集
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setSliceSpace(0.1f);//设置扇区间距
        dataSet.setSelectionShift(5f);//设置选中时突出距离
        //颜色集合
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : right1) colors.add(c);
        dataSet.setColors(colors);
        dataSet.setValueLineColor(Color.WHITE);//设置连接线颜色
        dataSet.setValueLinePart1Length(0.3f);//连接线在饼状图外面长度
        // With values not drawn and the legend disabled in Piechart, the slices carry no text at
        // all.
        dataSet.setDrawValues(false);//设置不绘制值
        //构造数据
        PieData data = new PieData(dataSet);
        //赋值
        chart.setData(data);
        //撤销选中
        chart.highlightValues(null);
        //刷新
        chart.invalidate();
    }

    @Override
    public void getDataSuccess(BaseModel bean) {
        Gson gson = new Gson();

        // bean.getData() is turned back into JSON and parsed again, so that whatever object the
        // base model held can be read through RevenueOverviewModel's fields.
        RevenueOverviewModel bean1 = gson.fromJson(gson.toJson(bean.getData()), RevenueOverviewModel.class);
        // moneySum adds the money of every entry of any type, including type 3 and unrecognised
        // types. It is the base for the shares worked out after this loop.
        double moneySum = 0;
        for(int i=0 ; i < bean1.moneyList.size() ; i++) {
            // Captured by the end listener, which runs after this loop has finished, so each
            // listener keeps its own entry.
            final RevenueOverviewModel.MoneyList moneyList = bean1.moneyList.get(i);
            //数字变化
            if (moneyList.type == 1) {
                //计算
                ValueAnimator animator = ValueAnimator.ofFloat(0, (float) moneyList.money);
                animator.setDuration(1000);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setEvaluator(new FloatEvaluator() {
                    // Rounds each in-between value to two decimals. DecimalFormat with Locale.US
                    // always writes a '.' separator, which Float.parseFloat needs. For example, at
                    // fraction 0.5 of 1234.567 the raw 617.2835 becomes "617.28" and then 617.28f.
                    public Float evaluate(float fraction, Number startValue, Number endValue) {
                        float result = super.evaluate(fraction, startValue, endValue);
                        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        String p = df.format(result);
                        return Float.parseFloat(p);
                    }
                });
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        tv_xs_money.setText(String.valueOf(((float) animation.getAnimatedValue())));
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        super.onAnimationEnd(animation, isReverse);
                        tv_xs_money.setText(ShareUtil.setChangeNum(moneyList.money, "#ffffff", 14, 20));
                    }
                });
                animator.start();
            } else if (moneyList.type == 2) {
                //计算
                ValueAnimator animator = ValueAnimator.ofFloat(0, (float) moneyList.money);
                animator.setDuration(1000);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setEvaluator(new FloatEvaluator() {
                    public Float evaluate(float fraction, Number startValue, Number endValue) {
                        float result = super.evaluate(fraction, startValue, endValue);
                        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        String p = df.format(result);
                        return Float.parseFloat(p);
                    }
                });
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        tv_zp_money.setText(String.valueOf(((float) animation.getAnimatedValue())));
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        super.onAnimationEnd(animation, isReverse);
                        tv_zp_money.setText(ShareUtil.setChangeNum(moneyList.money, "#ffffff", 14, 20));
                    }
                });
                animator.start();
            } else if (moneyList.type == 3) {
                //计算
                ValueAnimator animator = ValueAnimator.ofFloat(0, (float) moneyList.money);
                animator.setDuration(1000);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setEvaluator(new FloatEvaluator() {
                    public Float evaluate(float fraction, Number startValue, Number endValue) {
                        float result = super.evaluate(fraction, startValue, endValue);
                        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        String p = df.format(result);
                        return Float.parseFloat(p);
                    }
                });
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        tv_orderMoney.setText(String.valueOf(((float) animation.getAnimatedValue())));
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        super.onAnimationEnd(animation, isReverse);
                        tv_orderMoney.setText(ShareUtil.setChangeNum(moneyList.money, "#ffffff", 14, 20));
                    }
                });
                animator.start();
            }
                //计算总收入
                moneySum = moneySum + moneyList.money;
        }
        //计算占比
        for(int i=0 ; i < bean1.moneyList.size() ; i++) {
            RevenueOverviewModel.MoneyList moneyList = bean1.moneyList.get(i);
            // Share is money divided by moneySum, times 100, with two decimals and a leading '+'.
            // For example, amounts of 300, 100 and 600 for types 1, 2 and 3 give "+30.00%" and
            // "+10.00%". A zero total shows "+0.00%" instead of dividing by zero. String.format
            // here uses the default locale's decimal mark.
            if(moneyList.type == 1){
                tv_xs_zhanbi.setText("+".concat(String.format("%.2f",(moneySum == 0 ? 0 : moneyList.money / moneySum) * 100)).concat("%"));
            }else if(moneyList.type == 2){
                tv_zp_zhanbi.setText("+".concat(String.format("%.2f",(moneySum == 0 ? 0 : moneyList.money / moneySum) * 100)).concat("%"));
            }
        }
        //赋值数量
        for(int i=0 ; i < bean1.numberList.size() ; i++) {
            // Type 1 sets tv_xs_num and every other type sets tv_zp_num, so when there are several
            // non-1 entries the last one in the list is what shows. The number is followed by a
            // unit character.
            RevenueOverviewModel.NumberList numberList = bean1.numberList.get(i);
            if(numberList.type == 1){
                tv_xs_num.setText(String.valueOf(numberList.number).concat("台"));
            }else{
                tv_zp_num.setText(String.valueOf(numberList.number).concat("台"));
            }
        }

        //初始化数据给饼状图
        Piechart(bean1.numberList);
    }

    @OnClick({R.id.img_back,R.id.ll_xiaoshou,R.id.ll_zulin,R.id.ll_order})
    public void OnClick(View v) {
        // A new bundle is made on each click. Its "type" key matches the extra
        // RevenueDetailsActivity reads with getIntExtra, which falls back to 0 there when the
        // extra is absent.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_xiaoshou:
                // Each panel opens the details screen only when ClickUtil.canClick() returns true.
                // The back button is not gated.
                if (ClickUtil.canClick()) {
                    bundle.putInt("type", 1);
                    startActivity(RevenueDetailsActivity.class,bundle);
                }
                break;
            case R.id.ll_zulin:
                if (ClickUtil.canClick()) {
                    bundle.putInt("type", 2);
                    startActivity(RevenueDetailsActivity.class,bundle);
                }
                break;
            case R.id.ll_order:
                if (ClickUtil.canClick()) {
                    bundle.putInt("type", 3);
                    startActivity(RevenueDetailsActivity.class,bundle);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revenue_overview;
    }
}
