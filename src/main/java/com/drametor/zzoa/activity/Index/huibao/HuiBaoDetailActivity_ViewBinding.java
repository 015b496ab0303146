/*
 * Connects HuiBaoDetailActivity's annotated fields and its OnClick method to layout views by id. A
 * view that is both a field and a click target is looked up once, cast to the field's type and
 * given a debouncing listener that forwards to OnClick. view_bg and tv_confirm are click targets
 * only and are never stored in the activity. The five clickable views are kept here so unbind can
 * null every activity field and drop their listeners; unbind may be called only once.
 */
package com.drametor.zzoa.activity.Index.huibao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.views.img.RoundedImageView;

public class HuiBaoDetailActivity_ViewBinding implements Unbinder {
  private HuiBaoDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity holds its own copies of the views
   * that are also fields.
   */
  private View etContentView;

  private View imgBackView;

  private View rlRootViewView;

  private View viewBgView;

  private View tvConfirmView;

  /**
   * Resolves views from the window's decor view, so the layout must already be inflated and set on
   * the activity.
   */
  public HuiBaoDetailActivity_ViewBinding(HuiBaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiBaoDetailActivity_ViewBinding(final HuiBaoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_timeData = Utils.findRequiredViewAsType(source, R.id.tv_timeData, "field 'tv_timeData'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_workContent = Utils.findRequiredViewAsType(source, R.id.tv_workContent, "field 'tv_workContent'", TextView.class);
    target.tv_wcl = Utils.findRequiredViewAsType(source, R.id.tv_wcl, "field 'tv_wcl'", TextView.class);
    target.tv_gzjh = Utils.findRequiredViewAsType(source, R.id.tv_gzjh, "field 'tv_gzjh'", TextView.class);
    target.tv_bcsm = Utils.findRequiredViewAsType(source, R.id.tv_bcsm, "field 'tv_bcsm'", TextView.class);
    target.tv_creatime = Utils.findRequiredViewAsType(source, R.id.tv_creatime, "field 'tv_creatime'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. castView then checks the type, and
    // the description string names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'OnClick'");
    target.et_content = Utils.castView(view, R.id.et_content, "field 'et_content'", EditText.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A click here reaches OnClick's et_content case, which opens the input overlay.
        target.OnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LuRecyclerView.class);
    target.rl_et_layout = Utils.findRequiredViewAsType(source, R.id.rl_et_layout, "field 'rl_et_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The root layout is both a field (used for keyboard offset handling) and a click target
    // routed to OnClick.
    view = Utils.findRequiredView(source, R.id.rl_rootView, "field 'rl_rootView' and method 'OnClick'");
    target.rl_rootView = Utils.castView(view, R.id.rl_rootView, "field 'rl_rootView'", RelativeLayout.class);
    rlRootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_content_write = Utils.findRequiredViewAsType(source, R.id.et_content_write, "field 'et_content_write'", EditText.class);
    // view_bg has no matching activity field, so only a listener is attached to it.
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'OnClick'");
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The confirm button has only a listener; OnClick validates the draft and submits it through
    // the presenter.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuiBaoDetailActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws instead of
    // acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field in the activity is nulled, so later access after unbinding sees null
    // rather than detached views.
    target.rl_title = null;
    target.tv_title = null;
    target.tv_timeData = null;
    target.img_avatar = null;
    target.tv_name = null;
    target.tv_people = null;
    target.tv_workContent = null;
    target.tv_wcl = null;
    target.tv_gzjh = null;
    target.tv_bcsm = null;
    target.tv_creatime = null;
    target.et_content = null;
    target.recyclerView = null;
    target.rl_et_layout = null;
    target.img_back = null;
    target.rl_rootView = null;
    target.et_content_write = null;

    // Listeners are removed from each kept view so the views stop holding references back to the
    // activity.
    etContentView.setOnClickListener(null);
    etContentView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlRootViewView.setOnClickListener(null);
    rlRootViewView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
