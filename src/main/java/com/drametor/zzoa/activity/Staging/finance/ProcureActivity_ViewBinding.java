/*
 * Connects ProcureActivity's view fields to views in its layout and sends clicks on ten views to
 * its single OnClick method. The constructor finds each view by id and casts it to the field's
 * type. Views that receive clicks are also kept in fields of this class, so unbind can detach
 * their listeners. unbind clears every field and listener and may run only once per instance.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.zzoa.R;

/**
 * Holds the activity between construction and unbind; its fields are written directly, so they
 * must not be private.
 */
public class ProcureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private ProcureActivity target;

  /**
   * References kept only so unbind can remove the click listeners set in the constructor.
   */
  private View imgBackView;
  private View imgPicView;
  private View tvSubmitView;
  private View imgAddsprView;
  private View imgAddcsrView;
  private View imgAddfileView;
  private View llDateTimeView;
  private View llUseSealView;
  private View llAddView;
  private View llAddCView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ProcureActivity_ViewBinding(ProcureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProcureActivity_ViewBinding(final ProcureActivity target, View source) {
    this.target = target;

    // Each lookup names the field in its message so a missing id or a wrong view type fails with a
    // readable error instead of leaving a null field.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A view that is both a field and a click source is looked up once, cast for the field, and
    // then given a listener.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // Every listener forwards to the same target.OnClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view1, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.tv_dateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tv_dateTime'", TextView.class);
    target.tv_use_seal = Utils.findRequiredViewAsType(source, R.id.tv_use_seal, "field 'tv_use_seal'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", LuRecyclerView.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    View view2 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view2, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_chehui = Utils.findRequiredViewAsType(source, R.id.tv_chehui, "field 'tv_chehui'", TextView.class);
    target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
    target.recycler_company = Utils.findRequiredViewAsType(source, R.id.recycler_company, "field 'recycler_company'", LuRecyclerView.class);
    // The local variable is reused for click-only views; these have no field in the activity, and
    // only the listener and the reference here are kept.
    view = Utils.findRequiredView(source, R.id.img_addspr, "method 'OnClick'");
    imgAddsprView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addcsr, "method 'OnClick'");
    imgAddcsrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addfile, "method 'OnClick'");
    imgAddfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dateTime, "method 'OnClick'");
    llDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_seal, "method 'OnClick'");
    llUseSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'OnClick'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_c, "method 'OnClick'");
    llAddCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProcureActivity target = this.target;
    // Clearing target before anything else makes a second call throw IllegalStateException rather
    // than null out fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references its views once unbound.
    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.img_pic = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.recycler_file = null;
    target.tv_dateTime = null;
    target.tv_use_seal = null;
    target.edit_content = null;
    target.recycler_details = null;
    target.ll_bottom_layout = null;
    target.tv_submit = null;
    target.tv_chehui = null;
    target.tv_zhuanfa = null;
    target.recycler_company = null;

    // Listeners are removed because each one holds the target activity; dropping them releases it
    // from the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgAddsprView.setOnClickListener(null);
    imgAddsprView = null;
    imgAddcsrView.setOnClickListener(null);
    imgAddcsrView = null;
    imgAddfileView.setOnClickListener(null);
    imgAddfileView = null;
    llDateTimeView.setOnClickListener(null);
    llDateTimeView = null;
    llUseSealView.setOnClickListener(null);
    llUseSealView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llAddCView.setOnClickListener(null);
    llAddCView = null;
  }
}
