/*
 * Binds an AskLeaveActivity to its layout with Butter Knife helpers. The constructor finds each
 * required view by resource id, casts it and stores it in the activity's field. It also attaches a
 * debouncing listener to nine views, and that listener forwards every click to the activity's
 * OnClick. The nine clickable views are also kept in private fields, because six of them have no
 * activity field and unbind needs all nine to detach their listeners. The constructor must run
 * before unbind, and unbind can run only once; it nulls the activity's fields, removes the
 * listeners and drops its own references.
 */
package com.drametor.zzoa.activity.Staging.fakeattendance;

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

public class AskLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that it
   * is being called a second time.
   */
  private AskLeaveActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; no other code reads these fields.
   */
  private View viewImgBack;
  private View viewImgPic;
  private View viewTvSubmit;
  private View viewImgAddspr;
  private View viewImgAddcsr;
  private View viewImgAddfile;
  private View viewLlAskLeave;
  private View viewLlStartDate;
  private View viewLlEndDate;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set; any
   * id that cannot be found there makes the lookup throw.
   */
  public AskLeaveActivity_ViewBinding(AskLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A layout that lacks any of these ids, or holds a view of a different
   * class, throws here and leaves the fields assigned so far in place. The quoted string only
   * names the field or method in that error message.
   */
  public AskLeaveActivity_ViewBinding(final AskLeaveActivity target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops further clicks until the main thread re-enables it after the
    // previous click, so a fast double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners pass in the clicked view, so OnClick has to tell them apart by the
        // view's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    viewImgPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    // Unlike recycler_spr and recycler_csr, this view must be a LuRecyclerView in the layout, or
    // the cast throws.
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.tv_ask_leave = Utils.findRequiredViewAsType(source, R.id.tv_ask_leave, "field 'tv_ask_leave'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_chehui = Utils.findRequiredViewAsType(source, R.id.tv_chehui, "field 'tv_chehui'", TextView.class);
    target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
    target.rl_qj = Utils.findRequiredViewAsType(source, R.id.rl_qj, "field 'rl_qj'", RelativeLayout.class);
    target.rl_cc = Utils.findRequiredViewAsType(source, R.id.rl_cc, "field 'rl_cc'", RelativeLayout.class);
    target.rl_leixing = Utils.findRequiredViewAsType(source, R.id.rl_leixing, "field 'rl_leixing'", RelativeLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.rl_ccadress = Utils.findRequiredViewAsType(source, R.id.rl_ccadress, "field 'rl_ccadress'", RelativeLayout.class);
    target.edit_remark_cc = Utils.findRequiredViewAsType(source, R.id.edit_remark_cc, "field 'edit_remark_cc'", EditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    // From here on, the clickable views have no activity field, so the private field is the only
    // reference through which unbind can reach them.
    view = Utils.findRequiredView(source, R.id.img_addspr, "method 'OnClick'");
    viewImgAddspr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addcsr, "method 'OnClick'");
    viewImgAddcsr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addfile, "method 'OnClick'");
    viewImgAddfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ask_leave, "method 'OnClick'");
    viewLlAskLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_date, "method 'OnClick'");
    viewLlStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_date, "method 'OnClick'");
    viewLlEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a second call to unbind hits
    // the check and throws instead of repeating the cleanup.
    AskLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches one of these fields gets null, so the activity
    // must not use them once unbind has run.
    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.img_pic = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.recycler_file = null;
    target.tv_ask_leave = null;
    target.tv_time = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.edit_remark = null;
    target.ll_bottom_layout = null;
    target.tv_submit = null;
    target.tv_chehui = null;
    target.tv_zhuanfa = null;
    target.rl_qj = null;
    target.rl_cc = null;
    target.rl_leixing = null;
    target.tv_1 = null;
    target.rl_ccadress = null;
    target.edit_remark_cc = null;
    target.edit_address = null;
    target.tv_5 = null;
    target.tv_3 = null;

    // Each anonymous listener holds the activity, so removing it means these views no longer
    // reference the activity through their listeners.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgAddspr.setOnClickListener(null);
    viewImgAddspr = null;
    viewImgAddcsr.setOnClickListener(null);
    viewImgAddcsr = null;
    viewImgAddfile.setOnClickListener(null);
    viewImgAddfile = null;
    viewLlAskLeave.setOnClickListener(null);
    viewLlAskLeave = null;
    viewLlStartDate.setOnClickListener(null);
    viewLlStartDate = null;
    viewLlEndDate.setOnClickListener(null);
    viewLlEndDate = null;
  }
}
