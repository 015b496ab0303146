/*
 * Connects HuiBaoActivity's annotated fields and its OnClick method to views in the layout. The
 * constructor looks up each view by id and assigns it into the activity's fields. It then wraps
 * each of the four clickable views in a debouncing listener that forwards the clicked view to
 * OnClick, and keeps those views so unbind can detach them. unbind clears the activity's fields
 * and the listeners and may run only once.
 */
package com.drametor.zzoa.activity.Index.huibao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;

public class HuiBaoActivity_ViewBinding implements Unbinder {
  private HuiBaoActivity target;

  /**
   * These click targets are not activity fields, so they are held here only so unbind can remove
   * their listeners.
   */
  private View imgBackView;

  private View rlHuibaoTongjiView;

  private View rlHuibaoDayView;

  private View rlHuibaoWeekView;

  /**
   * The single-argument form searches the window's decor view, so the activity's content view must
   * already be set when this runs.
   */
  public HuiBaoActivity_ViewBinding(HuiBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiBaoActivity_ViewBinding(final HuiBaoActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type; the quoted string names
    // the field in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_huibao_tongji = Utils.findRequiredViewAsType(source, R.id.img_huibao_tongji, "field 'img_huibao_tongji'", ImageView.class);
    target.ll_huibao_tongji = Utils.findRequiredViewAsType(source, R.id.ll_huibao_tongji, "field 'll_huibao_tongji'", LinearLayout.class);
    target.ll_huibao_day = Utils.findRequiredViewAsType(source, R.id.ll_huibao_day, "field 'll_huibao_day'", LinearLayout.class);
    target.img_huibao_day = Utils.findRequiredViewAsType(source, R.id.img_huibao_day, "field 'img_huibao_day'", ImageView.class);
    target.ll_huibao_week = Utils.findRequiredViewAsType(source, R.id.ll_huibao_week, "field 'll_huibao_week'", LinearLayout.class);
    target.img_huibao_week = Utils.findRequiredViewAsType(source, R.id.img_huibao_week, "field 'img_huibao_week'", ImageView.class);
    target.tv_huibao_num = Utils.findRequiredViewAsType(source, R.id.tv_huibao_num, "field 'tv_huibao_num'", TextView.class);
    View view;
    // For click-only targets, a plain view lookup is enough because nothing is cast or stored in
    // the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    imgBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huibao_tongji, "method 'OnClick'");
    rlHuibaoTongjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huibao_day, "method 'OnClick'");
    rlHuibaoDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huibao_week, "method 'OnClick'");
    rlHuibaoWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuiBaoActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind fails fast instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_huibao_tongji = null;
    target.ll_huibao_tongji = null;
    target.ll_huibao_day = null;
    target.img_huibao_day = null;
    target.ll_huibao_week = null;
    target.img_huibao_week = null;
    target.tv_huibao_num = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlHuibaoTongjiView.setOnClickListener(null);
    rlHuibaoTongjiView = null;
    rlHuibaoDayView.setOnClickListener(null);
    rlHuibaoDayView = null;
    rlHuibaoWeekView.setOnClickListener(null);
    rlHuibaoWeekView = null;
  }
}
