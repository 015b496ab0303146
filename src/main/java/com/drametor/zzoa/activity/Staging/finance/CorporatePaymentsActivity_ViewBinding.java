/*
 * Binds the views of the corporate payment activity's layout to that activity's fields and routes
 * clicks on eighteen views to its single OnClick method; unbind later undoes all of it. The
 * constructor looks up each view by resource id in a source tree and casts it to the field's
 * declared type. For each clickable view it also keeps a private reference, so the listener can be
 * detached later. unbind may run only once, after construction: it first clears the activity's
 * view fields, then removes every listener the constructor installed, so no view keeps a reference
 * back to the activity.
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

/**
 * 对公付款
 */
public class CorporatePaymentsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private CorporatePaymentsActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove exactly those listeners; the
   * thirteen from imgAddsprView onward have no matching activity field, so these references are
   * the only handle on them.
   */
  private View imgBackView;
  private View imgPicView;
  private View tvSubmitView;
  private View tvGView;
  private View tvSView;
  private View imgAddsprView;
  private View imgAddcsrView;
  private View imgAddfileView;
  private View llCompanyView;
  private View llGysView;
  private View llDateView;
  private View llRelateView;
  private View llContractNumView;
  private View llPayTypeView;
  private View llBumenView;
  private View llUseSealView;
  private View llContractLeixingView;
  private View llCustomerCompanyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and fail.
   */
  public CorporatePaymentsActivity_ViewBinding(CorporatePaymentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: with ButterKnife's Utils, a missing id throws
   * IllegalStateException naming the field or method quoted in the description string, and a view
   * of the wrong class throws during the cast. The layout must therefore contain every id below,
   * and dropping one breaks binding at runtime instead of leaving a null field.
   */
  public CorporatePaymentsActivity_ViewBinding(final CorporatePaymentsActivity target, View source) {
    this.target = target;

    // Plain fields are bound with one combined lookup-and-cast call, because nothing else needs
    // the raw View.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // For a view that is both a field and a click target, the raw View is looked up once, cast
    // into the field and also remembered for unbind; the local variable view is reused for each
    // such view in turn.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has re-enabled clicks after an earlier debounced one, which guards against double taps.
    // Every listener here forwards the clicked view to target.OnClick, so that method must tell
    // the sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // img_pic is bound the same way as img_back: the field receives the cast view and imgPicView
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // recycler_spr and recycler_csr are typed as the AndroidX RecyclerView, while recycler_file
    // and recycler_feiyong use LuRecyclerView; the layout must declare matching classes or the
    // cast fails.
    target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
    target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.edit_project_money = Utils.findRequiredViewAsType(source, R.id.edit_project_money, "field 'edit_project_money'", EditText.class);
    target.tv_gys = Utils.findRequiredViewAsType(source, R.id.tv_gys, "field 'tv_gys'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    // tv_submit also goes through the debounced listener, so a rapid second tap that arrives
    // before clicks are re-enabled never reaches OnClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_chehui = Utils.findRequiredViewAsType(source, R.id.tv_chehui, "field 'tv_chehui'", TextView.class);
    target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
    target.tv_relate = Utils.findRequiredViewAsType(source, R.id.tv_relate, "field 'tv_relate'", TextView.class);
    target.tv_contractNum = Utils.findRequiredViewAsType(source, R.id.tv_contractNum, "field 'tv_contractNum'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.edit_payContent = Utils.findRequiredViewAsType(source, R.id.edit_payContent, "field 'edit_payContent'", EditText.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    // tv_g and tv_s follow the same field-plus-listener pattern as img_back and tv_submit.
    view = Utils.findRequiredView(source, R.id.tv_g, "field 'tv_g' and method 'OnClick'");
    target.tv_g = Utils.castView(view, R.id.tv_g, "field 'tv_g'", TextView.class);
    tvGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s, "field 'tv_s' and method 'OnClick'");
    target.tv_s = Utils.castView(view, R.id.tv_s, "field 'tv_s'", TextView.class);
    tvSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_bumen = Utils.findRequiredViewAsType(source, R.id.tv_bumen, "field 'tv_bumen'", TextView.class);
    target.tv_use_seal = Utils.findRequiredViewAsType(source, R.id.tv_use_seal, "field 'tv_use_seal'", TextView.class);
    target.tv_contractLeixing = Utils.findRequiredViewAsType(source, R.id.tv_contractLeixing, "field 'tv_contractLeixing'", TextView.class);
    target.edit_contarct_name = Utils.findRequiredViewAsType(source, R.id.edit_contarct_name, "field 'edit_contarct_name'", EditText.class);
    target.edit_contarct_num = Utils.findRequiredViewAsType(source, R.id.edit_contarct_num, "field 'edit_contarct_num'", EditText.class);
    // The rl_ rows and tv_ labels from here to recycler_feiyong are bound without listeners; any
    // behaviour for them lives in the activity.
    target.rl_0 = Utils.findRequiredViewAsType(source, R.id.rl_0, "field 'rl_0'", RelativeLayout.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    target.rl_3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl_3'", RelativeLayout.class);
    target.rl_4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl_4'", RelativeLayout.class);
    target.rl_5 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl_5'", RelativeLayout.class);
    target.rl_6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl_6'", RelativeLayout.class);
    target.rl_7 = Utils.findRequiredViewAsType(source, R.id.rl_7, "field 'rl_7'", RelativeLayout.class);
    target.rl_8 = Utils.findRequiredViewAsType(source, R.id.rl_8, "field 'rl_8'", RelativeLayout.class);
    target.rl_9 = Utils.findRequiredViewAsType(source, R.id.rl_9, "field 'rl_9'", RelativeLayout.class);
    target.rl_10 = Utils.findRequiredViewAsType(source, R.id.rl_10, "field 'rl_10'", RelativeLayout.class);
    target.rl_11 = Utils.findRequiredViewAsType(source, R.id.rl_11, "field 'rl_11'", RelativeLayout.class);
    target.rl_12 = Utils.findRequiredViewAsType(source, R.id.rl_12, "field 'rl_12'", RelativeLayout.class);
    target.rl_13 = Utils.findRequiredViewAsType(source, R.id.rl_13, "field 'rl_13'", RelativeLayout.class);
    target.rl_14 = Utils.findRequiredViewAsType(source, R.id.rl_14, "field 'rl_14'", RelativeLayout.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
    target.tv_3_1 = Utils.findRequiredViewAsType(source, R.id.tv_3_1, "field 'tv_3_1'", TextView.class);
    target.rl_15 = Utils.findRequiredViewAsType(source, R.id.rl_15, "field 'rl_15'", RelativeLayout.class);
    target.tv_CustomerCompany = Utils.findRequiredViewAsType(source, R.id.tv_CustomerCompany, "field 'tv_CustomerCompany'", TextView.class);
    target.rl_recycler_feiyong = Utils.findRequiredViewAsType(source, R.id.rl_recycler_feiyong, "field 'rl_recycler_feiyong'", RelativeLayout.class);
    target.recycler_feiyong = Utils.findRequiredViewAsType(source, R.id.recycler_feiyong, "field 'recycler_feiyong'", LuRecyclerView.class);
    // From here on, views are bound for clicks only: the description string names just the method,
    // no activity field receives them, and the reference stored in this class is the only one
    // kept.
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
    view = Utils.findRequiredView(source, R.id.img_addfile, "method 'OnClick'");
    imgAddfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A tap anywhere on one of these ll_ rows reaches OnClick with the row's own view, so OnClick
    // sees the row's id, for example R.id.ll_company, rather than the id of a child inside it.
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'OnClick'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gys, "method 'OnClick'");
    llGysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'OnClick'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relate, "method 'OnClick'");
    llRelateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contractNum, "method 'OnClick'");
    llContractNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payType, "method 'OnClick'");
    llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bumen, "method 'OnClick'");
    llBumenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_seal, "method 'OnClick'");
    llUseSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contractLeixing, "method 'OnClick'");
    llContractLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Last of the eighteen listeners; unbind removes them in the same order they are added here.
    view = Utils.findRequiredView(source, R.id.ll_CustomerCompany, "method 'OnClick'");
    llCustomerCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Releases the bindings so that neither the activity's fields nor the installed listeners keep
   * the views and the activity tied to each other.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the field clearing below
    // still has the activity, while a repeated call sees null and throws.
    CorporatePaymentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is cleared first, a retry after any step below throws still reports the
    // bindings as already cleared and does not run twice.
    this.target = null;

    // Nulling each field drops the activity's reference to its view; this list matches the fields
    // assigned in the constructor, and a field added there but not here would keep its view
    // referenced after unbind.
    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.img_pic = null;
    target.recycler_spr = null;
    target.recycler_csr = null;
    target.recycler_file = null;
    target.tv_company = null;
    target.edit_project_money = null;
    target.tv_gys = null;
    target.tv_date = null;
    target.ll_bottom_layout = null;
    target.tv_submit = null;
    target.tv_chehui = null;
    target.tv_zhuanfa = null;
    target.tv_relate = null;
    target.tv_contractNum = null;
    target.tv_payType = null;
    target.edit_payContent = null;
    target.edit_remark = null;
    target.tv_g = null;
    target.tv_s = null;
    target.tv_bumen = null;
    target.tv_use_seal = null;
    target.tv_contractLeixing = null;
    target.edit_contarct_name = null;
    target.edit_contarct_num = null;
    target.rl_0 = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.rl_4 = null;
    target.rl_5 = null;
    target.rl_6 = null;
    target.rl_7 = null;
    target.rl_8 = null;
    target.rl_9 = null;
    target.rl_10 = null;
    target.rl_11 = null;
    target.rl_12 = null;
    target.rl_13 = null;
    target.rl_14 = null;
    target.tv_4 = null;
    target.tv_6 = null;
    target.tv_8 = null;
    target.tv_9 = null;
    target.tv_3_1 = null;
    target.rl_15 = null;
    target.tv_CustomerCompany = null;
    target.rl_recycler_feiyong = null;
    target.recycler_feiyong = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity, since
    // every listener captured the final target parameter; nulling the field then drops this
    // binder's own reference. These fields are all set once the constructor returns, because any
    // failed lookup throws before an instance exists.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvGView.setOnClickListener(null);
    tvGView = null;
    tvSView.setOnClickListener(null);
    tvSView = null;
    imgAddsprView.setOnClickListener(null);
    imgAddsprView = null;
    imgAddcsrView.setOnClickListener(null);
    imgAddcsrView = null;
    imgAddfileView.setOnClickListener(null);
    imgAddfileView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llGysView.setOnClickListener(null);
    llGysView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llRelateView.setOnClickListener(null);
    llRelateView = null;
    llContractNumView.setOnClickListener(null);
    llContractNumView = null;
    llPayTypeView.setOnClickListener(null);
    llPayTypeView = null;
    llBumenView.setOnClickListener(null);
    llBumenView = null;
    llUseSealView.setOnClickListener(null);
    llUseSealView = null;
    llContractLeixingView.setOnClickListener(null);
    llContractLeixingView = null;
    // After the last listener is removed, this binder holds no views and no target and has no way
    // to bind again; a new instance is needed.
    llCustomerCompanyView.setOnClickListener(null);
    llCustomerCompanyView = null;
  }
}
