/*
 * Binds LoginActivity's view fields and click handlers. The constructor looks up each required
 * view under the source view, which is the window's decor view by default, and casts it into the
 * matching field. For the six clickable views it also keeps a reference and installs a debouncing
 * listener that forwards to target.onClick. unbind reverses this by nulling the fields and
 * detaching the listeners. Lookups throw if a view is missing, so binding must happen after the
 * layout is set.
 */
package com.drametor.zzoa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used to detect a second unbind.
   */
  private LoginActivity target;

  /**
   * These views are kept separately so unbind can detach their listeners after the activity fields
   * are nulled.
   */
  private View imgBackView;

  private View eyeView;

  private View goRegisterView;

  private View loginView;

  private View sendCodeView;

  private View codeLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // Clickable views are found and cast in two steps because the raw view also needs a listener;
    // the description string goes into the error message if the view is absent or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_bck' and method 'onClick'");
    target.img_bck = Utils.castView(view, R.id.img_back, "field 'img_bck'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted to
    // the main thread re-enables them, so a fast double tap on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id Relativelayout holds the password row and is bound to rl_user.
    target.rl_user = Utils.findRequiredViewAsType(source, R.id.Relativelayout, "field 'rl_user'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
    target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goregister, "field 'tv_goregister' and method 'onClick'");
    target.tv_goregister = Utils.castView(view, R.id.tv_goregister, "field 'tv_goregister'", TextView.class);
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tv_sendCode' and method 'onClick'");
    target.tv_sendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tv_sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_codelogin, "field 'tv_codelogin' and method 'onClick'");
    target.tv_codelogin = Utils.castView(view, R.id.tv_codelogin, "field 'tv_codelogin'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_pwd = null;
    target.img_bck = null;
    target.rl_user = null;
    target.eye = null;
    target.tv_goregister = null;
    target.tv_1 = null;
    target.tv_login = null;
    target.rl_code = null;
    target.et_code = null;
    target.tv_sendCode = null;
    target.tv_codelogin = null;

    // Detaching the listeners drops the references to the activity that they hold through target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
  }
}
