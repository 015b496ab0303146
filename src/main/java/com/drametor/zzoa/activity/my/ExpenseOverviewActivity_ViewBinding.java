/*
 * Wires an expense overview screen's views into its activity's fields and routes clicks from five
 * views to the activity's single OnClick handler. The constructor looks up each id in a source
 * view, casts it to the field's type and stores it. unbind later clears every one of those fields
 * and detaches the listeners. The one-argument constructor searches the activity window's decor
 * view, so it only finds views once the content view is set. Each binding is released once: a
 * second unbind throws.
 */
package com.drametor.zzoa.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.mikephil.charting.charts.PieChart;
import com.drametor.zzoa.R;

public class ExpenseOverviewActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on unbind, which is how a
   * repeated unbind is detected.
   */
  private ExpenseOverviewActivity target;

  /**
   * Views that were given click listeners, kept so unbind can remove those listeners, including
   * rl_SelectTimeDate, which has no field on the activity.
   */
  private View imgBackView;
  private View imgPicView;
  private View imgShangView;
  private View imgXiaView;
  private View rlSelectTimeDateView;

  public ExpenseOverviewActivity_ViewBinding(ExpenseOverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpenseOverviewActivity_ViewBinding(final ExpenseOverviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class, so a layout that drops or retypes any of these ids fails at
    // bind time rather than later.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // Views that are both fields and click targets are looked up once and then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // OnClick once; every listener here forwards to the same OnClick, which has to branch on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.ll_decimal = Utils.findRequiredViewAsType(source, R.id.ll_decimal, "field 'll_decimal'", LinearLayout.class);
    target.recyclerView_tj = Utils.findRequiredViewAsType(source, R.id.recyclerView_tj, "field 'recyclerView_tj'", LuRecyclerView.class);
    target.tv_tj_empty = Utils.findRequiredViewAsType(source, R.id.tv_tj_empty, "field 'tv_tj_empty'", TextView.class);
    target.recyclerView_bm = Utils.findRequiredViewAsType(source, R.id.recyclerView_bm, "field 'recyclerView_bm'", LuRecyclerView.class);
    target.tv_bm_empty = Utils.findRequiredViewAsType(source, R.id.tv_bm_empty, "field 'tv_bm_empty'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", PieChart.class);
    target.rl_gs = Utils.findRequiredViewAsType(source, R.id.rl_gs, "field 'rl_gs'", RelativeLayout.class);
    target.tv_gs_empty = Utils.findRequiredViewAsType(source, R.id.tv_gs_empty, "field 'tv_gs_empty'", TextView.class);
    target.recyclerView_gs = Utils.findRequiredViewAsType(source, R.id.recyclerView_gs, "field 'recyclerView_gs'", LuRecyclerView.class);
    target.ll_page = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'll_page'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_shang, "field 'img_shang' and method 'OnClick'");
    target.img_shang = Utils.castView(view, R.id.img_shang, "field 'img_shang'", ImageView.class);
    imgShangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_xia, "field 'img_xia' and method 'OnClick'");
    target.img_xia = Utils.castView(view, R.id.img_xia, "field 'img_xia'", ImageView.class);
    imgXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.tv_timeDate = Utils.findRequiredViewAsType(source, R.id.tv_timeDate, "field 'tv_timeDate'", TextView.class);
    target.ll_tj = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'll_tj'", LinearLayout.class);
    // Click target only: the activity has no field for this view, so its reference lives only in
    // rlSelectTimeDateView.
    view = Utils.findRequiredView(source, R.id.rl_SelectTimeDate, "method 'OnClick'");
    rlSelectTimeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpenseOverviewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.img_pic = null;
    target.ll_money = null;
    target.ll_decimal = null;
    target.recyclerView_tj = null;
    target.tv_tj_empty = null;
    target.recyclerView_bm = null;
    target.tv_bm_empty = null;
    target.chart = null;
    target.rl_gs = null;
    target.tv_gs_empty = null;
    target.recyclerView_gs = null;
    target.ll_page = null;
    target.img_shang = null;
    target.img_xia = null;
    target.tv_page = null;
    target.tv_timeDate = null;
    target.ll_tj = null;

    // Without removing the listeners, the views would keep the anonymous listeners and, through
    // them, the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    imgShangView.setOnClickListener(null);
    imgShangView = null;
    imgXiaView.setOnClickListener(null);
    imgXiaView = null;
    rlSelectTimeDateView.setOnClickListener(null);
    rlSelectTimeDateView = null;
  }
}
