/*
 * Fills the view fields of an AddScheduleActivity from its layout and sends clicks on six views to
 * the activity's single OnClick method. The constructor looks up each view by resource id and
 * casts it to the field's declared type. It keeps its own reference to every clickable view so
 * that unbind can later detach the listeners. unbind may run only once per binding, because it
 * clears the target reference and a second call finds it null and throws.
 */
package com.drametor.zzoa.activity.Index.schedule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;

public class AddScheduleActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private AddScheduleActivity target;

    /**
     * Views that received a click listener, held so unbind can remove those listeners; img_back
     * and tv_submit have no matching activity field, so these are the only references to them
     * here.
     */
    private View startDateView;
    private View startTimeView;
    private View addJoinView;
    private View listView;
    private View imgBackView;
    private View submitView;

    /**
     * Searches the activity's whole window decor view, so any id in the window's content can be
     * found.
     */
    public AddScheduleActivity_ViewBinding(AddScheduleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddScheduleActivity_ViewBinding(final AddScheduleActivity target, View source) {
        this.target = target;

        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // findRequiredView fails when the id is missing from the layout, and the descriptive
        // string names the field and method for that error; castView then checks the view against
        // the field's type.
        View view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'OnClick'");
        target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        startDateView = view;
        // The listener calls the activity's OnClick with the clicked view, so all six clickable
        // views share one handler that tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'OnClick'");
        target.tv_start_time = Utils.castView(view1, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        startTimeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // recyclerView and the views bound after it, up to the edit texts, are only assigned to
        // fields and get no listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LuRecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_add_join, "field 'tv_add_join' and method 'OnClick'");
        target.tv_add_join = Utils.castView(view2, R.id.tv_add_join, "field 'tv_add_join'", TextView.class);
        addJoinView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_list, "field 'rl_list' and method 'OnClick'");
        target.rl_list = Utils.castView(view3, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
        listView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
        target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
        target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
        // img_back is looked up only to attach its click listener; no activity field receives it.
        View view4 = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
        imgBackView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        submitView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Reads the target into a local, throws if bindings were already cleared, and then nulls the
     * target before the activity's view fields so that the activity no longer holds on to its
     * views.
     */
    @Override
    public void unbind() {
        AddScheduleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_title = null;
        target.tv_title = null;
        target.tv_start_date = null;
        target.tv_start_time = null;
        target.recyclerView = null;
        target.tv_add_join = null;
        target.rl_list = null;
        target.tv_people_num = null;
        target.ed_address = null;
        target.ed_title = null;
        target.ed_content = null;

        // Each anonymous listener captures the activity, so the listeners are removed before the
        // view references are dropped.
        startDateView.setOnClickListener(null);
        startDateView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        addJoinView.setOnClickListener(null);
        addJoinView = null;
        listView.setOnClickListener(null);
        listView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
