/*
 * Connects CRMCustomerInputActivity's fields to the views in its layout and routes clicks on ten
 * views to the activity's single onClick(View). The constructor looks up each id under a root view
 * and stores the view on the target. For clickable views it also keeps the view in a private
 * field, and unbind later uses those fields to detach the listeners before clearing the target's
 * fields. Binding must happen after the layout is in place, and unbind may run only once.
 */
package com.drametor.zzoa.activity.CRM;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;

public class CRMCustomerInputActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind. A null value is what marks the
   * bindings as already cleared.
   */
  private CRMCustomerInputActivity target;

  /**
   * Each of these keeps a view that received a listener so unbind can remove it. The last three
   * belong to views that have no field on the activity.
   */
  private View imgBackClick;
  private View imgClearAddressClick;
  private View imgClearNameClick;
  private View imgClearPhoneClick;
  private View imgClearContactsNameClick;
  private View imgClearContactsPositionClick;
  private View submitClick;
  private View rlAddressClick;
  private View tvAddLayoutClick;
  private View rlTypeClick;

  public CRMCustomerInputActivity_ViewBinding(CRMCustomerInputActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set. With
    // Utils.findRequiredView, a missing id fails with an IllegalStateException that quotes the
    // description string.
    this(target, target.getWindow().getDecorView());
  }

  public CRMCustomerInputActivity_ViewBinding(final CRMCustomerInputActivity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings use findRequiredViewAsType, which finds and casts in one step. A view
    // whose layout type differs from the declared class fails with an IllegalStateException.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Clickable views that have a field take two steps, find and then castView, because the same
    // uncast view is also kept in imgBackClick and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts to the main thread
    // has run, so a rapid double tap reaches onClick once. The anonymous class captures target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which has to tell the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'etDetails'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.et_contactsName = Utils.findRequiredViewAsType(source, R.id.et_contactsName, "field 'et_contactsName'", EditText.class);
    target.et_ContactsPosition = Utils.findRequiredViewAsType(source, R.id.et_ContactsPosition, "field 'et_ContactsPosition'", EditText.class);
    target.et_ContactsProduct = Utils.findRequiredViewAsType(source, R.id.et_ContactsProduct, "field 'et_ContactsProduct'", EditText.class);
    target.tv_Type = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'tv_Type'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clearAddress, "field 'imgClearAddress' and method 'onClick'");
    target.imgClearAddress = Utils.castView(view, R.id.img_clearAddress, "field 'imgClearAddress'", ImageView.class);
    imgClearAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clearName, "field 'imgClearName' and method 'onClick'");
    target.imgClearName = Utils.castView(view, R.id.img_clearName, "field 'imgClearName'", ImageView.class);
    imgClearNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clearPhone, "field 'imgClearPhone' and method 'onClick'");
    target.imgClearPhone = Utils.castView(view, R.id.img_clearPhone, "field 'imgClearPhone'", ImageView.class);
    imgClearPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clearContactsName, "field 'img_clearContactsName' and method 'onClick'");
    target.img_clearContactsName = Utils.castView(view, R.id.img_clearContactsName, "field 'img_clearContactsName'", ImageView.class);
    imgClearContactsNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clearContactsPosition, "field 'img_clearContactsPosition' and method 'onClick'");
    target.img_clearContactsPosition = Utils.castView(view, R.id.img_clearContactsPosition, "field 'img_clearContactsPosition'", ImageView.class);
    imgClearContactsPositionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_params = Utils.findRequiredViewAsType(source, R.id.ll_params, "field 'll_params'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_address, tv_add_layout and rl_type are bound only for clicks, and the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    rlAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_layout, "method 'onClick'");
    tvAddLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onClick'");
    rlTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the target reference first so that a second call throws. It then nulls every view
    // field on the activity, detaches all ten listeners and drops the kept views.
    CRMCustomerInputActivity target = this.target;
    // A second unbind ends here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets null instead of a view.
    target.rl_title = null;
    target.tv_title = null;
    target.imgBack = null;
    target.etDetails = null;
    target.etPhone = null;
    target.etName = null;
    target.et_contactsName = null;
    target.et_ContactsPosition = null;
    target.et_ContactsProduct = null;
    target.tv_Type = null;
    target.tvAddress = null;
    target.imgClearAddress = null;
    target.imgClearName = null;
    target.imgClearPhone = null;
    target.img_clearContactsName = null;
    target.img_clearContactsPosition = null;
    target.ll_params = null;
    target.tv_submit = null;

    // Removing the listener breaks the view's reference to the anonymous listener and, through it,
    // to the activity captured in the constructor.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    imgClearAddressClick.setOnClickListener(null);
    imgClearAddressClick = null;
    imgClearNameClick.setOnClickListener(null);
    imgClearNameClick = null;
    imgClearPhoneClick.setOnClickListener(null);
    imgClearPhoneClick = null;
    imgClearContactsNameClick.setOnClickListener(null);
    imgClearContactsNameClick = null;
    imgClearContactsPositionClick.setOnClickListener(null);
    imgClearContactsPositionClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    rlAddressClick.setOnClickListener(null);
    rlAddressClick = null;
    tvAddLayoutClick.setOnClickListener(null);
    tvAddLayoutClick = null;
    rlTypeClick.setOnClickListener(null);
    rlTypeClick = null;
  }
}
