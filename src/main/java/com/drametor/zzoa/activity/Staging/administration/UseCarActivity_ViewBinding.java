/*
 * Binds the views of UseCarActivity's layout to the activity's fields and routes taps on eleven of
 * them to the activity's single OnClick method. The constructor looks each id up under a root
 * view, casts it where a typed field is wanted, and stores it on the target. For every clickable
 * view it attaches a debouncing listener and also keeps the view here, so unbind can later detach
 * those listeners. unbind nulls the target's view fields, detaches and drops the eleven listeners,
 * and works only once per binding.
 */
package com.drametor.zzoa.activity.Staging.administration;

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
 * Holds the activity for the lifetime of one binding; implementing Unbinder lets the activity
 * release its views by calling unbind.
 */
public class UseCarActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UseCarActivity target;

  /**
   * Each of these views has a click listener attached by the constructor and is kept so unbind can
   * remove it. Only img_back, img_pic, view_recycler and tv_submit are also stored on the
   * activity; the other seven exist only here.
   */
  private View imgBackView;
  private View imgPicView;
  private View viewRecyclerView;
  private View tvSubmitView;
  private View imgAddsprView;
  private View imgAddcsrView;
  private View imgAddfileView;
  private View llDateTimeView;
  private View llSelectCarView;
  private View llAddView;
  private View llUseSealView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout;
   * the views are found only once that layout is already in the window.
   */
  public UseCarActivity_ViewBinding(UseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired* call throws if the id is absent or the view has another type, and the
   * quoted description names the field or method in that error. One missing view therefore stops
   * the whole binding.
   */
  public UseCarActivity_ViewBinding(final UseCarActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View and then
    // cast, so the stored field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops further taps until its reset runs on the main thread, so a
    // quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets the one OnClick handler tell the eleven sources apart by
        // id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    // recycler_file and recycler_details must be LuRecyclerView instances, while recycler_spr and
    // recycler_csr only need to be RecyclerView; the wrong type in the layout throws here.
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.tv_dateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tv_dateTime'", TextView.class);
    target.tv_dselect_car = Utils.findRequiredViewAsType(source, R.id.tv_dselect_car, "field 'tv_dselect_car'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_recycler, "field 'view_recycler' and method 'OnClick'");
    // view_recycler is stored without a cast, so any view type with this id is accepted.
    target.view_recycler = view;
    viewRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    target.rl_3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl_3'", RelativeLayout.class);
    target.rl_4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl_4'", RelativeLayout.class);
    target.rl_5 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl_5'", RelativeLayout.class);
    target.rl_6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl_6'", RelativeLayout.class);
    target.rl_7 = Utils.findRequiredViewAsType(source, R.id.rl_7, "field 'rl_7'", RelativeLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", LuRecyclerView.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_chehui = Utils.findRequiredViewAsType(source, R.id.tv_chehui, "field 'tv_chehui'", TextView.class);
    target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
    target.tv_use_seal = Utils.findRequiredViewAsType(source, R.id.tv_use_seal, "field 'tv_use_seal'", TextView.class);
    target.edit_file_name = Utils.findRequiredViewAsType(source, R.id.edit_file_name, "field 'edit_file_name'", EditText.class);
    target.edit_file_num = Utils.findRequiredViewAsType(source, R.id.edit_file_num, "field 'edit_file_num'", EditText.class);
    // These views have no field on the activity; the description names only the method, and the
    // view is kept only in this class for unbind.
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
    view = Utils.findRequiredView(source, R.id.ll_select_car, "method 'OnClick'");
    llSelectCarView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_use_seal, "method 'OnClick'");
    llUseSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the target was set to null the first
   * time.
   */
  @Override
  public void unbind() {
    UseCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a call made while this one runs hits the
    // null check and throws.
    this.target = null;

    // Nulling the activity's fields lets the view tree be released while the activity object still
    // lives.
    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.img_pic = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.recycler_file = null;
    target.tv_dateTime = null;
    target.tv_dselect_car = null;
    target.edit_content = null;
    target.edit_address = null;
    target.view_recycler = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.rl_4 = null;
    target.rl_5 = null;
    target.rl_6 = null;
    target.rl_7 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.recycler_details = null;
    target.ll_bottom_layout = null;
    target.tv_submit = null;
    target.tv_chehui = null;
    target.tv_zhuanfa = null;
    target.tv_use_seal = null;
    target.edit_file_name = null;
    target.edit_file_num = null;

    // Each anonymous listener captured target, so it is removed from its view and the reference is
    // dropped; otherwise the views would keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    viewRecyclerView.setOnClickListener(null);
    viewRecyclerView = null;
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
    llSelectCarView.setOnClickListener(null);
    llSelectCarView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llUseSealView.setOnClickListener(null);
    llUseSealView = null;
  }
}
