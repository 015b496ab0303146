/*
 * Attaches an EngineeringZCActivity's view fields to views found in a view tree, sends clicks on
 * two of those views to its OnClick method, and undoes all of this in unbind. The one-argument
 * constructor uses the activity window's decor view as the tree. The two-argument constructor
 * looks up each view by resource id, and ButterKnife's Utils throws if a required view is missing
 * or has the wrong type. The two clickable views are also stored in this binding so that unbind
 * can remove their listeners. unbind works once, and a second call throws.
 */
package com.drametor.zzoa.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.zzoa.R;

public class EngineeringZCActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; once it is null, the binding counts as cleared.
   */
  private EngineeringZCActivity target;

  /**
   * Kept only so that unbind can detach the click listener from img_back.
   */
  private View imgBackView;

  private View llLastView;

  public EngineeringZCActivity_ViewBinding(EngineeringZCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EngineeringZCActivity_ViewBinding(final EngineeringZCActivity target, View source) {
    this.target = target;

    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // img_back needs both a field and a click handler, so it is looked up once as a plain View,
    // cast for the field, and the same View is reused for the listener.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession and
    // forwards the rest to the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_empty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'img_empty'", ImageView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    // view_edittext_bg is a plain View field, so no cast is needed.
    target.view_edittext_bg = Utils.findRequiredView(source, R.id.view_edittext_bg, "field 'view_edittext_bg'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LuRecyclerView.class);
    target.recycler_child = Utils.findRequiredViewAsType(source, R.id.recycler_child, "field 'recycler_child'", LuRecyclerView.class);
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_allMoney = Utils.findRequiredViewAsType(source, R.id.tv_allMoney, "field 'tv_allMoney'", TextView.class);
    target.tv_useMoney = Utils.findRequiredViewAsType(source, R.id.tv_useMoney, "field 'tv_useMoney'", TextView.class);
    target.tv_residueMoney = Utils.findRequiredViewAsType(source, R.id.tv_residueMoney, "field 'tv_residueMoney'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    // This is the same field-plus-click pattern as img_back, and it reuses the local view
    // variable.
    view = Utils.findRequiredView(source, R.id.ll_last, "field 'll_last' and method 'OnClick'");
    target.ll_last = Utils.castView(view, R.id.ll_last, "field 'll_last'", LinearLayout.class);
    llLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.img_empty_c = Utils.findRequiredViewAsType(source, R.id.img_empty_c, "field 'img_empty_c'", ImageView.class);
  }

  @Override
  public void unbind() {
    EngineeringZCActivity target = this.target;
    // target is read and cleared before the fields are nulled, so a repeated unbind throws instead
    // of running on an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top = null;
    target.rl_title = null;
    target.img_back = null;
    target.tv_title = null;
    target.img_empty = null;
    target.edit_search = null;
    target.view_edittext_bg = null;
    target.recyclerView = null;
    target.recycler_child = null;
    target.rl_one = null;
    target.ll_two = null;
    target.img_select = null;
    target.tv_name = null;
    target.tv_allMoney = null;
    target.tv_useMoney = null;
    target.tv_residueMoney = null;
    target.ll_item = null;
    target.ll_last = null;
    target.img_empty_c = null;

    // Removing the listeners means the views no longer keep the activity reachable through the
    // anonymous listener objects.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llLastView.setOnClickListener(null);
    llLastView = null;
  }
}
