/*
 * Connects RevenueOverviewActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's matching field. It then gives the back button and the three panels
 * click listeners that all call the activity's OnClick, and keeps those four views. unbind later
 * removes their listeners and nulls every reference; a second unbind throws.
 */
package com.drametor.zzoa.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.drametor.zzoa.R;

public class RevenueOverviewActivity_ViewBinding implements Unbinder {
  private RevenueOverviewActivity target;

  private View imgBackView;
  private View llZulinView;
  private View llXiaoshouView;
  private View llOrderView;

  public RevenueOverviewActivity_ViewBinding(RevenueOverviewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RevenueOverviewActivity_ViewBinding(final RevenueOverviewActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here. The quoted text
    // names the field or method in that failure's message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'chart'", PieChart.class);
    target.tv_zp_money = Utils.findRequiredViewAsType(source, R.id.tv_zp_money, "field 'tv_zp_money'", TextView.class);
    target.tv_zp_num = Utils.findRequiredViewAsType(source, R.id.tv_zp_num, "field 'tv_zp_num'", TextView.class);
    target.tv_zp_zhanbi = Utils.findRequiredViewAsType(source, R.id.tv_zp_zhanbi, "field 'tv_zp_zhanbi'", TextView.class);
    target.tv_xs_money = Utils.findRequiredViewAsType(source, R.id.tv_xs_money, "field 'tv_xs_money'", TextView.class);
    target.tv_xs_num = Utils.findRequiredViewAsType(source, R.id.tv_xs_num, "field 'tv_xs_num'", TextView.class);
    target.tv_xs_zhanbi = Utils.findRequiredViewAsType(source, R.id.tv_xs_zhanbi, "field 'tv_xs_zhanbi'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_orderMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderMoney, "field 'tv_orderMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    imgBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession. Otherwise it
    // forwards the tapped view to OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Wiring order differs from OnClick's case order, but each view gets its own listener, so the
    // order has no effect.
    view = Utils.findRequiredView(source, R.id.ll_zulin, "method 'OnClick'");
    llZulinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaoshou, "method 'OnClick'");
    llXiaoshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'OnClick'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RevenueOverviewActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tv_zp_money = null;
    target.tv_zp_num = null;
    target.tv_zp_zhanbi = null;
    target.tv_xs_money = null;
    target.tv_xs_num = null;
    target.tv_xs_zhanbi = null;
    target.ll_title = null;
    target.tv_orderMoney = null;

    // Each listener is detached before its stored view is dropped, so those views no longer hold
    // click listeners that call the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llZulinView.setOnClickListener(null);
    llZulinView = null;
    llXiaoshouView.setOnClickListener(null);
    llXiaoshouView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
  }
}
