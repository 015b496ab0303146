/*
 * Connects MainActivity's view fields and tab click handling to views looked up under a root view,
 * and undoes it in unbind. The one-argument constructor uses the window's decor view as that root,
 * so the activity's content must already contain every required id. Each tab container gets a
 * DebouncingOnClickListener that forwards to MainActivity.onClick, and the containers are kept in
 * fields so unbind can detach those listeners. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.drametor.zzoa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;
import com.drametor.zzoa.viewpage.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewMessage;

  private View viewAddressBook;

  private View viewStaging;

  private View viewMy;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type.
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.imgStaging = Utils.findRequiredViewAsType(source, R.id.img_staging, "field 'imgStaging'", ImageView.class);
    target.tvStaging = Utils.findRequiredViewAsType(source, R.id.tv_staging, "field 'tvStaging'", TextView.class);
    target.imgAddressBook = Utils.findRequiredViewAsType(source, R.id.img_address_book, "field 'imgAddressBook'", ImageView.class);
    target.tvAddressBook = Utils.findRequiredViewAsType(source, R.id.tv_address_book, "field 'tvAddressBook'", TextView.class);
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'imgMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // Bound as a plain View, so only its presence is checked.
    target.view_staging = Utils.findRequiredView(source, R.id.view_staging, "field 'view_staging'");
    // The quoted text names the handler in the error raised if the container id is missing.
    viewMessage = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    viewMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewAddressBook = Utils.findRequiredView(source, R.id.ll_address_book, "method 'onClick'");
    viewAddressBook.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewStaging = Utils.findRequiredView(source, R.id.ll_staging, "method 'onClick'");
    viewStaging.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewMy = Utils.findRequiredView(source, R.id.ll_my, "method 'onClick'");
    viewMy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guard against a second unbind; target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMessage = null;
    target.tvMessage = null;
    target.imgStaging = null;
    target.tvStaging = null;
    target.imgAddressBook = null;
    target.tvAddressBook = null;
    target.imgMy = null;
    target.tvMy = null;
    target.viewPager = null;
    target.view_staging = null;

    // Removing the listeners drops the views' references to target.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewAddressBook.setOnClickListener(null);
    viewAddressBook = null;
    viewStaging.setOnClickListener(null);
    viewStaging = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
  }
}
