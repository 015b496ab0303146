/*
 * Connects DakaApplyForActivity's view fields to its layout and sends taps on seven views to its
 * OnClick method. The constructor finds each view in source, by default the window's decor view,
 * and stores it in the matching target field. It gives each clickable view a listener that
 * suppresses rapid repeat taps. Clickable views are also kept in fields of their own so that
 * unbind can detach their listeners after clearing the target fields; unbind works only once.
 */
package com.drametor.zzoa.activity.Staging.daka;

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

public class DakaApplyForActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and rejects any second call.
   */
  private DakaApplyForActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener.
   */
  private View view7f090192;

  private View view7f0901b8;

  private View view7f090590;

  private View view7f09018d;

  private View view7f090189;

  private View view7f090369;

  private View view7f09018a;

  /**
   * Uses the whole window content as the search root, so the activity's layout must already be
   * set.
   */
  public DakaApplyForActivity_ViewBinding(DakaApplyForActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DakaApplyForActivity_ViewBinding(final DakaApplyForActivity target, View source) {
    this.target = target;

    View view;
    // The field rltitle takes the view with id rl_title; field and id names need not match, since
    // only the id passed here is used.
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rltitle'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    // In the same way, tv_timeDate is found by the id tv_department, so a change to that id in the
    // layout must be made here too.
    target.tv_timeDate = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_timeDate'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.ed_subject_matter = Utils.findRequiredViewAsType(source, R.id.ed_subject_matter, "field 'ed_subject_matter'", EditText.class);
    // Typed as LuRecyclerView, so recycler_file in the layout must be that class or a subclass of
    // it, not a plain RecyclerView.
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    // Required lookups throw, quoting the field description, when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f090590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_chehui and tv_zhuanfa are fields only; this binding routes no taps from them.
    target.tv_chehui = Utils.findRequiredViewAsType(source, R.id.tv_chehui, "field 'tv_chehui'", TextView.class);
    target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
    // img_addspr, img_addcsr, rl_DateTime and img_addfile have no field and are bound only for
    // their taps.
    view = Utils.findRequiredView(source, R.id.img_addspr, "method 'OnClick'");
    view7f09018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addcsr, "method 'OnClick'");
    view7f090189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_DateTime, "method 'OnClick'");
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All handlers go to the single OnClick method, which tells the sources apart by the view
        // it receives.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addfile, "method 'OnClick'");
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DakaApplyForActivity target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then the listeners are detached so the views no longer refer back
    // to the activity.
    target.rltitle = null;
    target.tv_title = null;
    target.img_back = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.tv_timeDate = null;
    target.ed_content = null;
    target.ed_subject_matter = null;
    target.recycler_file = null;
    target.img_pic = null;
    target.ll_bottom_layout = null;
    target.tv_submit = null;
    target.tv_chehui = null;
    target.tv_zhuanfa = null;

    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f090590.setOnClickListener(null);
    view7f090590 = null;
    view7f09018d.setOnClickListener(null);
    view7f09018d = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
  }
}
