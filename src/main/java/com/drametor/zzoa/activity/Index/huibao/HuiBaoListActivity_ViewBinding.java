package com.drametor.zzoa.activity.Index.huibao;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;

/**
 * ButterKnife binding for HuiBaoListActivity. It sets the annotated fields and routes clicks on
 * the seven listed views to OnClick.
 */
public class HuiBaoListActivity_ViewBinding implements Unbinder {
  private HuiBaoListActivity target;

  /**
   * These clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f09057f;

  private View view7f09059c;

  private View view7f09049e;

  private View view7f090192;

  private View view7f090373;

  private View view7f090386;

  private View view7f0903bf;

  public HuiBaoListActivity_ViewBinding(HuiBaoListActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HuiBaoListActivity_ViewBinding(final HuiBaoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field in that error.
    target.view_layout = Utils.findRequiredView(source, R.id.view_layout, "field 'view_layout'");
    target.view_reddime1 = Utils.findRequiredView(source, R.id.view_reddime1, "field 'view_reddime1'");
    target.view_reddime2 = Utils.findRequiredView(source, R.id.view_reddime2, "field 'view_reddime2'");
    target.view_reddime3 = Utils.findRequiredView(source, R.id.view_reddime3, "field 'view_reddime3'");
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Each clickable TextView is looked up once, cast for its field and given the listener, so the
    // field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.tv_shou, "field 'tv_shou' and method 'OnClick'");
    target.tv_shou = Utils.castView(view, R.id.tv_shou, "field 'tv_shou'", TextView.class);
    view7f09057f = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs OnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tv_tijiao' and method 'OnClick'");
    target.tv_tijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
    view7f09059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allRead, "field 'tv_allRead' and method 'OnClick'");
    target.tv_allRead = Utils.castView(view, R.id.tv_allRead, "field 'tv_allRead'", TextView.class);
    view7f09049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rl_read = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rl_read'", RelativeLayout.class);
    // img_back and the three rl_ tabs have no field. They are bound only for their click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'OnClick'");
    view7f090373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_day, "method 'OnClick'");
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_week, "method 'OnClick'");
    view7f0903bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuiBaoListActivity target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_layout = null;
    target.view_reddime1 = null;
    target.view_reddime2 = null;
    target.view_reddime3 = null;
    target.tv_all = null;
    target.tv_day = null;
    target.tv_week = null;
    target.mViewPager = null;
    target.tv_shou = null;
    target.tv_tijiao = null;
    target.tv_allRead = null;
    target.tv_num = null;
    target.rl_read = null;

    // Clearing listeners stops the views from keeping the activity reachable after unbind.
    view7f09057f.setOnClickListener(null);
    view7f09057f = null;
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f09049e.setOnClickListener(null);
    view7f09049e = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f090373.setOnClickListener(null);
    view7f090373 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
  }
}
