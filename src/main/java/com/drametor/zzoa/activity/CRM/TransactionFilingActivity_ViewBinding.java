/*
 * Connects TransactionFilingActivity's layout to its view fields and routes taps on twelve views
 * to its single onClick method. The constructor looks up each view by id in the source view, casts
 * it where the activity keeps a field for it, and fills that field on the activity. Views that
 * carry a click listener are also kept in this object's own fields. unbind later reads those
 * fields to detach the listeners. Each listener is a DebouncingOnClickListener that forwards to
 * target.onClick, so the activity must tell the views apart by id. The object supports one bind
 * and one unbind; a second unbind throws.
 */
package com.drametor.zzoa.activity.CRM;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;

public class TransactionFilingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it stays set from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private TransactionFilingActivity target;

  /**
   * Views that have click listeners are kept here so unbind can remove the listeners; for views
   * the activity has no field for, these fields are the only reference this object holds.
   */
  private View imgBackView;

  private View tvUploadContaractView;

  private View tvSubmitView;

  private View rlStartTimeView;

  private View rlEndTimeView;

  private View rlEquipmentView;

  private View tvUpdateBtnView;

  private View imgAddsprView;

  private View imgAddcsrView;

  private View rlCompanyView;

  private View rlContaractTypeView;

  private View rlSpecificationsView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be in place, or each required lookup fails.
   */
  public TransactionFilingActivity_ViewBinding(TransactionFilingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: findRequiredView and findRequiredViewAsType throw if the id is
   * missing from source, and the quoted description names the field or method in that error.
   */
  public TransactionFilingActivity_ViewBinding(final TransactionFilingActivity target,
      View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The view is looked up once and used both for the typed field cast and for the listener, so
    // the field and the listener target the same object.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Each listener captures the final target, so a view keeps the activity reachable until unbind
    // replaces its listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_Number = Utils.findRequiredViewAsType(source, R.id.et_Number, "field 'et_Number'", EditText.class);
    target.et_Money = Utils.findRequiredViewAsType(source, R.id.et_Money, "field 'et_Money'", EditText.class);
    target.tv_equipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tv_equipment'", TextView.class);
    target.tv_specifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tv_specifications'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_contaract, "field 'tv_upload_contaract' and method 'onClick'");
    target.tv_upload_contaract = Utils.castView(view, R.id.tv_upload_contaract, "field 'tv_upload_contaract'", TextView.class);
    tvUploadContaractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_contaract_number = Utils.findRequiredViewAsType(source, R.id.tv_contaract_number, "field 'tv_contaract_number'", TextView.class);
    target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", LinearLayout.class);
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.rl_file = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rl_file'", RelativeLayout.class);
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    target.et_contaractName = Utils.findRequiredViewAsType(source, R.id.et_contaractName, "field 'et_contaractName'", EditText.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_contaractType = Utils.findRequiredViewAsType(source, R.id.tv_contaractType, "field 'tv_contaractType'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only get a click listener and no activity field; the activity sees
    // them only as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.rl_startTime, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_endTime, "method 'onClick'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_equipment, "method 'onClick'");
    rlEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updateBtn, "method 'onClick'");
    tvUpdateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both add buttons and the list rows before them all report to the same onClick, so a new
    // clickable id needs a new case there and a matching field and unbind step here.
    view = Utils.findRequiredView(source, R.id.img_addspr, "method 'onClick'");
    imgAddsprView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addcsr, "method 'onClick'");
    imgAddcsrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClick'");
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contaractType, "method 'onClick'");
    rlContaractTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specifications, "method 'onClick'");
    rlSpecificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every activity field and listener that the constructor set, in the same grouping.
   */
  @Override
  public void unbind() {
    TransactionFilingActivity target = this.target;
    // Guards against double unbind: target is set to null on the next line, so any later call
    // fails here before it touches the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.imgBack = null;
    target.et_Number = null;
    target.et_Money = null;
    target.tv_equipment = null;
    target.tv_specifications = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.tv_upload_contaract = null;
    target.tv_contaract_number = null;
    target.ll_recycler = null;
    target.recycler_file = null;
    target.rl_file = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.et_contaractName = null;
    target.tv_company = null;
    target.tv_contaractType = null;
    target.et_remark = null;
    target.tv_submit = null;

    // Listener removal has to come before the fields are nulled, because these fields are the only
    // handle on the views; setting a field to null first would leave its listener, and the
    // captured activity, attached.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvUploadContaractView.setOnClickListener(null);
    tvUploadContaractView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    rlEquipmentView.setOnClickListener(null);
    rlEquipmentView = null;
    tvUpdateBtnView.setOnClickListener(null);
    tvUpdateBtnView = null;
    imgAddsprView.setOnClickListener(null);
    imgAddsprView = null;
    imgAddcsrView.setOnClickListener(null);
    imgAddcsrView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    rlContaractTypeView.setOnClickListener(null);
    rlContaractTypeView = null;
    rlSpecificationsView.setOnClickListener(null);
    rlSpecificationsView = null;
  }
}
