/*
 * Fills the view fields of a ParticipantsActivity from its layout and sends clicks on the
 * edit-text overlay, the back icon and the submit button to the activity's single OnClick method.
 * The constructor keeps its own references to those three views so that unbind can remove their
 * listeners. unbind may run only once, because it nulls the target reference and a second call
 * throws.
 */
package com.drametor.zzoa.activity.Index.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;

public class ParticipantsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ParticipantsActivity target;

    /**
     * The three views that received click listeners, held so unbind can remove exactly those
     * listeners.
     */
    private View view_edittext_bgView;
    private View img_backView;
    private View tv_submitView;

    /**
     * Searches the activity's whole window decor view for every id.
     */
    public ParticipantsActivity_ViewBinding(ParticipantsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ParticipantsActivity_ViewBinding(final ParticipantsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LuRecyclerView.class);
        target.empty_img = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty_img'", ImageView.class);
        // view_edittext_bg is declared as a plain View, so it is assigned without a cast, unlike
        // the other clickable views.
        View view = Utils.findRequiredView(source, R.id.view_edittext_bg, "field 'view_edittext_bg' and method 'OnClick'");
        target.view_edittext_bg = view;
        view_edittext_bgView = view;
        // Clicks reach the activity's OnClick with the view, so the three views share one handler
        // that tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
        target.img_back = Utils.castView(view1, R.id.img_back, "field 'img_back'", ImageView.class);
        img_backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.recycler_select = Utils.findRequiredViewAsType(source, R.id.recycler_select, "field 'recycler_select'", LuRecyclerView.class);
        target.empty_img_select = Utils.findRequiredViewAsType(source, R.id.empty_img_select, "field 'empty_img_select'", ImageView.class);
        target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
        target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
        target.tv_submit = Utils.castView(view2, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        tv_submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Clears all twelve view fields so the activity stops referencing its views, then detaches the
     * listeners, which capture the activity, before dropping the stored view references.
     */
    @Override
    public void unbind() {
        ParticipantsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.empty_img = null;
        target.view_edittext_bg = null;
        target.ed_title = null;
        target.rl_title = null;
        target.tv_title = null;
        target.img_back = null;
        target.recycler_select = null;
        target.empty_img_select = null;
        target.rl_select = null;
        target.rl_list = null;
        target.tv_submit = null;

        view_edittext_bgView.setOnClickListener(null);
        view_edittext_bgView = null;
        img_backView.setOnClickListener(null);
        img_backView = null;
        tv_submitView.setOnClickListener(null);
        tv_submitView = null;
    }
}
