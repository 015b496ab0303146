/*
 * Looks up the register screen's views in a root view, stores them in the activity's fields, and
 * sends clicks from five of them (back image, send-code text, eye icon, go-login text, confirm
 * text) to the activity's single onClick method. The constructor does all lookup and wiring.
 * unbind reverses it by nulling the activity's fields and detaching the listeners. The five
 * clickable views are also kept in this object's own fields, because unbind still needs them after
 * the activity's references are cleared.
 */
package com.drametor.zzoa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it, so a null value means the bindings are already
   * released.
   */
  private RegisterActivity target;

  /**
   * Each of these five fields holds one clickable view so that unbind can remove its listener.
   */
  private View view7f090192;

  private View view7f09057d;

  private View view7f090148;

  private View view7f09050f;

  private View view7f0904c3;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this description when the id is
    // absent, so a layout missing any of these views fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f090192 = view;
    // The listener captures the final target, so each click reaches target.onClick with the
    // clicked view. The debouncing base class drops a second click that arrives before it
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_referrer = Utils.findRequiredViewAsType(source, R.id.et_referrer, "field 'et_referrer'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tv_sendCode' and method 'onClick'");
    target.tv_sendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tv_sendCode'", TextView.class);
    view7f09057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eye_two, "field 'eye_two' and method 'onClick'");
    target.eye_two = Utils.castView(view, R.id.eye_two, "field 'eye_two'", ImageView.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gologin, "field 'tv_gologin' and method 'onClick'");
    target.tv_gologin = Utils.castView(view, R.id.tv_gologin, "field 'tv_gologin'", TextView.class);
    view7f09050f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.et_phone = null;
    target.et_referrer = null;
    target.et_pwd = null;
    target.et_code = null;
    target.tv_sendCode = null;
    target.et_userName = null;
    target.eye_two = null;
    target.tv_gologin = null;
    target.tv_confirm = null;
    target.tv_1 = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which holds
    // the activity.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f09050f.setOnClickListener(null);
    view7f09050f = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
  }
}
