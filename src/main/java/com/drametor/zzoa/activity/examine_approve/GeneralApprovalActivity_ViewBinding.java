/*
 * Connects GeneralApprovalActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the matching field of the activity. For seven clickable
 * views it also attaches a listener that forwards the click to the activity's OnClick; four of
 * those have no field and are reached only through that handler. A reference to every clickable
 * view is kept in this object so unbind can detach the listeners and null the activity's fields
 * and these references, and unbind may run only once.
 */
package com.drametor.zzoa.activity.examine_approve;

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

public class GeneralApprovalActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private GeneralApprovalActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each is non-null from
   * construction until unbind.
   */
  private View imgBackView;
  private View imgPicView;
  private View tvSubmitView;
  private View imgAddsprView;
  private View imgAddcsrView;
  private View llSelectBmView;
  private View imgAddfileView;

  public GeneralApprovalActivity_ViewBinding(GeneralApprovalActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window and the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GeneralApprovalActivity_ViewBinding(final GeneralApprovalActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field or method when the
    // id is absent or the view has the wrong type, so a layout missing any of these ids fails at
    // bind time instead of later.
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rltitle'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the img_back field and its click handler; the cast on the next line
    // checks the type separately.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing base class filters rapid repeat clicks before calling doClick, which passes
    // the clicked view to OnClick so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.ed_subject_matter = Utils.findRequiredViewAsType(source, R.id.ed_subject_matter, "field 'ed_subject_matter'", EditText.class);
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    View view2 = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view2, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    View view3 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view3, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_chehui = Utils.findRequiredViewAsType(source, R.id.tv_chehui, "field 'tv_chehui'", TextView.class);
    target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
    // From here the local view is reused for views that are click targets only, with no field on
    // the activity; the stored reference is the only handle unbind has for each of them.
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
    view = Utils.findRequiredView(source, R.id.ll_select_bm, "method 'OnClick'");
    llSelectBmView = view;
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
  }

  @Override
  public void unbind() {
    GeneralApprovalActivity target = this.target;
    // A second unbind fails fast here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this object already counts as unbound even if a later
    // step throws.
    this.target = null;

    target.rltitle = null;
    target.tv_title = null;
    target.img_back = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.tv_department = null;
    target.ed_content = null;
    target.ed_subject_matter = null;
    target.recycler_file = null;
    target.img_pic = null;
    target.ll_bottom_layout = null;
    target.tv_submit = null;
    target.tv_chehui = null;
    target.tv_zhuanfa = null;

    // Removing each listener drops the view's hold on the anonymous listener, which captures the
    // activity, so the views no longer keep the activity reachable.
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
    llSelectBmView.setOnClickListener(null);
    llSelectBmView = null;
    imgAddfileView.setOnClickListener(null);
    imgAddfileView = null;
  }
}
