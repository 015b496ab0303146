/*
 * Connects the views of an inflated layout to the view fields of AllDetailsActivity and sends
 * clicks on some of them to the activity's single OnClick method, using the Butterknife Unbinder
 * contract. The two-argument constructor does the work: it looks up each required view by id under
 * a root view, casts it to the declared field type and stores it on the target. For each clickable
 * view it keeps a private reference and attaches a DebouncingOnClickListener. unbind() reverses
 * this by nulling every target field and detaching every listener, and a second call throws
 * because the target reference is cleared on the first.
 */
package com.drametor.zzoa.activity.Staging;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.views.ScrollView;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * One binder instance serves one target for one binding; reusing it after unbind() is rejected by
 * the null check in unbind().
 */
public class AllDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), where it is set to null; unbind() uses null here to
   * detect that it has already run.
   */
  private AllDetailsActivity target;

  /**
   * Private copies of every view that got a click listener, kept so unbind() can remove the
   * listeners even for views whose target field has already been nulled or never existed.
   */
  private View imgBackView;
  private View tvWithdrawView;
  private View tvRefuseView;
  private View tvAgreeWithView;
  private View tvProjectNameView;
  private View tvSubmitFinanceView;
  private View tvFinanceBtn1View;
  private View tvFinanceBtn2View;
  private View tvAccountingBtn1View;
  private View tvAccountingBtn2View;
  private View rlOpinion1View;
  private View tvOpinionView;
  private View tvAgainSubmitView;
  private View llZsView;
  private View llJiaqianView;
  private View tvDingpiaoView;
  private View tvAddFileView;
  private View rlAddFileView;
  /**
   * img_write, view_opinion, tv_agreeWith_1 and tv_refuse_1 have no matching field on the target,
   * so these four references are the only handles the binder has to detach their listeners.
   */
  private View imgPicView;
  private View imgWriteView;
  private View viewOpinionView;
  private View tvAgreeWith1View;
  private View tvRefuse1View;

  /**
   * Searches the window's decor view, so the activity must already have its content view set
   * before this runs; otherwise the first required lookup finds nothing and throws
   * IllegalStateException.
   */
  public AllDetailsActivity_ViewBinding(AllDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it; the listeners call this
   * captured reference, not this.target, which is why unbind() must remove them rather than rely
   * on clearing the field.
   */
  public AllDetailsActivity_ViewBinding(final AllDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result long enough to cast it into the
    // target field, save it in the matching private field and attach the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException whose message includes the quoted
    // description if the id is absent under source or the view is not of the given class, so the
    // layout must contain every id bound here with a compatible type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names both the field and OnClick so a missing id reports both uses; the view
    // is fetched untyped first because the same object is also needed as a plain View for the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    // castView fails with IllegalStateException if the view found for img_back is not an
    // ImageView, for example if the layout changes the element type without changing this cast.
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on any bound view
    // results in one doClick rather than two back-to-back calls into OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder funnels into this same OnClick, so the activity must
        // tell them apart, typically by p0.getId(); adding a new clickable view means handling its
        // id there.
        target.OnClick(p0);
      }
    });
    // Plain display views are bound without listeners; they need only the lookup and cast, and
    // unbind() only nulls their fields.
    target.tv_project_title = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tv_project_title'", TextView.class);
    target.tv_project_status = Utils.findRequiredViewAsType(source, R.id.tv_project_status, "field 'tv_project_status'", TextView.class);
    target.tv_sp_num = Utils.findRequiredViewAsType(source, R.id.tv_sp_num, "field 'tv_sp_num'", TextView.class);
    target.tv_sp_time = Utils.findRequiredViewAsType(source, R.id.tv_sp_time, "field 'tv_sp_time'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_1_1 = Utils.findRequiredViewAsType(source, R.id.tv_1_1, "field 'tv_1_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_2_1 = Utils.findRequiredViewAsType(source, R.id.tv_2_1, "field 'tv_2_1'", TextView.class);
    target.tv_3_1 = Utils.findRequiredViewAsType(source, R.id.tv_3_1, "field 'tv_3_1'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_4_1 = Utils.findRequiredViewAsType(source, R.id.tv_4_1, "field 'tv_4_1'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_5_1 = Utils.findRequiredViewAsType(source, R.id.tv_5_1, "field 'tv_5_1'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_6_1 = Utils.findRequiredViewAsType(source, R.id.tv_6_1, "field 'tv_6_1'", TextView.class);
    target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
    target.tv_7_1 = Utils.findRequiredViewAsType(source, R.id.tv_7_1, "field 'tv_7_1'", TextView.class);
    target.ll_addFile = Utils.findRequiredViewAsType(source, R.id.ll_addFile, "field 'll_addFile'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_remark_1 = Utils.findRequiredViewAsType(source, R.id.tv_remark_1, "field 'tv_remark_1'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    // These four list views are cast to LuRecyclerView, so each layout element with these ids must
    // be that library class or a subclass, not a plain RecyclerView.
    target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
    target.recycler_examine = Utils.findRequiredViewAsType(source, R.id.recycler_examine, "field 'recycler_examine'", LuRecyclerView.class);
    target.recycler_copy = Utils.findRequiredViewAsType(source, R.id.recycler_copy, "field 'recycler_copy'", LuRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.recycler_remark = Utils.findRequiredViewAsType(source, R.id.recycler_remark, "field 'recycler_remark'", LuRecyclerView.class);
    // This casts to the app's own com.drametor.zzoa.views.ScrollView, not
    // android.widget.ScrollView. The layout element must be the app class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Bound before the action buttons that follow; order of lookups does not matter for
    // correctness since each is independent, but any missing id stops binding at that point and
    // leaves later fields unset.
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    // tv_withdraw, tv_refuse and tv_agreeWith follow the same find, cast, store and listen
    // sequence as img_back, each ending in the shared OnClick.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'OnClick'");
    target.tv_withdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'OnClick'");
    target.tv_refuse = Utils.castView(view, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreeWith, "field 'tv_agreeWith' and method 'OnClick'");
    target.tv_agreeWith = Utils.castView(view, R.id.tv_agreeWith, "field 'tv_agreeWith'", TextView.class);
    tvAgreeWithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A run of display-only fields follows; tv_gyslook and the numbered tv_8 through tv_11_1 pairs
    // get no listeners.
    target.tv_gyslook = Utils.findRequiredViewAsType(source, R.id.tv_gyslook, "field 'tv_gyslook'", TextView.class);
    target.ll_8 = Utils.findRequiredViewAsType(source, R.id.ll_8, "field 'll_8'", LinearLayout.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
    target.tv_9_1 = Utils.findRequiredViewAsType(source, R.id.tv_9_1, "field 'tv_9_1'", TextView.class);
    target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
    target.tv_10_1 = Utils.findRequiredViewAsType(source, R.id.tv_10_1, "field 'tv_10_1'", TextView.class);
    target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
    target.tv_11_1 = Utils.findRequiredViewAsType(source, R.id.tv_11_1, "field 'tv_11_1'", TextView.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    // tv_project_name is both a text field the activity can fill and a click target, so the
    // activity's OnClick receives this view when it is tapped.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name' and method 'OnClick'");
    target.tv_project_name = Utils.castView(view, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    tvProjectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_project_money = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'tv_project_money'", TextView.class);
    target.ll_params = Utils.findRequiredViewAsType(source, R.id.ll_params, "field 'll_params'", LinearLayout.class);
    target.ll_yyzz = Utils.findRequiredViewAsType(source, R.id.ll_yyzz, "field 'll_yyzz'", LinearLayout.class);
    // img_yyzz is cast to the app's RoundedImageView, so the layout must declare that custom class
    // for this id.
    target.img_yyzz = Utils.findRequiredViewAsType(source, R.id.img_yyzz, "field 'img_yyzz'", RoundedImageView.class);
    target.ll_params_1 = Utils.findRequiredViewAsType(source, R.id.ll_params_1, "field 'll_params_1'", LinearLayout.class);
    target.ll_finance = Utils.findRequiredViewAsType(source, R.id.ll_finance, "field 'll_finance'", LinearLayout.class);
    // recycler_finance is another LuRecyclerView, subject to the same layout-type requirement as
    // the other lists above.
    target.recycler_finance = Utils.findRequiredViewAsType(source, R.id.recycler_finance, "field 'recycler_finance'", LuRecyclerView.class);
    target.tv_allFinanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_allFinanceMoney, "field 'tv_allFinanceMoney'", TextView.class);
    // tv_submit_finance, tv_finance_btn1 and tv_finance_btn2 are clickable and are held in private
    // fields so their listeners can be removed in unbind().
    view = Utils.findRequiredView(source, R.id.tv_submit_finance, "field 'tv_submit_finance' and method 'OnClick'");
    target.tv_submit_finance = Utils.castView(view, R.id.tv_submit_finance, "field 'tv_submit_finance'", TextView.class);
    tvSubmitFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rl_finance_1 = Utils.findRequiredViewAsType(source, R.id.rl_finance_1, "field 'rl_finance_1'", RelativeLayout.class);
    target.tv_finance_money1 = Utils.findRequiredViewAsType(source, R.id.tv_finance_money1, "field 'tv_finance_money1'", TextView.class);
    target.rl_finance_2 = Utils.findRequiredViewAsType(source, R.id.rl_finance_2, "field 'rl_finance_2'", RelativeLayout.class);
    // et_finance_money2 is one of the two EditText fields in this binding, the other being
    // et_opinion_1; they are the only editable inputs bound here.
    target.et_finance_money2 = Utils.findRequiredViewAsType(source, R.id.et_finance_money2, "field 'et_finance_money2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finance_btn1, "field 'tv_finance_btn1' and method 'OnClick'");
    target.tv_finance_btn1 = Utils.castView(view, R.id.tv_finance_btn1, "field 'tv_finance_btn1'", TextView.class);
    tvFinanceBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finance_btn2, "field 'tv_finance_btn2' and method 'OnClick'");
    target.tv_finance_btn2 = Utils.castView(view, R.id.tv_finance_btn2, "field 'tv_finance_btn2'", TextView.class);
    tvFinanceBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rl_accounting and tv_accounting_money are display-only, while the two accounting buttons
    // that follow are clickable.
    target.rl_accounting = Utils.findRequiredViewAsType(source, R.id.rl_accounting, "field 'rl_accounting'", RelativeLayout.class);
    target.tv_accounting_money = Utils.findRequiredViewAsType(source, R.id.tv_accounting_money, "field 'tv_accounting_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_accounting_btn1, "field 'tv_accounting_btn1' and method 'OnClick'");
    target.tv_accounting_btn1 = Utils.castView(view, R.id.tv_accounting_btn1, "field 'tv_accounting_btn1'", TextView.class);
    tvAccountingBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accounting_btn2, "field 'tv_accounting_btn2' and method 'OnClick'");
    target.tv_accounting_btn2 = Utils.castView(view, R.id.tv_accounting_btn2, "field 'tv_accounting_btn2'", TextView.class);
    tvAccountingBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
    target.rl_opinion = Utils.findRequiredViewAsType(source, R.id.rl_opinion, "field 'rl_opinion'", RelativeLayout.class);
    // A RelativeLayout can be clicked like any view; rl_opinion_1 is cast to RelativeLayout for
    // its field and also routed to OnClick.
    view = Utils.findRequiredView(source, R.id.rl_opinion_1, "field 'rl_opinion_1' and method 'OnClick'");
    target.rl_opinion_1 = Utils.castView(view, R.id.rl_opinion_1, "field 'rl_opinion_1'", RelativeLayout.class);
    rlOpinion1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rl_opinion_2 shares the opinion area with rl_opinion_1 but is not clickable, so it has no
    // private reference.
    target.rl_opinion_2 = Utils.findRequiredViewAsType(source, R.id.rl_opinion_2, "field 'rl_opinion_2'", RelativeLayout.class);
    // tv_opinion is clickable and delivers its taps to the same OnClick as the rest.
    view = Utils.findRequiredView(source, R.id.tv_opinion, "field 'tv_opinion' and method 'OnClick'");
    target.tv_opinion = Utils.castView(view, R.id.tv_opinion, "field 'tv_opinion'", TextView.class);
    tvOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_opinion_1 = Utils.findRequiredViewAsType(source, R.id.et_opinion_1, "field 'et_opinion_1'", EditText.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    // tv_again_submit, ll_zs and ll_jiaqian are the next three clickable views; the last two are
    // LinearLayout containers rather than text views.
    view = Utils.findRequiredView(source, R.id.tv_again_submit, "field 'tv_again_submit' and method 'OnClick'");
    target.tv_again_submit = Utils.castView(view, R.id.tv_again_submit, "field 'tv_again_submit'", TextView.class);
    tvAgainSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zs, "field 'll_zs' and method 'OnClick'");
    target.ll_zs = Utils.castView(view, R.id.ll_zs, "field 'll_zs'", LinearLayout.class);
    llZsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaqian, "field 'll_jiaqian' and method 'OnClick'");
    target.ll_jiaqian = Utils.castView(view, R.id.ll_jiaqian, "field 'll_jiaqian'", LinearLayout.class);
    llJiaqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // view_1 to view_4 use findRequiredView without a type cast, so any View subclass in the
    // layout satisfies them.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
    target.view_4 = Utils.findRequiredView(source, R.id.view_4, "field 'view_4'");
    // tv_dingpiao is clickable and stored in tvDingpiaoView for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_dingpiao, "field 'tv_dingpiao' and method 'OnClick'");
    target.tv_dingpiao = Utils.castView(view, R.id.tv_dingpiao, "field 'tv_dingpiao'", TextView.class);
    tvDingpiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_12 through tv_13_1 continue the display-only numbered text pairs.
    target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
    target.tv_12_1 = Utils.findRequiredViewAsType(source, R.id.tv_12_1, "field 'tv_12_1'", TextView.class);
    target.tv_13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv_13'", TextView.class);
    target.tv_13_1 = Utils.findRequiredViewAsType(source, R.id.tv_13_1, "field 'tv_13_1'", TextView.class);
    // Both tv_add_file and its container rl_add_file get listeners, so a tap on either reaches
    // OnClick with a different view argument.
    view = Utils.findRequiredView(source, R.id.tv_add_file, "field 'tv_add_file' and method 'OnClick'");
    target.tv_add_file = Utils.castView(view, R.id.tv_add_file, "field 'tv_add_file'", TextView.class);
    tvAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_file, "field 'rl_add_file' and method 'OnClick'");
    target.rl_add_file = Utils.castView(view, R.id.rl_add_file, "field 'rl_add_file'", RelativeLayout.class);
    rlAddFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here to tv_fileTitle the fields come in groups of a LinearLayout, a TextView and an
    // ImageView per number; none of them are clickable through this binder.
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.tv_dzfMoney = Utils.findRequiredViewAsType(source, R.id.tv_dzfMoney, "field 'tv_dzfMoney'", TextView.class);
    target.tv_yzfMoney = Utils.findRequiredViewAsType(source, R.id.tv_yzfMoney, "field 'tv_yzfMoney'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.tv_zedie_1 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_1, "field 'tv_zedie_1'", TextView.class);
    target.img_zedie_1 = Utils.findRequiredViewAsType(source, R.id.img_zedie_1, "field 'img_zedie_1'", ImageView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tv_zedie_2 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_2, "field 'tv_zedie_2'", TextView.class);
    target.img_zedie_2 = Utils.findRequiredViewAsType(source, R.id.img_zedie_2, "field 'img_zedie_2'", ImageView.class);
    target.ll_3_1 = Utils.findRequiredViewAsType(source, R.id.ll_3_1, "field 'll_3_1'", LinearLayout.class);
    target.tv_zedie_3 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_3, "field 'tv_zedie_3'", TextView.class);
    target.img_zedie_3 = Utils.findRequiredViewAsType(source, R.id.img_zedie_3, "field 'img_zedie_3'", ImageView.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    target.tv_zedie_4 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_4, "field 'tv_zedie_4'", TextView.class);
    target.img_zedie_4 = Utils.findRequiredViewAsType(source, R.id.img_zedie_4, "field 'img_zedie_4'", ImageView.class);
    target.ll_5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll_5'", LinearLayout.class);
    target.tv_zedie_5 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_5, "field 'tv_zedie_5'", TextView.class);
    target.img_zedie_5 = Utils.findRequiredViewAsType(source, R.id.img_zedie_5, "field 'img_zedie_5'", ImageView.class);
    target.ll_6 = Utils.findRequiredViewAsType(source, R.id.ll_6, "field 'll_6'", LinearLayout.class);
    target.tv_zedie_6 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_6, "field 'tv_zedie_6'", TextView.class);
    target.img_zedie_6 = Utils.findRequiredViewAsType(source, R.id.img_zedie_6, "field 'img_zedie_6'", ImageView.class);
    target.ll_7 = Utils.findRequiredViewAsType(source, R.id.ll_7, "field 'll_7'", LinearLayout.class);
    target.tv_zedie_7 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_7, "field 'tv_zedie_7'", TextView.class);
    target.img_zedie_7 = Utils.findRequiredViewAsType(source, R.id.img_zedie_7, "field 'img_zedie_7'", ImageView.class);
    // The groups skip numbers 8, 10 and 11; only the numbers shown here are bound, and the layout
    // must contain each of them.
    target.ll_9 = Utils.findRequiredViewAsType(source, R.id.ll_9, "field 'll_9'", LinearLayout.class);
    target.tv_zedie_9 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_9, "field 'tv_zedie_9'", TextView.class);
    target.img_zedie_9 = Utils.findRequiredViewAsType(source, R.id.img_zedie_9, "field 'img_zedie_9'", ImageView.class);
    target.ll_12 = Utils.findRequiredViewAsType(source, R.id.ll_12, "field 'll_12'", LinearLayout.class);
    target.tv_zedie_12 = Utils.findRequiredViewAsType(source, R.id.tv_zedie_12, "field 'tv_zedie_12'", TextView.class);
    target.img_zedie_12 = Utils.findRequiredViewAsType(source, R.id.img_zedie_12, "field 'img_zedie_12'", ImageView.class);
    target.tv_fileTitle = Utils.findRequiredViewAsType(source, R.id.tv_fileTitle, "field 'tv_fileTitle'", TextView.class);
    // img_pic is the last view that is both a target field and a click target.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // img_write is looked up only to attach a listener; the description mentions only the method
    // because there is no field, and the activity cannot reach this view through a bound field.
    view = Utils.findRequiredView(source, R.id.img_write, "method 'OnClick'");
    imgWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // view_opinion, tv_agreeWith_1 and tv_refuse_1 follow the same listener-only pattern, each
    // stored solely in this binder.
    view = Utils.findRequiredView(source, R.id.view_opinion, "method 'OnClick'");
    viewOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreeWith_1, "method 'OnClick'");
    tvAgreeWith1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse_1, "method 'OnClick'");
    tvRefuse1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; the activity's view fields become null afterwards, so
   * any later use of them by the activity throws NullPointerException.
   */
  @Override
  public void unbind() {
    // Copies the field to a local so the nulling below can use it after this.target is cleared.
    AllDetailsActivity target = this.target;
    // A second call finds this.target already null and throws IllegalStateException with this
    // message, which makes double unbinding fail loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder stops referring to the activity even if
    // a later step throws.
    this.target = null;

    // Every field assigned in the constructor is reset here, whether or not it had a listener; a
    // field added to the constructor without a matching line here would keep its view reachable
    // after unbind().
    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.tv_project_title = null;
    target.tv_project_status = null;
    target.tv_sp_num = null;
    target.tv_sp_time = null;
    target.tv_1 = null;
    target.tv_1_1 = null;
    target.tv_2 = null;
    target.tv_2_1 = null;
    target.tv_3_1 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_4_1 = null;
    target.tv_5 = null;
    target.tv_5_1 = null;
    target.tv_6 = null;
    target.tv_6_1 = null;
    target.tv_7 = null;
    target.tv_7_1 = null;
    target.ll_addFile = null;
    target.tv_remark = null;
    target.tv_remark_1 = null;
    target.ll_remark = null;
    target.recycler_file = null;
    target.recycler_examine = null;
    target.recycler_copy = null;
    target.ll_file = null;
    target.recycler_remark = null;
    target.scrollView = null;
    target.ll_bottom_layout = null;
    target.tv_withdraw = null;
    target.tv_refuse = null;
    target.tv_agreeWith = null;
    target.tv_gyslook = null;
    target.ll_8 = null;
    target.tv_8 = null;
    target.tv_9 = null;
    target.tv_9_1 = null;
    target.tv_10 = null;
    target.tv_10_1 = null;
    target.tv_11 = null;
    target.tv_11_1 = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.tv_project_name = null;
    target.tv_project_money = null;
    target.ll_params = null;
    target.ll_yyzz = null;
    target.img_yyzz = null;
    target.ll_params_1 = null;
    target.ll_finance = null;
    target.recycler_finance = null;
    target.tv_allFinanceMoney = null;
    target.tv_submit_finance = null;
    target.rl_finance_1 = null;
    target.tv_finance_money1 = null;
    target.rl_finance_2 = null;
    target.et_finance_money2 = null;
    target.tv_finance_btn1 = null;
    target.tv_finance_btn2 = null;
    target.rl_accounting = null;
    target.tv_accounting_money = null;
    target.tv_accounting_btn1 = null;
    target.tv_accounting_btn2 = null;
    target.tv_pay_status = null;
    target.rl_opinion = null;
    target.rl_opinion_1 = null;
    target.rl_opinion_2 = null;
    target.tv_opinion = null;
    target.et_opinion_1 = null;
    target.ll_btn = null;
    target.tv_again_submit = null;
    target.ll_zs = null;
    target.ll_jiaqian = null;
    // The untyped view_1 to view_4 fields are cleared the same way as the typed ones.
    target.view_1 = null;
    target.view_2 = null;
    target.view_3 = null;
    target.view_4 = null;
    target.tv_dingpiao = null;
    target.tv_12 = null;
    target.tv_12_1 = null;
    target.tv_13 = null;
    target.tv_13_1 = null;
    target.tv_add_file = null;
    target.rl_add_file = null;
    target.ll_3 = null;
    target.tv_dzfMoney = null;
    target.tv_yzfMoney = null;
    target.ll_1 = null;
    target.tv_zedie_1 = null;
    target.img_zedie_1 = null;
    target.ll_2 = null;
    target.tv_zedie_2 = null;
    target.img_zedie_2 = null;
    target.ll_3_1 = null;
    target.tv_zedie_3 = null;
    target.img_zedie_3 = null;
    target.ll_4 = null;
    target.tv_zedie_4 = null;
    target.img_zedie_4 = null;
    target.ll_5 = null;
    target.tv_zedie_5 = null;
    target.img_zedie_5 = null;
    target.ll_6 = null;
    target.tv_zedie_6 = null;
    target.img_zedie_6 = null;
    target.ll_7 = null;
    target.tv_zedie_7 = null;
    target.img_zedie_7 = null;
    target.ll_9 = null;
    target.tv_zedie_9 = null;
    target.img_zedie_9 = null;
    target.ll_12 = null;
    target.tv_zedie_12 = null;
    target.img_zedie_12 = null;
    target.tv_fileTitle = null;
    // img_pic is the last target field; the four listener-only views have no target field to
    // clear.
    target.img_pic = null;

    // Each clickable view loses its listener before its reference is dropped; because the
    // listeners capture target, this removes the path from these views back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvAgreeWithView.setOnClickListener(null);
    tvAgreeWithView = null;
    tvProjectNameView.setOnClickListener(null);
    tvProjectNameView = null;
    tvSubmitFinanceView.setOnClickListener(null);
    tvSubmitFinanceView = null;
    tvFinanceBtn1View.setOnClickListener(null);
    tvFinanceBtn1View = null;
    tvFinanceBtn2View.setOnClickListener(null);
    tvFinanceBtn2View = null;
    tvAccountingBtn1View.setOnClickListener(null);
    tvAccountingBtn1View = null;
    tvAccountingBtn2View.setOnClickListener(null);
    tvAccountingBtn2View = null;
    rlOpinion1View.setOnClickListener(null);
    rlOpinion1View = null;
    tvOpinionView.setOnClickListener(null);
    tvOpinionView = null;
    tvAgainSubmitView.setOnClickListener(null);
    tvAgainSubmitView = null;
    llZsView.setOnClickListener(null);
    llZsView = null;
    llJiaqianView.setOnClickListener(null);
    llJiaqianView = null;
    tvDingpiaoView.setOnClickListener(null);
    tvDingpiaoView = null;
    tvAddFileView.setOnClickListener(null);
    tvAddFileView = null;
    rlAddFileView.setOnClickListener(null);
    rlAddFileView = null;
    // These calls rely on the constructor having set every private view field; a binder whose
    // constructor had thrown never reaches unbind(), so no null check is needed here.
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    // The listener-only views are detached here too, which is the only place their listeners can
    // be removed since the activity holds no field for them.
    imgWriteView.setOnClickListener(null);
    imgWriteView = null;
    viewOpinionView.setOnClickListener(null);
    viewOpinionView = null;
    tvAgreeWith1View.setOnClickListener(null);
    tvAgreeWith1View = null;
    // tv_refuse_1 is the last of the twenty-three listeners attached in the constructor, matching
    // the twenty-three private view fields declared at the top of the class.
    tvRefuse1View.setOnClickListener(null);
    tvRefuse1View = null;
  }
}
