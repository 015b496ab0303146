/*
 * Binds an IndexFragment's inflated layout to its fields, sends clicks on fourteen views to the
 * fragment's single onClick method, and undoes all of that in unbind. The constructor looks up
 * each id under the given source view. A missing view, or one of the wrong class, makes Butter
 * Knife throw, and the quoted text names the field or method for that error. Each clicked view is
 * also kept in a field of this class, so unbind can detach its listener even when the fragment has
 * no field for it. unbind may run only once: a second call throws because target is already null.
 */
package com.drametor.zzoa.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.views.img.RoundedImageView;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving views and clicks; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private IndexFragment target;

  /**
   * Each of these fourteen fields holds a view that got a click listener; from rlBackClickView on
   * they are the only reference, because those views have no field on the fragment.
   */
  private View rlTopClickView;

  private View viewListClickView;

  private View rlListItemClickView;

  private View tvEmptyClickView;

  private View imgBannerClickView;

  private View rlBackClickView;

  private View llNoticeClickView;

  private View llDaibanTitleClickView;

  private View llScheduleListClickView;

  private View imgDakaClickView;

  private View rlHuibaoClickView;

  private View imgGeneralClickView;

  private View rlSupplierClickView;

  private View rlNeeddealtClickView;

  /**
   * Every lookup runs against source, so the layout must already be inflated; one missing id
   * aborts the whole binding partway through.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, so the same instance becomes both the fragment field
    // and the click source; the description mentions both uses so an error names them.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    rlTopClickView = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks; every listener forwards
    // the clicked view to target.onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click use findRequiredViewAsType, which does the lookup and the cast in one
    // step.
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    // view_list is stored as a plain View, so no cast is needed and any view class is accepted.
    view = Utils.findRequiredView(source, R.id.view_list, "field 'view_list' and method 'onClick'");
    target.view_list = view;
    viewListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list_item, "field 'rl_list_item' and method 'onClick'");
    target.rl_list_item = Utils.castView(view, R.id.rl_list_item, "field 'rl_list_item'", RelativeLayout.class);
    rlListItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These must be RoundedImageView in the layout; an ImageView of another class makes the cast
    // throw.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    // The three list containers must be LuRecyclerView instances from the jdsjlzx recyclerview
    // library.
    target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", LuRecyclerView.class);
    target.recycler_article = Utils.findRequiredViewAsType(source, R.id.recycler_article, "field 'recycler_article'", LuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClick'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_examine_num = Utils.findRequiredViewAsType(source, R.id.tv_examine_num, "field 'tv_examine_num'", TextView.class);
    target.tv_huibao_num = Utils.findRequiredViewAsType(source, R.id.tv_huibao_num, "field 'tv_huibao_num'", TextView.class);
    target.recycler_commonly = Utils.findRequiredViewAsType(source, R.id.recycler_commonly, "field 'recycler_commonly'", LuRecyclerView.class);
    target.empty_commonly_img = Utils.findRequiredViewAsType(source, R.id.empty_commonly_img, "field 'empty_commonly_img'", RoundedImageView.class);
    target.tv_schedule_num = Utils.findRequiredViewAsType(source, R.id.tv_schedule_num, "field 'tv_schedule_num'", TextView.class);
    target.tv_schedule_title = Utils.findRequiredViewAsType(source, R.id.tv_schedule_title, "field 'tv_schedule_title'", TextView.class);
    target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.tv_schedule_people = Utils.findRequiredViewAsType(source, R.id.tv_schedule_people, "field 'tv_schedule_people'", TextView.class);
    target.ll_schedule_str = Utils.findRequiredViewAsType(source, R.id.ll_schedule_str, "field 'll_schedule_str'", LinearLayout.class);
    target.ll_schedule_empty = Utils.findRequiredViewAsType(source, R.id.ll_schedule_empty, "field 'll_schedule_empty'", LinearLayout.class);
    target.ll_daiban = Utils.findRequiredViewAsType(source, R.id.ll_daiban, "field 'll_daiban'", LinearLayout.class);
    target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", TextView.class);
    target.tv_mseeage_name = Utils.findRequiredViewAsType(source, R.id.tv_mseeage_name, "field 'tv_mseeage_name'", TextView.class);
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", TextView.class);
    target.tv_message_time = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tv_message_time'", TextView.class);
    target.tv_message_department = Utils.findRequiredViewAsType(source, R.id.tv_message_department, "field 'tv_message_department'", TextView.class);
    target.ll_common_use = Utils.findRequiredViewAsType(source, R.id.ll_common_use, "field 'll_common_use'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'img_banner' and method 'onClick'");
    target.img_banner = Utils.castView(view, R.id.img_banner, "field 'img_banner'", RoundedImageView.class);
    imgBannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound only for clicks: the description names just the method, and
    // the fragment gets no field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onClick'");
    llNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daiban_title, "method 'onClick'");
    llDaibanTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule_list, "method 'onClick'");
    llScheduleListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_daka, "method 'onClick'");
    imgDakaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huibao, "method 'onClick'");
    rlHuibaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_general, "method 'onClick'");
    imgGeneralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_supplier, "method 'onClick'");
    rlSupplierClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_needdealt, "method 'onClick'");
    rlNeeddealtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears fragment fields and click listeners so that neither side keeps the destroyed view
   * hierarchy alive.
   */
  @Override
  public void unbind() {
    // target is copied and then nulled before the clearing starts, so even a call that fails later
    // blocks a second unbind.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled here, in the same order; a new bound field
    // needs a matching line.
    target.rl_top = null;
    target.rl_list = null;
    target.rl_1 = null;
    target.view_list = null;
    target.rl_list_item = null;
    target.img_head = null;
    target.img_logo = null;
    target.tv_name = null;
    target.tv_username = null;
    target.tv_position = null;
    target.tv_company = null;
    target.tv_company_name = null;
    target.recycler_list = null;
    target.recycler_article = null;
    target.tv_empty = null;
    target.tv_examine_num = null;
    target.tv_huibao_num = null;
    target.recycler_commonly = null;
    target.empty_commonly_img = null;
    target.tv_schedule_num = null;
    target.tv_schedule_title = null;
    target.tv_schedule_time = null;
    target.tv_schedule_people = null;
    target.ll_schedule_str = null;
    target.ll_schedule_empty = null;
    target.ll_daiban = null;
    target.tv_message_num = null;
    target.tv_mseeage_name = null;
    target.tv_message_title = null;
    target.tv_message_time = null;
    target.tv_message_department = null;
    target.ll_common_use = null;
    target.img_banner = null;

    // Each anonymous listener captures the final target parameter, so removing it from the view
    // releases the fragment from that view.
    rlTopClickView.setOnClickListener(null);
    rlTopClickView = null;
    viewListClickView.setOnClickListener(null);
    viewListClickView = null;
    rlListItemClickView.setOnClickListener(null);
    rlListItemClickView = null;
    tvEmptyClickView.setOnClickListener(null);
    tvEmptyClickView = null;
    imgBannerClickView.setOnClickListener(null);
    imgBannerClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    llNoticeClickView.setOnClickListener(null);
    llNoticeClickView = null;
    llDaibanTitleClickView.setOnClickListener(null);
    llDaibanTitleClickView = null;
    llScheduleListClickView.setOnClickListener(null);
    llScheduleListClickView = null;
    imgDakaClickView.setOnClickListener(null);
    imgDakaClickView = null;
    rlHuibaoClickView.setOnClickListener(null);
    rlHuibaoClickView = null;
    imgGeneralClickView.setOnClickListener(null);
    imgGeneralClickView = null;
    rlSupplierClickView.setOnClickListener(null);
    rlSupplierClickView = null;
    rlNeeddealtClickView.setOnClickListener(null);
    rlNeeddealtClickView = null;
  }
}
