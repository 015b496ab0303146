/*
 * Connects FillInHuiBaoActivity's annotated fields to views found under a root view, and routes
 * taps on tv_people, img_back and tv_confirm to its OnClick method. The three view fields keep
 * references so that unbind can detach those listeners. unbind clears every bound field and may
 * run only once.
 */
package com.drametor.zzoa.activity.Index.huibao;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;

public class FillInHuiBaoActivity_ViewBinding implements Unbinder {
  private FillInHuiBaoActivity target;

  private View view7f090558;

  private View view7f090192;

  private View view7f0904c3;

  /**
   * With only the activity given, the window's decor view is the root searched for every id.
   */
  public FillInHuiBaoActivity_ViewBinding(FillInHuiBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillInHuiBaoActivity_ViewBinding(final FillInHuiBaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or its view has another type, and the
    // error message names the field.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.et_workContent = Utils.findRequiredViewAsType(source, R.id.et_workContent, "field 'et_workContent'", EditText.class);
    target.et_wcl = Utils.findRequiredViewAsType(source, R.id.et_wcl, "field 'et_wcl'", EditText.class);
    target.et_gzjh = Utils.findRequiredViewAsType(source, R.id.et_gzjh, "field 'et_gzjh'", EditText.class);
    target.et_bcsm = Utils.findRequiredViewAsType(source, R.id.et_bcsm, "field 'et_bcsm'", EditText.class);
    // tv_people is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_people, "field 'tv_people' and method 'OnClick'");
    target.tv_people = Utils.castView(view, R.id.tv_people, "field 'tv_people'", TextView.class);
    view7f090558 = view;
    // The debouncing listener drops repeat clicks that arrive too quickly and forwards the rest to
    // OnClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillInHuiBaoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.tv_1 = null;
    target.et_workContent = null;
    target.et_wcl = null;
    target.et_gzjh = null;
    target.et_bcsm = null;
    target.tv_people = null;

    view7f090558.setOnClickListener(null);
    view7f090558 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
  }
}
