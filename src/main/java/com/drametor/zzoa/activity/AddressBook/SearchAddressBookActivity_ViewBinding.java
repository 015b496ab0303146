/*
 * ButterKnife binding for SearchAddressBookActivity. It finds the required tv_back view and sends
 * its debounced clicks to target.OnClick, and unbind removes that listener again.
 */
package com.drametor.zzoa.activity.AddressBook;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;

public class SearchAddressBookActivity_ViewBinding implements Unbinder {
  private SearchAddressBookActivity target;

  private View tvBackView;

  public SearchAddressBookActivity_ViewBinding(SearchAddressBookActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAddressBookActivity_ViewBinding(final SearchAddressBookActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no tv_back; the string names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first unbind, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
