/*
 * Connects NeedDealtActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the activity's matching field. For the back button and the three tabs it also sets
 * a click listener that forwards to the activity's OnClick. Those four clickable views are kept
 * here so unbind can detach their listeners after clearing the activity's fields, and unbind is
 * allowed only once.
 */
package com.drametor.zzoa.activity.examine_approve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;
import com.drametor.zzoa.viewpage.NoScrollViewPager;

public class NeedDealtActivity_ViewBinding implements Unbinder {
  private NeedDealtActivity target;

  private View imgBackView;
  private View tvMyNeedView;
  private View tvMyTijiaoView;
  private View tvMyChaosongView;

  public NeedDealtActivity_ViewBinding(NeedDealtActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NeedDealtActivity_ViewBinding(final NeedDealtActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view has the wrong type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each tab view is both a field and a click source, so tab clicks reach initLayout through
    // OnClick.
    view = Utils.findRequiredView(source, R.id.tv_myNeed, "field 'tv_myNeed' and method 'OnClick'");
    target.tv_myNeed = Utils.castView(view, R.id.tv_myNeed, "field 'tv_myNeed'", TextView.class);
    tvMyNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myTijiao, "field 'tv_myTijiao' and method 'OnClick'");
    target.tv_myTijiao = Utils.castView(view, R.id.tv_myTijiao, "field 'tv_myTijiao'", TextView.class);
    tvMyTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myChaosong, "field 'tv_myChaosong' and method 'OnClick'");
    target.tv_myChaosong = Utils.castView(view, R.id.tv_myChaosong, "field 'tv_myChaosong'", TextView.class);
    tvMyChaosongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    // Bound as a plain View, so no type check is made for it.
    target.view_edittext_bg = Utils.findRequiredView(source, R.id.view_edittext_bg, "field 'view_edittext_bg'");
  }

  @Override
  public void unbind() {
    NeedDealtActivity target = this.target;
    // A second unbind fails here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.tv_myNeed = null;
    target.tv_myTijiao = null;
    target.tv_myChaosong = null;
    target.viewPager = null;
    target.edit_search = null;
    target.view_edittext_bg = null;

    // Detaching the listeners releases the activity captured by each anonymous listener, so the
    // views no longer reference it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvMyNeedView.setOnClickListener(null);
    tvMyNeedView = null;
    tvMyTijiaoView.setOnClickListener(null);
    tvMyTijiaoView = null;
    tvMyChaosongView.setOnClickListener(null);
    tvMyChaosongView = null;
  }
}
