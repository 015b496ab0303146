/*
 * Connects RelatedReimbursementActivity's view fields to views found by id under a source view,
 * and routes clicks on nine views to the activity's OnClick method. The one-argument constructor
 * uses the window's decor view as the source, so it must run after the activity's content view is
 * set. Each lookup throws if the id is missing or has the wrong type, and the description string
 * is used in that error. unbind reverses the work by nulling every bound field and detaching every
 * click listener it added. A second call to unbind throws.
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

public class RelatedReimbursementActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it so the bindings cannot be cleared twice.
   */
  private RelatedReimbursementActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener, including the five views that
   * have no field in the activity.
   */
  private View imgBackClickView;
  private View imgPicClickView;
  private View tvSubmitClickView;
  private View viewRecyclerClickView;
  private View addSprClickView;
  private View addCsrClickView;
  private View dateTimeClickView;
  private View addClickView;
  private View relateClickView;

  public RelatedReimbursementActivity_ViewBinding(RelatedReimbursementActivity target) {
    // The decor view contains the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public RelatedReimbursementActivity_ViewBinding(final RelatedReimbursementActivity target,
      View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // This view is looked up once and then used both as the img_back field and as a click source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener ignores a second click that arrives before the first click's
    // handling has been released on the main thread, so fast double taps reach OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like img_back, img_pic is both bound to a field and wired to OnClick.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.tv_dateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tv_dateTime'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.rl_4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl_4'", RelativeLayout.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", LuRecyclerView.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_chehui = Utils.findRequiredViewAsType(source, R.id.tv_chehui, "field 'tv_chehui'", TextView.class);
    target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
    target.rl_file = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rl_file'", RelativeLayout.class);
    target.tv_relate = Utils.findRequiredViewAsType(source, R.id.tv_relate, "field 'tv_relate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_recycler, "field 'view_recycler' and method 'OnClick'");
    // view_recycler is stored as a plain View, so no cast check is made.
    target.view_recycler = view;
    viewRecyclerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_params = Utils.findRequiredViewAsType(source, R.id.ll_params, "field 'll_params'", LinearLayout.class);
    target.rl_recycler_feiyong = Utils.findRequiredViewAsType(source, R.id.rl_recycler_feiyong, "field 'rl_recycler_feiyong'", RelativeLayout.class);
    target.recycler_feiyong = Utils.findRequiredViewAsType(source, R.id.recycler_feiyong, "field 'recycler_feiyong'", LuRecyclerView.class);
    // The add-approver, add-copy, date, add and relate views are wired for clicks only and get no
    // activity field. OnClick must tell them apart by their ids.
    view = Utils.findRequiredView(source, R.id.img_addspr, "method 'OnClick'");
    addSprClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addcsr, "method 'OnClick'");
    addCsrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dateTime, "method 'OnClick'");
    dateTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'OnClick'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relate, "method 'OnClick'");
    relateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelatedReimbursementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a later unbind hits the check above and
    // throws.
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.img_pic = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.recycler_file = null;
    target.tv_dateTime = null;
    target.edit_content = null;
    target.rl_4 = null;
    target.recycler_details = null;
    target.ll_bottom_layout = null;
    target.tv_submit = null;
    target.tv_chehui = null;
    target.tv_zhuanfa = null;
    target.rl_file = null;
    target.tv_relate = null;
    target.view_recycler = null;
    target.ll_params = null;
    target.rl_recycler_feiyong = null;
    target.recycler_feiyong = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable through them.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgPicClickView.setOnClickListener(null);
    imgPicClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    viewRecyclerClickView.setOnClickListener(null);
    viewRecyclerClickView = null;
    addSprClickView.setOnClickListener(null);
    addSprClickView = null;
    addCsrClickView.setOnClickListener(null);
    addCsrClickView = null;
    dateTimeClickView.setOnClickListener(null);
    dateTimeClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    relateClickView.setOnClickListener(null);
    relateClickView = null;
  }
}
