/*
 * Connects the views of an EntryActivity layout to the activity's fields and routes clicks on nine
 * of those views to the activity's single OnClick method. The two-argument constructor does all
 * lookups against a root view, casts each to its declared type and attaches a debouncing click
 * listener where a click is needed. The View fields here keep each clickable view so that unbind
 * can later detach its listener, including views the activity has no field for. unbind reverses
 * the work once: it nulls every activity field, clears every listener and refuses a second call.
 */
package com.drametor.zzoa.activity.Staging.person_matters;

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

public class EntryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and nulled by unbind, which uses null to
   * detect that bindings were already cleared.
   */
  private EntryActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener, because the listener
   * captures the activity.
   */
  private View imgBackView;

  private View imgPicView;

  private View tvSubmitView;

  private View imgAddsprView;

  private View imgAddcsrView;

  private View imgAddfileView;

  private View llCompanyView;

  private View llDateView;

  private View llDateZzView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set or the required lookups will fail.
   */
  public EntryActivity_ViewBinding(EntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an error naming the quoted description when the id is
   * missing from source, so a layout change that drops or retypes any of these ids breaks binding
   * here rather than later.
   */
  public EntryActivity_ViewBinding(final EntryActivity target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Reused for each view that gets both a field and a click listener, or a listener only; after
    // each use it is copied into the matching View field.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap runs OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same OnClick with the clicked view, so OnClick must tell the
        // sources apart by the view's id.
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
    // recycler_spr and recycler_csr are bound as plain RecyclerView, while recycler_file must be
    // the LuRecyclerView subclass or the cast fails.
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.edit_person_name = Utils.findRequiredViewAsType(source, R.id.edit_person_name, "field 'edit_person_name'", EditText.class);
    target.edit_position_name = Utils.findRequiredViewAsType(source, R.id.edit_position_name, "field 'edit_position_name'", EditText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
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
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.rl_file = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rl_file'", RelativeLayout.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    target.rl_3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl_3'", RelativeLayout.class);
    target.rl_4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl_4'", RelativeLayout.class);
    target.rl_5 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl_5'", RelativeLayout.class);
    target.rl_6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl_6'", RelativeLayout.class);
    target.rl_7 = Utils.findRequiredViewAsType(source, R.id.rl_7, "field 'rl_7'", RelativeLayout.class);
    target.rl_8 = Utils.findRequiredViewAsType(source, R.id.rl_8, "field 'rl_8'", RelativeLayout.class);
    target.rl_9 = Utils.findRequiredViewAsType(source, R.id.rl_9, "field 'rl_9'", RelativeLayout.class);
    // Bound as TextView, so any TextView subclass in the layout passes the cast, and only the
    // TextView API is available through this field.
    target.edit_zp_num = Utils.findRequiredViewAsType(source, R.id.edit_zp_num, "field 'edit_zp_num'", TextView.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_4_1 = Utils.findRequiredViewAsType(source, R.id.tv_4_1, "field 'tv_4_1'", TextView.class);
    target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
    target.tv_date_zz = Utils.findRequiredViewAsType(source, R.id.tv_date_zz, "field 'tv_date_zz'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.edit_ask = Utils.findRequiredViewAsType(source, R.id.edit_ask, "field 'edit_ask'", EditText.class);
    // These six views have no field on the activity; their only reference is kept here so unbind
    // can clear their listeners.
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
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'OnClick'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'OnClick'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_zz, "method 'OnClick'");
    llDateZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Safe to call only once per binding; after it returns, the activity's view fields are null and
   * must not be used.
   */
  @Override
  public void unbind() {
    // The field is read into a local and cleared before anything else, so a second call throws at
    // once instead of running the cleanup again.
    EntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the activity from holding views once bindings are cleared; the
    // order matches the constructor.
    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.img_pic = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.recycler_file = null;
    target.tv_company = null;
    target.edit_person_name = null;
    target.edit_position_name = null;
    target.tv_date = null;
    target.edit_phone = null;
    target.ll_bottom_layout = null;
    target.tv_submit = null;
    target.tv_chehui = null;
    target.tv_zhuanfa = null;
    target.edit_remark = null;
    target.rl_file = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.rl_4 = null;
    target.rl_5 = null;
    target.rl_6 = null;
    target.rl_7 = null;
    target.rl_8 = null;
    target.rl_9 = null;
    target.edit_zp_num = null;
    target.tv_8 = null;
    target.tv_5 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_4_1 = null;
    target.tv_9 = null;
    target.tv_date_zz = null;
    target.edit_content = null;
    target.edit_ask = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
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
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llDateZzView.setOnClickListener(null);
    llDateZzView = null;
  }
}
