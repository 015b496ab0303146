/*
 * Connects ContractDetailsActivity's annotated fields to the views of a layout. The constructor
 * looks up each id in the source view, casts it to the field's type, stores it on the target, and
 * wires the back icon's clicks to OnClick. unbind reverses this by clearing every field and the
 * click listener, and it may run only once.
 */
package com.drametor.zzoa.activity.Staging.finance;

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

public class ContractDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on unbind, which marks this
   * binding as spent.
   */
  private ContractDetailsActivity target;

  /**
   * Keeps the back icon so unbind can remove its click listener after the activity's own field has
   * been cleared.
   */
  private View view7f090192;

  /**
   * Binds against the whole window through its decor view, so the activity's layout must already
   * be set.
   */
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractDetailsActivity_ViewBinding(final ContractDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The back icon is fetched as a plain View first so the same instance can receive the listener
    // and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f090192 = view;
    // The listener forwards clicks to target.OnClick and filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.tv_contractName = Utils.findRequiredViewAsType(source, R.id.tv_contractName, "field 'tv_contractName'", TextView.class);
    target.tv_contractNum = Utils.findRequiredViewAsType(source, R.id.tv_contractNum, "field 'tv_contractNum'", TextView.class);
    target.tv_contractType = Utils.findRequiredViewAsType(source, R.id.tv_contractType, "field 'tv_contractType'", TextView.class);
    target.tv_contractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contractMoney, "field 'tv_contractMoney'", TextView.class);
    target.tv_signDate = Utils.findRequiredViewAsType(source, R.id.tv_signDate, "field 'tv_signDate'", TextView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.recycler_payRecord = Utils.findRequiredViewAsType(source, R.id.recycler_payRecord, "field 'recycler_payRecord'", LuRecyclerView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContractDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.recycler_file = null;
    target.tv_contractName = null;
    target.tv_contractNum = null;
    target.tv_contractType = null;
    target.tv_contractMoney = null;
    target.tv_signDate = null;
    target.tv_supplier = null;
    target.tv_remark = null;
    target.ll_file = null;
    target.recycler_payRecord = null;
    target.ll_2 = null;

    // Removing the listener detaches the anonymous class, which holds the activity, from the icon.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
