/*
 * Connects the fragment's annotated fields and click handler to the inflated layout, and undoes
 * that on unbind. The constructor looks up each view by id, casts it to the field's type and
 * assigns it to the fragment; a missing or mistyped view makes Utils throw an exception naming the
 * field. Four clickable views forward their clicks to the fragment's OnClick, which tells them
 * apart by view id. These views are kept in fields so unbind can detach their listeners after it
 * clears the fragment's fields.
 */
package com.drametor.zzoa.activity.Staging.daka.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.drametor.zzoa.R;

public class DakeTongJiFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  private DakeTongJiFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewLlImg;

  private View viewTvNowdate;

  private View viewRlM;

  private View viewRlA;

  public DakeTongJiFragment_ViewBinding(final DakeTongJiFragment target, View source) {
    this.target = target;

    View view;
    // Direct field access works because the fragment's bound fields are package-private and this
    // class sits in the same package.
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CalendarView.class);
    target.tv_timeNum = Utils.findRequiredViewAsType(source, R.id.tv_timeNum, "field 'tv_timeNum'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_morning_time = Utils.findRequiredViewAsType(source, R.id.tv_morning_time, "field 'tv_morning_time'", TextView.class);
    target.tv_morning_title = Utils.findRequiredViewAsType(source, R.id.tv_morning_title, "field 'tv_morning_title'", TextView.class);
    target.tv_mTime = Utils.findRequiredViewAsType(source, R.id.tv_mTime, "field 'tv_mTime'", TextView.class);
    target.tv_afternoon_time = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_time, "field 'tv_afternoon_time'", TextView.class);
    target.tv_afternoon_title = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_title, "field 'tv_afternoon_title'", TextView.class);
    target.tv_aTime = Utils.findRequiredViewAsType(source, R.id.tv_aTime, "field 'tv_aTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LuRecyclerView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_morning_yichang = Utils.findRequiredViewAsType(source, R.id.tv_morning_yichang, "field 'tv_morning_yichang'", TextView.class);
    target.tv_afternoon_yichang = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_yichang, "field 'tv_afternoon_yichang'", TextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_img, "method 'OnClick'");
    viewLlImg = view;
    // DebouncingOnClickListener drops repeat clicks until the next frame, then calls doClick, so
    // one fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nowdate, "method 'OnClick'");
    viewTvNowdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_m, "method 'OnClick'");
    viewRlM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_a, "method 'OnClick'");
    viewRlA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DakeTongJiFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be collected while the fragment object
    // lives on.
    target.calendarLayout = null;
    target.mCalendarView = null;
    target.tv_timeNum = null;
    target.tv_company = null;
    target.tv_morning_time = null;
    target.tv_morning_title = null;
    target.tv_mTime = null;
    target.tv_afternoon_time = null;
    target.tv_afternoon_title = null;
    target.tv_aTime = null;
    target.recyclerView = null;
    target.ll_list = null;
    target.tv_morning_yichang = null;
    target.tv_afternoon_yichang = null;
    target.img_arrow = null;
    target.tv_date = null;
    target.scrollView = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    viewLlImg.setOnClickListener(null);
    viewLlImg = null;
    viewTvNowdate.setOnClickListener(null);
    viewTvNowdate = null;
    viewRlM.setOnClickListener(null);
    viewRlM = null;
    viewRlA.setOnClickListener(null);
    viewRlA = null;
  }
}
