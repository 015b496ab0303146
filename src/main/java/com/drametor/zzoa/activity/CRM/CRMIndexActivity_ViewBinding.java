/*
 * Connects CRMIndexActivity to its layout. The constructor looks up fourteen views by id and
 * stores them in the activity's fields, then attaches click listeners to nine more views, all of
 * which forward to the activity's single OnClick. Those nine views are kept in this object's own
 * fields so that unbind can detach their listeners later. Every lookup is required, so
 * construction only works once the layout is in place. unbind reverses all of this once and
 * refuses a second call.
 */
package com.drametor.zzoa.activity.CRM;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;
import com.drametor.zzoa.views.img.RoundedImageView;

public class CRMIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CRMIndexActivity target;

  /**
   * The clickable views are held here, since the activity has no fields for them, only so that
   * unbind can remove their listeners.
   */
  private View viewImgBack;

  private View viewRlQy;

  private View viewRlWqy;

  private View viewRlAll;

  private View viewRlMy;

  private View viewRlTc;

  private View viewRlTravel;

  private View viewRlBb;

  private View viewRlTd;

  /**
   * Uses the window's decor view as the lookup root, so the search covers the whole activity
   * content; the window must already hold the inflated layout.
   */
  public CRMIndexActivity_ViewBinding(CRMIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CRMIndexActivity_ViewBinding(final CRMIndexActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookup throws IllegalStateException, quoting the field text, if the
    // id is absent or the view is not of the given class, so a layout mismatch fails at bind time
    // instead of leaving a null field.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_money_cl = Utils.findRequiredViewAsType(source, R.id.tv_money_cl, "field 'tv_money_cl'", TextView.class);
    target.tv_allmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tv_allmoney'", TextView.class);
    target.tv_mymoney = Utils.findRequiredViewAsType(source, R.id.tv_mymoney, "field 'tv_mymoney'", TextView.class);
    target.tv_tcmoney = Utils.findRequiredViewAsType(source, R.id.tv_tcmoney, "field 'tv_tcmoney'", TextView.class);
    target.tv_bb2 = Utils.findRequiredViewAsType(source, R.id.tv_bb2, "field 'tv_bb2'", TextView.class);
    target.tv_td2 = Utils.findRequiredViewAsType(source, R.id.tv_td2, "field 'tv_td2'", TextView.class);
    target.tv_customerNum = Utils.findRequiredViewAsType(source, R.id.tv_customerNum, "field 'tv_customerNum'", TextView.class);
    target.tv_yqyNum = Utils.findRequiredViewAsType(source, R.id.tv_yqyNum, "field 'tv_yqyNum'", TextView.class);
    target.tv_wqyNum = Utils.findRequiredViewAsType(source, R.id.tv_wqyNum, "field 'tv_wqyNum'", TextView.class);
    // Click-only views are fetched without a type check because only setOnClickListener is called
    // on them; the message text names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    viewImgBack = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession across all
    // such listeners. The anonymous listener captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares the one OnClick handler, so the activity has to tell them
        // apart by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qy, "method 'OnClick'");
    viewRlQy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wqy, "method 'OnClick'");
    viewRlWqy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'OnClick'");
    viewRlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my, "method 'OnClick'");
    viewRlMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tc, "method 'OnClick'");
    viewRlTc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_travel, "method 'OnClick'");
    viewRlTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bb, "method 'OnClick'");
    viewRlBb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_td, "method 'OnClick'");
    viewRlTd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CRMIndexActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object
    // lives on; any code reading them after unbind sees null.
    target.rl_title = null;
    target.tv_title = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_money_cl = null;
    target.tv_allmoney = null;
    target.tv_mymoney = null;
    target.tv_tcmoney = null;
    target.tv_bb2 = null;
    target.tv_td2 = null;
    target.tv_customerNum = null;
    target.tv_yqyNum = null;
    target.tv_wqyNum = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlQy.setOnClickListener(null);
    viewRlQy = null;
    viewRlWqy.setOnClickListener(null);
    viewRlWqy = null;
    viewRlAll.setOnClickListener(null);
    viewRlAll = null;
    viewRlMy.setOnClickListener(null);
    viewRlMy = null;
    viewRlTc.setOnClickListener(null);
    viewRlTc = null;
    viewRlTravel.setOnClickListener(null);
    viewRlTravel = null;
    viewRlBb.setOnClickListener(null);
    viewRlBb = null;
    viewRlTd.setOnClickListener(null);
    viewRlTd = null;
  }
}
