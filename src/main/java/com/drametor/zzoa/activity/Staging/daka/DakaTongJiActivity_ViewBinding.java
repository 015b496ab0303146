/*
 * Binds the fields of DakaTongJiActivity to views found under a root view, and routes clicks on
 * five views to the activity's OnClick method through debouncing listeners. The constructor has to
 * run after the activity's content view exists, because each lookup uses a "required" finder that
 * throws if an id is missing or the view has the wrong type. unbind undoes the work: it nulls
 * every bound field on the activity, detaches the five listeners and drops this object's own
 * references. It can succeed only once.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.drametor.zzoa.R;

public class DakaTongJiActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null, and that null is the check that stops a second
   * unbind.
   */
  private DakaTongJiActivity target;

  /**
   * This field and the four View fields after it hold the views that received click listeners.
   * unbind needs them to detach those listeners, including for views that have no field on the
   * activity.
   */
  private View view7f090192;

  private View view7f09025b;

  private View view7f090547;

  private View view7f09039a;

  private View view7f09036c;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public DakaTongJiActivity_ViewBinding(DakaTongJiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DakaTongJiActivity_ViewBinding(final DakaTongJiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class. The quoted text only
    // names the field in the exception thrown when the view is absent or has the wrong type.
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CalendarView.class);
    target.tv_timeNum = Utils.findRequiredViewAsType(source, R.id.tv_timeNum, "field 'tv_timeNum'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_morning_time = Utils.findRequiredViewAsType(source, R.id.tv_morning_time, "field 'tv_morning_time'", TextView.class);
    target.tv_morning_title = Utils.findRequiredViewAsType(source, R.id.tv_morning_title, "field 'tv_morning_title'", TextView.class);
    target.tv_mTime = Utils.findRequiredViewAsType(source, R.id.tv_mTime, "field 'tv_mTime'", TextView.class);
    target.tv_afternoon_time = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_time, "field 'tv_afternoon_time'", TextView.class);
    target.tv_afternoon_title = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_title, "field 'tv_afternoon_title'", TextView.class);
    target.tv_aTime = Utils.findRequiredViewAsType(source, R.id.tv_aTime, "field 'tv_aTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LuRecyclerView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_morning_yichang = Utils.findRequiredViewAsType(source, R.id.tv_morning_yichang, "field 'tv_morning_yichang'", TextView.class);
    target.tv_afternoon_yichang = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_yichang, "field 'tv_afternoon_yichang'", TextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, kept in a
    // holder field, and then given its listener. The description names both uses so a failure
    // message shows each of them.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f090192 = view;
    // The debouncing listener drops quick repeat clicks before calling doClick. Every such
    // listener forwards the clicked view to the one OnClick method, which must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'll_img' and method 'OnClick'");
    target.ll_img = Utils.castView(view, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_nowdate, rl_m and rl_a have no field on the activity. Only their listener is attached,
    // and the view is kept here solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_nowdate, "method 'OnClick'");
    view7f090547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_m, "method 'OnClick'");
    view7f09039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_a, "method 'OnClick'");
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DakaTongJiActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the activity is released from this object
    // even though the field clearing below follows.
    this.target = null;

    target.calendarLayout = null;
    target.mCalendarView = null;
    target.tv_timeNum = null;
    target.tv_company = null;
    target.tv_morning_time = null;
    target.tv_morning_title = null;
    target.tv_mTime = null;
    target.tv_afternoon_time = null;
    target.tv_afternoon_title = null;
    target.tv_aTime = null;
    target.recyclerView = null;
    target.ll_list = null;
    target.tv_morning_yichang = null;
    target.tv_afternoon_yichang = null;
    target.img_arrow = null;
    target.tv_date = null;
    target.scrollView = null;
    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.rl_2 = null;
    target.ll_img = null;

    // Setting the listener to null removes the anonymous listener, which refers back to the
    // activity. The view is dropped afterwards so this object no longer holds it.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f090547.setOnClickListener(null);
    view7f090547 = null;
    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
  }
}
