/*
 * Connects the password screen's views to PaymentPwdActivity fields and sends clicks from the
 * send-code text, both eye icons, the confirm button and the back icon to its onClick, which tells
 * them apart by id. Views are found in the given source, or in the window's decor view for the
 * one-argument constructor, and a missing or wrongly typed id throws at bind time. unbind nulls
 * the ten fields, strips the five listeners and throws if it is called twice.
 */
package com.drametor.zzoa.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;

public class PaymentPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null here marks the bindings as already released.
   */
  private PaymentPwdActivity target;

  /**
   * References to every view given a listener, including tv_confirm and img_back, which have no
   * activity field, so unbind can detach them all.
   */
  private View tvSendCodeView;
  private View eyeOneView;
  private View eyeTwoView;
  private View tvConfirmView;
  private View imgBackView;

  public PaymentPwdActivity_ViewBinding(PaymentPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentPwdActivity_ViewBinding(final PaymentPwdActivity target, View source) {
    this.target = target;

    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
    View view;
    // Looked up once and used both as the field value and as the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tv_sendCode' and method 'onClick'");
    target.tv_sendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tv_sendCode'", TextView.class);
    tvSendCodeView = view;
    // Debounced, so rapid repeat taps on send-code or confirm reach onClick once; the activity's
    // own 60-second check still applies after that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_one, "field 'eye_one' and method 'onClick'");
    target.eye_one = Utils.castView(view, R.id.eye_one, "field 'eye_one'", ImageView.class);
    eyeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_two, "field 'eye_two' and method 'onClick'");
    target.eye_two = Utils.castView(view, R.id.eye_two, "field 'eye_two'", ImageView.class);
    eyeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    // Click target only; the confirm view is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentPwdActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.et_code = null;
    target.et_confirm_pwd = null;
    target.tv_sendCode = null;
    target.eye_one = null;
    target.eye_two = null;
    target.tv_1 = null;
    target.et_username = null;

    // Detaching the listeners removes the references the views hold to the activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    eyeOneView.setOnClickListener(null);
    eyeOneView = null;
    eyeTwoView.setOnClickListener(null);
    eyeTwoView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
