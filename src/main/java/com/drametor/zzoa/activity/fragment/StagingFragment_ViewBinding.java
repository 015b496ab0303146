/*
 * Binds the views of a StagingFragment layout to the fragment's fields and sends clicks on six of
 * them to the fragment's OnClick method. The constructor looks up every view against the source
 * view and writes each one straight into a target field. For each clickable view it also keeps the
 * View in a private field of this binding. unbind nulls the fragment's fields and detaches the six
 * listeners, and it works only once per binding: it clears the stored target and throws on a
 * second call.
 */
package com.drametor.zzoa.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.views.img.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StagingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private StagingFragment target;

  /**
   * Kept apart from target.img_crm so unbind can still detach the listener after it has nulled the
   * fragment's fields.
   */
  private View imgCrmView;

  private View imgBannerView;

  /**
   * ll_daka, oa_examine, ll_rizi_item and rl_rizhi_detail have no field on the fragment, so this
   * and the next three references are the only way to reach their listeners in unbind.
   */
  private View llDakaView;

  private View oaExamineView;

  private View llRiziItemView;

  private View rlRizhiDetailView;

  public StagingFragment_ViewBinding(final StagingFragment target, View source) {
    this.target = target;

    // Reused for each click target, holding the found view long enough to cast it, store it and
    // attach its listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.ll_common_use = Utils.findRequiredViewAsType(source, R.id.ll_common_use, "field 'll_common_use'", LinearLayout.class);
    target.recycler_commonly = Utils.findRequiredViewAsType(source, R.id.recycler_commonly, "field 'recycler_commonly'", LuRecyclerView.class);
    target.empty_commonly_img = Utils.findRequiredViewAsType(source, R.id.empty_commonly_img, "field 'empty_commonly_img'", RoundedImageView.class);
    target.tv_daka_time = Utils.findRequiredViewAsType(source, R.id.tv_daka_time, "field 'tv_daka_time'", TextView.class);
    target.tv_morning = Utils.findRequiredViewAsType(source, R.id.tv_morning, "field 'tv_morning'", TextView.class);
    target.tv_morning_status = Utils.findRequiredViewAsType(source, R.id.tv_morning_status, "field 'tv_morning_status'", TextView.class);
    target.tv_afternoon = Utils.findRequiredViewAsType(source, R.id.tv_afternoon, "field 'tv_afternoon'", TextView.class);
    target.tv_afternoon_status = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_status, "field 'tv_afternoon_status'", TextView.class);
    target.ll_rizhi = Utils.findRequiredViewAsType(source, R.id.ll_rizhi, "field 'll_rizhi'", LinearLayout.class);
    target.img_rizhi_avatar = Utils.findRequiredViewAsType(source, R.id.img_rizhi_avatar, "field 'img_rizhi_avatar'", RoundedImageView.class);
    target.tv_rizhi_title = Utils.findRequiredViewAsType(source, R.id.tv_rizhi_title, "field 'tv_rizhi_title'", TextView.class);
    target.tv_rizhi_time = Utils.findRequiredViewAsType(source, R.id.tv_rizhi_time, "field 'tv_rizhi_time'", TextView.class);
    target.tv_rizhi_content = Utils.findRequiredViewAsType(source, R.id.tv_rizhi_content, "field 'tv_rizhi_content'", TextView.class);
    target.tv_rizhi_jindu = Utils.findRequiredViewAsType(source, R.id.tv_rizhi_jindu, "field 'tv_rizhi_jindu'", TextView.class);
    // The field names differ from the layout ids here: mIndicator comes from R.id.indicator and
    // mViewPager from R.id.viewPager.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // img_crm is both a field and a click target, so it is found once as a plain View and then
    // cast for the field, while the uncast View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_crm, "field 'img_crm' and method 'OnClick'");
    target.img_crm = Utils.castView(view, R.id.img_crm, "field 'img_crm'", ImageView.class);
    imgCrmView = view;
    // All six listeners call the same OnClick with the clicked view, which is the only thing that
    // tells the sources apart; the debouncing base ignores clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'img_banner' and method 'OnClick'");
    target.img_banner = Utils.castView(view, R.id.img_banner, "field 'img_banner'", RoundedImageView.class);
    imgBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_daka is only a click target, so the description mentions just the method and no field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_daka, "method 'OnClick'");
    llDakaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oa_examine, "method 'OnClick'");
    oaExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rizi_item, "method 'OnClick'");
    llRiziItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rizhi_detail, "method 'OnClick'");
    rlRizhiDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StagingFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_company = null;
    target.ll_common_use = null;
    target.recycler_commonly = null;
    target.empty_commonly_img = null;
    target.tv_daka_time = null;
    target.tv_morning = null;
    target.tv_morning_status = null;
    target.tv_afternoon = null;
    target.tv_afternoon_status = null;
    target.ll_rizhi = null;
    target.img_rizhi_avatar = null;
    target.tv_rizhi_title = null;
    target.tv_rizhi_time = null;
    target.tv_rizhi_content = null;
    target.tv_rizhi_jindu = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.img_crm = null;
    target.ll_list = null;
    target.img_banner = null;

    // Listeners are removed through the stored views, because the fragment fields were just nulled
    // and four of the six views never had a field.
    imgCrmView.setOnClickListener(null);
    imgCrmView = null;
    imgBannerView.setOnClickListener(null);
    imgBannerView = null;
    llDakaView.setOnClickListener(null);
    llDakaView = null;
    oaExamineView.setOnClickListener(null);
    oaExamineView = null;
    llRiziItemView.setOnClickListener(null);
    llRiziItemView = null;
    rlRizhiDetailView.setOnClickListener(null);
    rlRizhiDetailView = null;
  }
}
