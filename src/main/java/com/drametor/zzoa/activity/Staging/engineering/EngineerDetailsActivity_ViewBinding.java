/*
 * ButterKnife binding for EngineerDetailsActivity. The constructor looks up each view in the
 * source view, assigns it to the activity's fields, and routes clicks on img_back and tv_submit to
 * target.OnClick. unbind clears those fields and detaches both listeners; a second call to unbind
 * throws.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.zzoa.R;

public class EngineerDetailsActivity_ViewBinding implements Unbinder {
  private EngineerDetailsActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View imgBackView;

  private View tvSubmitView;

  public EngineerDetailsActivity_ViewBinding(EngineerDetailsActivity target) {
    // By default the whole window's decor view is searched, so views anywhere in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EngineerDetailsActivity_ViewBinding(final EngineerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is missing from the layout or the view has a
    // different type. Every field here is bound this way.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // img_back is first looked up untyped, because the same View is both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive before it re-enables itself,
    // so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_project_status = Utils.findRequiredViewAsType(source, R.id.tv_project_status, "field 'tv_project_status'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_attribution = Utils.findRequiredViewAsType(source, R.id.tv_attribution, "field 'tv_attribution'", TextView.class);
    target.tv_projectType = Utils.findRequiredViewAsType(source, R.id.tv_projectType, "field 'tv_projectType'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.recycler_examine = Utils.findRequiredViewAsType(source, R.id.recycler_examine, "field 'recycler_examine'", LuRecyclerView.class);
    target.recycler_copy = Utils.findRequiredViewAsType(source, R.id.recycler_copy, "field 'recycler_copy'", LuRecyclerView.class);
    // Same pattern as img_back: cast into the field and routed to the same OnClick, which tells
    // the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_params = Utils.findRequiredViewAsType(source, R.id.ll_params, "field 'll_params'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EngineerDetailsActivity target = this.target;
    // Guards against double unbinding: once target is null, every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds on to
    // the activity.
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.tv_project_name = null;
    target.tv_project_status = null;
    target.tv_company = null;
    target.tv_attribution = null;
    target.tv_projectType = null;
    target.tv_money = null;
    target.tv_remark = null;
    target.recycler_file = null;
    target.recycler_examine = null;
    target.recycler_copy = null;
    target.tv_submit = null;
    target.ll_params = null;

    // Removing the listeners ends the references from the views back to this binding and its
    // target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
