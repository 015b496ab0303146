/*
 * Shows a spending summary for a date range held in startTime and endTime. initMain sets the first
 * range and calls loadData, which asks the presenter for data; the presenter answers through
 * getDataSuccess. getDataSuccess draws the total as digit tiles, fills the type, department and
 * company lists, and draws a pie chart of company amounts. OnClick reloads the data, changes the
 * range through a dialog, or pages the company list. Paging shares page and allPage with
 * getDataSuccess, and it works by toggling the selected state of the up and down arrows.
 */
package com.drametor.zzoa.activity.my;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.adapter.ExpenseOverviewBMAdapter;
import com.drametor.zzoa.activity.my.adapter.ExpenseOverviewGSAdapter;
import com.drametor.zzoa.activity.my.adapter.ExpenseOverviewTJAdapter;
import com.drametor.zzoa.activity.my.dialog.TimeDataDialog1;
import com.drametor.zzoa.activity.my.model.ExpenseOverviewModel;
import com.drametor.zzoa.activity.my.presenter.ExpenseOverviewPresenter;
import com.drametor.zzoa.activity.my.view.ExpenseOverviewView;
import com.drametor.zzoa.utils.ColorUtils;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件说明：支出总览
 **/
public class ExpenseOverviewActivity extends BaseActivity<ExpenseOverviewPresenter> implements ExpenseOverviewView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.tv_timeDate)
    TextView tv_timeDate;

    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.ll_decimal)
    LinearLayout ll_decimal;

    @BindView(R.id.recyclerView_tj)
    LuRecyclerView recyclerView_tj;
    private LuRecyclerViewAdapter luRecyclerViewAdapter_tj;
    private ExpenseOverviewTJAdapter mAdapter_tj;

    @BindView(R.id.tv_tj_empty)
    TextView tv_tj_empty;
    @BindView(R.id.tv_bm_empty)
    TextView tv_bm_empty;
    @BindView(R.id.ll_tj)
    LinearLayout ll_tj;

    @BindView(R.id.recyclerView_bm)
    LuRecyclerView recyclerView_bm;
    private LuRecyclerViewAdapter luRecyclerViewAdapter_bm;
    private ExpenseOverviewBMAdapter mAdapter_bm;

    @BindView(R.id.chart1)
    PieChart chart;

    @BindView(R.id.rl_gs)
    RelativeLayout rl_gs;

    @BindView(R.id.recyclerView_gs)
    LuRecyclerView recyclerView_gs;
    private LuRecyclerViewAdapter luRecyclerViewAdapter_gs;
    private ExpenseOverviewGSAdapter mAdapter_gs;

    @BindView(R.id.tv_gs_empty)
    TextView tv_gs_empty;
    @BindView(R.id.img_xia)
    ImageView img_xia;
    @BindView(R.id.img_shang)
    ImageView img_shang;

    @BindView(R.id.ll_page)
    LinearLayout ll_page;
    @BindView(R.id.tv_page)
    TextView tv_page;

    /**
     * Number of five-row company pages, set only when there are more than five companies;
     * otherwise it keeps its last value and the pager stays hidden.
     */
    private int allPage;
    /**
     * Current company page, 1-based, reset to 1 on each load that needs paging and moved by the
     * arrow clicks.
     */
    private int page=1;

    /**
     * Current query range in yyyy-MM-dd form; the detail screens receive it, and the date dialog
     * splits it on "-" to preset its pickers.
     */
    private String startTime;
    private String endTime;


    @Override
    protected void initMain() {
        // The status bar is made translucent, so the next steps push the title bar down by the
        // status bar height to keep it from sitting under the bar.
        StatusBarUtil.setTranslucentStatus(this, false);
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(layoutParams);
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setText("支出总览");
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_pic.setVisibility(View.VISIBLE);
        img_pic.setImageResource(R.mipmap.ic_expense_overview_refresh);


        // The end of the first range comes from ShareUtil.getTimeDate(1), and the same range is
        // then requested right away.
        startTime = "2023-08-01";
        endTime = ShareUtil.getTimeDate(1);
        loadData(startTime, endTime);


    }

    /**
     * Only sends the request; the screen is filled later when the presenter calls getDataSuccess.
     */
    private void loadData(String startTime,String endTime) {
        mPresenter.getExpenseOverview(startTime, endTime);
    }

    /**
     * Rebuilds all three adapters on every successful load, with the total s passed to each
     * adapter, so the lists from the previous load are dropped.
     */
    private void initRv(double s) {
        mAdapter_tj = new ExpenseOverviewTJAdapter(mContext, s);
        recyclerView_tj.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter_tj = new LuRecyclerViewAdapter(mAdapter_tj);
        recyclerView_tj.setShowButtomView(false);
        recyclerView_tj.setNestedScrollingEnabled(false);
        recyclerView_tj.setAdapter(luRecyclerViewAdapter_tj);
        luRecyclerViewAdapter_tj.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the expense details for one spending type; the row id is sent under the
                // "type" key along with the current range and the row title.
                ExpenseOverviewModel.TypeDataList model=mAdapter_tj.getDataList().get(position);
                Bundle bundle=new Bundle();
                bundle.putInt("type",model.id);
                bundle.putString("startTime",startTime);
                bundle.putString("endTime",endTime);
                bundle.putString("name",model.title);
                startActivity(ExpenseDetailsActivity.class,bundle);
            }
        });



        mAdapter_bm = new ExpenseOverviewBMAdapter(mContext, s);
        recyclerView_bm.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter_bm = new LuRecyclerViewAdapter(mAdapter_bm);
        recyclerView_bm.setShowButtomView(false);
        recyclerView_bm.setNestedScrollingEnabled(false);
        recyclerView_bm.setAdapter(luRecyclerViewAdapter_bm);
        luRecyclerViewAdapter_bm.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExpenseOverviewModel.TypeDataList model=mAdapter_bm.getDataList().get(position);
                 Bundle bundle=new Bundle();
                // Department rows open the shared department/company detail screen with type 2 and
                // the row id under "departemtnId"; company rows below use type 1 and "companyId".
                bundle.putInt("type",2);
                bundle.putString("startTime",startTime);
                bundle.putString("endTime",endTime);
                bundle.putString("name",model.title);
                bundle.putInt("departemtnId",model.id);
                startActivity(DepartmentCompanyDetailActivity.class,bundle);
            }
        });



        mAdapter_gs = new ExpenseOverviewGSAdapter(mContext, s);
        recyclerView_gs.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter_gs = new LuRecyclerViewAdapter(mAdapter_gs);
        recyclerView_gs.setShowButtomView(false);
        recyclerView_gs.setNestedScrollingEnabled(false);
        recyclerView_gs.setAdapter(luRecyclerViewAdapter_gs);
        luRecyclerViewAdapter_gs.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExpenseOverviewModel.TypeDataList model=mAdapter_gs.getDataList().get(position);
                // Blank filler rows added for paging have id 0 and an empty title, so tapping one
                // does nothing.
                if (model.id==0 && StringUtil.ifNull(model.title)){
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                bundle.putString("startTime",startTime);
                bundle.putString("endTime",endTime);
                bundle.putString("name",model.title);
                bundle.putInt("companyId",model.id);
                startActivity(DepartmentCompanyDetailActivity.class,bundle);
            }
        });



    }

    @Override
    public void getDataSuccess(ExpenseOverviewModel result) {
        // The total is shown as tiles first, then initRv builds fresh adapters before any list
        // data is set.
        getNumber(result.sumMoney);


        initRv(result.sumMoney);
        if (result.typeDataList.size()>0){
            tv_tj_empty.setVisibility(View.GONE);
            recyclerView_tj.setVisibility(View.VISIBLE);

            mAdapter_tj.setDataList(result.typeDataList);
            luRecyclerViewAdapter_tj.setLoad(false);
            luRecyclerViewAdapter_tj.notifyDataSetChanged();

            // Sizes the type block to fit its rows: 100 dp plus 39 dp per row, e.g. 3 types give
            // 100 + 117 = 217 dp, so the list never scrolls inside the page.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll_tj.getLayoutParams();
            layoutParams.height = DpUtil.dp2px(mContext, 100)+DpUtil.dp2px(mContext, result.typeDataList.size()*39);
            ll_tj.setLayoutParams(layoutParams);
        }else {
            tv_tj_empty.setVisibility(View.VISIBLE);
            recyclerView_tj.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll_tj.getLayoutParams();
            // With no types, the block keeps a fixed 130 dp height for the empty message.
            layoutParams.height = DpUtil.dp2px(mContext, 130);
            ll_tj.setLayoutParams(layoutParams);
        }



        if (result.departmentDataList.size()>0){
            tv_bm_empty.setVisibility(View.GONE);
            recyclerView_bm.setVisibility(View.VISIBLE);
            mAdapter_bm.setDataList(result.departmentDataList);
        }else {
            tv_bm_empty.setVisibility(View.VISIBLE);
            recyclerView_bm.setVisibility(View.GONE);
        }
        // The department adapter is refreshed even when empty, so rows from an earlier load are
        // cleared from view.
        luRecyclerViewAdapter_bm.setLoad(false);
        luRecyclerViewAdapter_bm.notifyDataSetChanged();


        if (result.companyDataList.size()>0){
            rl_gs.setVisibility(View.VISIBLE);
            tv_gs_empty.setVisibility(View.GONE);

            // The pie chart is drawn before the filler rows are added below, so the blank rows
            // never become slices.
            Piechart(result.companyDataList);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView_gs.getLayoutParams();

            if (result.companyDataList.size()>5){
                // With more than five companies, the list is held to a fixed 215 dp that shows one
                // five-row page, and the arrows scroll it page by page.
                layoutParams.height = DpUtil.dp2px(mContext, 215);
                recyclerView_gs.setLayoutParams(layoutParams);

                ll_page.setVisibility(View.VISIBLE);
                // Rounds up to whole pages, e.g. 12 companies give ceil(12 / 5.0) = 3 pages and
                // num = 15 − 12 = 3 blank rows.
                allPage = (int) Math.ceil(result.companyDataList.size() / 5.0);
                int num=allPage*5-result.companyDataList.size();
                // 补齐空项，使每页固定5条
                List<ExpenseOverviewModel.TypeDataList> mDataList=result.companyDataList;
                for (int i = 0; i < num; i++) {
                    ExpenseOverviewModel.TypeDataList model=new ExpenseOverviewModel.TypeDataList();
                    model.id=0;
                    model.money=0.0f;
                    model.title="";
                    mDataList.add(model);
                }

                mAdapter_gs.setDataList(mDataList);
                page = 1;
                tv_page.setText(String.valueOf(page).concat("/").concat(String.valueOf(allPage)));

                // Selected state marks an arrow as usable: on page 1 only the down arrow works.
                img_shang.setSelected(false);
                img_xia.setSelected(true);
            }else {
                // Five companies or fewer: wrap_content height (-2) and no pager.
                layoutParams.height = -2;
                recyclerView_gs.setLayoutParams(layoutParams);
                ll_page.setVisibility(View.GONE);

                mAdapter_gs.setDataList(result.companyDataList);
            }
        }else {
            rl_gs.setVisibility(View.GONE);
            tv_gs_empty.setVisibility(View.VISIBLE);
        }
        luRecyclerViewAdapter_gs.setLoad(false);
        luRecyclerViewAdapter_gs.notifyDataSetChanged();
    }

    /**
     * The whole amount goes into ll_money and two decimal digits go into ll_decimal, with both
     * cleared first so a reload does not add tiles to the old ones.
     */
    private void getNumber(double s) {
        ll_money.removeAllViews();
        ll_decimal.removeAllViews();

        if (s == 0.0) {
            // A zero total is drawn as nine "0" tiles and ".00" without being formatted at all.
            for (int i = 0; i < 9; i++) {
                ll_money.addView(InitMoney("0",1));
            }

            ll_decimal.addView(InitMoney("0",2));
            ll_decimal.addView(InitMoney("0",2));
        } else {
            // The formatted amount from ShareUtil.setChangeNum is turned into text and split at
            // the decimal point; the part before it becomes one tile per character, up to the
            // first "元".
            String[] array = ShareUtil.setChangeNum(s, "#24E5FF", 12, 27).toString().split("\\.");

            String[] name1 = array[0].split("");
            for (int i = 0; i < name1.length; i++) {
                if (name1[i].equals("元")) {
                    break;
                }
                ll_money.addView(InitMoney(name1[i],1));
            }

            // With no fractional part, two "0" tiles are drawn; otherwise the first two fraction
            // characters are used, and a blank one is drawn as "0".
            if (array.length<=1){
                ll_decimal.addView(InitMoney("0",2));
                ll_decimal.addView(InitMoney("0",2));
            }else {
                String[] name2 = array[1].split("");
                for (int ii = 0; ii < 2; ii++) {
                    if (StringUtil.ifNull(name2[ii])) {
                        ll_decimal.addView(InitMoney("0",2));
                    } else {
                        ll_decimal.addView(InitMoney(name2[ii],2));
                    }
                }
            }
        }
    }

    @OnClick({R.id.rl_SelectTimeDate,R.id.img_pic,R.id.img_back,R.id.img_shang,R.id.img_xia})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();

                break;
            case R.id.img_pic:
              loadData(startTime,endTime);
                break;
            case R.id.rl_SelectTimeDate:
                // The dialog gets the current start and end as year, month and day pieces; on
                // confirm the fields are updated, data is reloaded, the label shows both dates in
                // the long Chinese form, and the dialog closes.
                String[] timeStart = startTime.split("-");
                String[] timeEnd = endTime.split("-");
                TimeDataDialog1 timeDataDialog = new TimeDataDialog1(mContext,timeStart,timeEnd);
                timeDataDialog.setOnclickItemListener(new TimeDataDialog1.OnclickItemListener() {
                    @Override
                    public void onItemClick(String startTime1, String endTime1) {
                        startTime=startTime1;
                        endTime=endTime1;
                        loadData(startTime1, endTime1);
                        tv_timeDate.setText(getTimeDate(startTime1) + " - " + getTimeDate(endTime1));
                        timeDataDialog.dismiss();
                    }
                });
                timeDataDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "TimeDataDialog1");

                break;
            case R.id.img_shang:
                // Only acts when the up arrow is usable. Scrolling up puts the target at the top,
                // so it aims at the first row of the new page, e.g. position 0 when going back to
                // page 1.
                if (img_shang.isSelected()){
                    page--;
                    tv_page.setText(String.valueOf(page).concat("/").concat(String.valueOf(allPage)));
                    recyclerView_gs.smoothScrollToPosition(5*(page-1));

                    img_xia.setSelected(true);
                    // Going up always leaves a next page, so the down arrow is re-enabled and the
                    // up arrow turns off only on page 1.
                    if (page==1){
                        img_shang.setSelected(false);
                    }else {
                        img_shang.setSelected(true);
                    }
                }
                break;
            case R.id.img_xia:
                if (img_xia.isSelected()){
                    page++;
                    tv_page.setText(String.valueOf(page).concat("/").concat(String.valueOf(allPage)));
                    // page is already incremented here. Scrolling down brings the target to the
                    // bottom edge, so this targets the last row of the new page, e.g. position 9
                    // (rows 5-9) when moving to page 2.
                    recyclerView_gs.smoothScrollToPosition(5*page-1);

                    img_shang.setSelected(true);
                    // The down arrow turns off once the last page is reached, e.g. page 3 of 3.
                    if (page==allPage){
                        img_xia.setSelected(false);
                    }else {
                        img_xia.setSelected(true);
                    }
                }
                break;
                default:
                    break;
        }
    }

    /**
     * Changes a yyyy-MM-dd string into the yyyy年MM月dd日 form for the range label; text that cannot
     * be parsed gives an empty string.
     */
    private String getTimeDate(String startTime) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy年MM月dd日");

        try {
            Date date = originalFormat.parse(startTime);
            return targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds one amount tile from item_money_bg. Type 1 is a character of the whole part, and any
     * other type is a decimal digit.
     */
    private View InitMoney(String number,int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_money_bg, null);
        TextView tv_number = view.findViewById(R.id.tv_number);
        ImageView img = view.findViewById(R.id.img);
        if (type==1){
            // Digits get a 28×46 dp background image and large centered text. Any other character,
            // such as a separator or unit, hides the image, wraps its width, and sits small at the
            // bottom.
            if (isNumeric(number)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)img.getLayoutParams();
                layoutParams.width = DpUtil.dp2px(mContext, 28);
                layoutParams.height = DpUtil.dp2px(mContext, 46);
                img.setLayoutParams(layoutParams);
                tv_number.setTextSize(27);
                img.setVisibility(View.VISIBLE);
                tv_number.setGravity(Gravity.CENTER);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)img.getLayoutParams();
                layoutParams.width = -2;
                layoutParams.height = DpUtil.dp2px(mContext, 46);
                img.setLayoutParams(layoutParams);
                tv_number.setTextSize(12);
                img.setVisibility(View.GONE);
                tv_number.setGravity(Gravity.BOTTOM);
            }
        }else {
            // Decimal tiles are smaller, 20×32 dp with 22 sp text; the image visibility is left as
            // the layout sets it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)img.getLayoutParams();
            layoutParams.width = DpUtil.dp2px(mContext, 20);
            layoutParams.height = DpUtil.dp2px(mContext, 32);
            img.setLayoutParams(layoutParams);
            tv_number.setTextSize(22);
            tv_number.setGravity(Gravity.CENTER);
        }

        tv_number.setText(number);
        return view;
    }


    /**
     * True only when the whole string is made of ASCII digits, since matches() has to cover all of
     * the input.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);// matcher是全匹配
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Sets a plain pie with no hole, no legend, no description and no rotation, tilted by −20°,
     * with a 1400 ms vertical grow animation, then loads the company amounts.
     */
    private void Piechart(List<ExpenseOverviewModel.TypeDataList> result) {
        // 设置描述
        chart.getDescription().setEnabled(false);

        //设置饼状图
        chart.setDrawHoleEnabled(false);
        chart.setHoleColor(Color.rgb(255, 255, 255));
        chart.setHighlightPerTapEnabled(true);

        //设置动画和是否可旋转
        chart.setRotationEnabled(false);
        chart.setRotationAngle(-20);
        chart.setHoleRadius(0f);                       //设置正中心的空心半径(0-饼状图大小)透明半径
        chart.setTransparentCircleRadius(61f);      //设置透明半径(包含空心半径)，如果比空心半径大，数据中心则从实心变成空心了。
        chart.animateY(1400, Easing.EaseInOutQuad);

        //隐藏图例
        Legend l = chart.getLegend();
        l.setEnabled(false);

        //设置数据
        setData1(result);
    }

    //显示图表
    private void setData1(List<ExpenseOverviewModel.TypeDataList> result) {

        // One slice per company row, sized by its money value, with an empty label, since the list
        // below carries the names.
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < result.size(); i++) {
            entries.add(new PieEntry(result.get(i).money, ""));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0.1f);
        dataSet.setSelectionShift(5f);

        //设置颜色数据
        ArrayList<Integer> colors = new ArrayList<>();
        // Slice colours come in order from ColorUtils.getColorList, and MPAndroidChart repeats
        // them if there are more slices than colours.
        int[] colorList = ColorUtils.getColorList();
        for (int i : colorList) {
            colors.add((Integer) i);
        }

        dataSet.setColors(colors);
        dataSet.setValueLineColor(Color.WHITE);                   //数据线颜色
        dataSet.setValueLinePart1Length(0.3f);                   //数据线第一部分长度
        // Values and value lines are not drawn, so the value line settings above have no visible
        // effect while this is false.
        dataSet.setDrawValues(false);                               //是否显示数据

        PieData data = new PieData(dataSet);
        chart.setData(data);

        //最后，调用invalidate（）方法，以刷新数据和在屏幕上呈现图表。
        chart.highlightValues(null);
        chart.invalidate();
    }

    @Override
    protected int getLayoutId() {
        // The layout that BaseActivity inflates for this screen and that ButterKnife binds in
        // initMain.
        return R.layout.activity_expense_overview;
    }

    @Override
    protected ExpenseOverviewPresenter createPresenter() {
        // The presenter gets this activity as its view, which is how getDataSuccess receives the
        // loaded data.
        return new ExpenseOverviewPresenter(this);
    }

}
