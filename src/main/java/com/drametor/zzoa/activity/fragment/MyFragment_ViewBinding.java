/*
 * Copies the views of the fragment's layout into the target fragment's fields, and sends clicks on
 * ten of those views to the fragment's single OnClick method. The constructor looks up each view
 * by id under source and writes it into the target or wires its listener. Each clickable view is
 * also kept in a private field of this class so that unbind can detach its listener later. unbind
 * undoes all of this once: it clears the target's fields and drops every listener.
 */
package com.drametor.zzoa.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametor.zzoa.R;
import com.drametor.zzoa.views.img.RoundedImageView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private com.drametor.zzoa.activity.fragment.MyFragment target;

    /**
     * Each of these View fields holds one view that received a click listener, so unbind can
     * remove that listener without looking the view up again.
     */
    private View view7f090191;

    private View view7f09024f;

    private View view7f090552;

    private View view7f09024b;

    private View view7f090299;

    private View view7f090238;

    private View view7f090288;

    private View view7f090270;

    private View view7f09026f;

    private View view7f0901c3;

    /**
     * Every lookup is required, so a layout missing any of these ids fails inside this constructor
     * rather than leaving a null field on the fragment.
     */
    public MyFragment_ViewBinding(final com.drametor.zzoa.activity.fragment.MyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it in one step; the quoted description
        // names the field in the error raised if the view is absent.
        target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        // The view is found untyped first because it serves two uses, a typed field and a click
        // target, which is why the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'OnClick'");
        // castView checks that the found view really is a RoundedImageView, so a layout that uses
        // another widget type fails here rather than at a later use.
        target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", RoundedImageView.class);
        // Keeps the untyped reference so unbind can clear the listener even after the fragment's
        // own field has been set to null.
        view7f090191 = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double
        // tap does not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, so OnClick must tell the ten sources
                // apart by the view it receives, for example by its id.
                target.OnClick(p0);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_worker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tv_worker'", TextView.class);
        target.tv_workSign = Utils.findRequiredViewAsType(source, R.id.tv_workSign, "field 'tv_workSign'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_engineering, "field 'll_engineering' and method 'OnClick'");
        target.ll_engineering = Utils.castView(view, R.id.ll_engineering, "field 'll_engineering'", LinearLayout.class);
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_overview = Utils.findRequiredViewAsType(source, R.id.ll_overview, "field 'll_overview'", LinearLayout.class);
        target.ll_customer_gl = Utils.findRequiredViewAsType(source, R.id.ll_customer_gl, "field 'll_customer_gl'", LinearLayout.class);
        target.ll_customer_glxt = Utils.findRequiredViewAsType(source, R.id.ll_customer_glxt, "field 'll_customer_glxt'", LinearLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // This and the views below are bound for clicks only; no fragment field receives them, so
        // this class holds the only reference to them.
        view = Utils.findRequiredView(source, R.id.tv_out_login, "method 'OnClick'");
        view7f090552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_detail, "method 'OnClick'");
        view7f09024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'OnClick'");
        view7f090299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card, "method 'OnClick'");
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shiming, "method 'OnClick'");
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_overview_zc, "method 'OnClick'");
        view7f090270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_overview_sr, "method 'OnClick'");
        view7f09026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_system, "method 'OnClick'");
        view7f0901c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor; it must run at most once per binding.
     */
    @Override
    public void unbind() {
        com.drametor.zzoa.activity.fragment.MyFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding counts as released even if a
        // later step throws.
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be freed while the fragment
        // instance lives on.
        target.tv_my = null;
        target.tv_company = null;
        target.img_avatar = null;
        target.tv_name = null;
        target.tv_worker = null;
        target.tv_workSign = null;
        target.ll_engineering = null;
        target.ll_overview = null;
        target.ll_customer_gl = null;
        target.ll_customer_glxt = null;
        target.rl_top = null;

        // Each listener is removed before its reference is nulled; reversing the two steps would
        // call setOnClickListener on null and throw.
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
        view7f090552.setOnClickListener(null);
        view7f090552 = null;
        view7f09024b.setOnClickListener(null);
        view7f09024b = null;
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f09026f.setOnClickListener(null);
        view7f09026f = null;
        view7f0901c3.setOnClickListener(null);
        view7f0901c3 = null;
    }
}
