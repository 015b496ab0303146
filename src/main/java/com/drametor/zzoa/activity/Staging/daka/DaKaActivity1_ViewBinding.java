/*
 * Connects DaKaActivity1's view fields to its layout and routes taps on seven views to its
 * onClick. The constructor looks each view up in source, which by default is the window's decor
 * view. It assigns each view to the matching target field and gives each clickable one a listener
 * that suppresses rapid repeat taps. Each clickable view is also kept in a field of its own so
 * that unbind can remove its listener; unbind also clears every target field and may run only
 * once.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;

public class DaKaActivity1_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private DaKaActivity1 target;

  /**
   * These fields keep the clickable views only so that unbind can detach their listeners; each is
   * set right after its lookup in the constructor.
   */
  private View view7f090192;

  private View view7f0901b5;

  private View view7f09018f;

  private View view7f09056c;

  private View view7f090372;

  private View view7f0901a9;

  private View view7f090291;

  /**
   * Searches the whole window content, so the activity's layout must already be set when this
   * runs.
   */
  public DaKaActivity1_ViewBinding(DaKaActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaKaActivity1_ViewBinding(final DaKaActivity1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, so the layout and the fields must stay in step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // img_back is both a field and a tap source, so it is looked up once, cast for the field and
    // then given the click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same onClick, which has to tell the sources apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_morning, "field 'img_morning' and method 'onClick'");
    target.img_morning = Utils.castView(view, R.id.img_morning, "field 'img_morning'", ImageView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_afternoon, "field 'img_afternoon' and method 'onClick'");
    target.img_afternoon = Utils.castView(view, R.id.img_afternoon, "field 'img_afternoon'", ImageView.class);
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_morning_content = Utils.findRequiredViewAsType(source, R.id.tv_morning_content, "field 'tv_morning_content'", TextView.class);
    target.tv_afternoon_content = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_content, "field 'tv_afternoon_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_morning_time = Utils.findRequiredViewAsType(source, R.id.tv_morning_time, "field 'tv_morning_time'", TextView.class);
    target.tv_afternoon_time = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_time, "field 'tv_afternoon_time'", TextView.class);
    target.tv_ymd = Utils.findRequiredViewAsType(source, R.id.tv_ymd, "field 'tv_ymd'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_dakaStatus = Utils.findRequiredViewAsType(source, R.id.tv_dakaStatus, "field 'tv_dakaStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'onClick'");
    target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view7f09056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_address, img_go_daka and ll_tongji have no field on the activity; they are bound only for
    // their taps.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_go_daka, "method 'onClick'");
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tongji, "method 'onClick'");
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DaKaActivity1 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the guard above catches any later call.
    this.target = null;

    // Dropping these references lets the activity let go of its views.
    target.tv_title = null;
    target.rl_title = null;
    target.img_back = null;
    target.scrollView = null;
    target.img_morning = null;
    target.img_afternoon = null;
    target.tv_morning_content = null;
    target.tv_afternoon_content = null;
    target.tv_time = null;
    target.tv_morning_time = null;
    target.tv_afternoon_time = null;
    target.tv_ymd = null;
    target.tv_week = null;
    target.tv_address = null;
    target.tv_dakaStatus = null;
    target.tv_remark = null;

    // Removing each listener cuts the link from the view back to the activity that the handler
    // holds.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
    view7f09056c.setOnClickListener(null);
    view7f09056c = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
