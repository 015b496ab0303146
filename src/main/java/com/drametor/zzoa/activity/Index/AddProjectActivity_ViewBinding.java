/*
 * Connects the back image of AddProjectActivity to its OnClick method and removes that connection
 * on unbind. The one-argument constructor binds against the window's decor view. The two-argument
 * constructor looks up img_back as a required view and keeps a reference to it, so unbind can
 * clear its listener later. Clicks pass through a debouncing listener, which drops rapid repeat
 * taps.
 */
package com.drametor.zzoa.activity.Index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;

public class AddProjectActivity_ViewBinding implements Unbinder {
  private AddProjectActivity target;

  private View view7f090192;

  public AddProjectActivity_ViewBinding(AddProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddProjectActivity_ViewBinding(final AddProjectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
