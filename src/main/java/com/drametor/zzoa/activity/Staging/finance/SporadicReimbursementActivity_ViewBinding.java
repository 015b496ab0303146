/*
 * Connects SporadicReimbursementActivity's view fields to views in its layout and routes clicks
 * from nine views to the activity's single OnClick(View) handler, which must tell them apart by
 * the View passed in. The constructor looks up each view by id under the source view and assigns
 * it to the matching activity field. It also keeps a private reference to every clickable view so
 * that unbind can later detach its listener. unbind may run only once: it nulls the activity's
 * fields and listeners, and a second call throws.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.zzoa.R;

public class SporadicReimbursementActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private SporadicReimbursementActivity target;
    /**
     * These views are kept only so unbind can remove their listeners. Five of them, img_addspr,
     * img_addcsr, ll_add, ll_company and ll_bumen, have no matching field on the activity.
     */
    private View viewImgBack;
    private View viewImgPic;
    private View viewTvSubmit;
    private View viewRecycler;
    private View viewImgAddspr;
    private View viewImgAddcsr;
    private View viewLlAdd;
    private View viewLlCompany;
    private View viewLlBumen;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public SporadicReimbursementActivity_ViewBinding(SporadicReimbursementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException with the description string when the id
     * is missing from source or the view has the wrong type. A layout change that drops one of
     * these ids therefore fails here at bind time, not later on first use.
     */
    public SporadicReimbursementActivity_ViewBinding(final SporadicReimbursementActivity target, View source) {
        this.target = target;

        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Views that are both a field and a click target are looked up once as a plain View and
        // then cast for the field, so the listener goes on the same instance the activity holds.
        View view1 = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
        target.img_back = Utils.castView(view1, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view1;
        // DebouncingOnClickListener ignores clicks that arrive before the one in progress has been
        // handled, so a fast double tap runs OnClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'OnClick'");
        target.img_pic = Utils.castView(view2, R.id.img_pic, "field 'img_pic'", ImageView.class);
        viewImgPic = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.recycler_spr = Utils.findRequiredViewAsType(source, R.id.recycler_spr, "field 'recycler_spr'", RecyclerView.class);
        target.recycler_csr = Utils.findRequiredViewAsType(source, R.id.recycler_csr, "field 'recycler_csr'", RecyclerView.class);
        target.recycler_file = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recycler_file'", LuRecyclerView.class);
        target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_bumen = Utils.findRequiredViewAsType(source, R.id.tv_bumen, "field 'tv_bumen'", TextView.class);
        target.rl_4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl_4'", RelativeLayout.class);
        target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", LuRecyclerView.class);
        target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
        target.tv_submit = Utils.castView(view3, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewTvSubmit = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_chehui = Utils.findRequiredViewAsType(source, R.id.tv_chehui, "field 'tv_chehui'", TextView.class);
        target.tv_zhuanfa = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa, "field 'tv_zhuanfa'", TextView.class);
        target.rl_file = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rl_file'", RelativeLayout.class);
        // view_recycler is stored as a plain View with no cast, and it is both a field and a click
        // target.
        View view4 = Utils.findRequiredView(source, R.id.view_recycler, "field 'view_recycler' and method 'OnClick'");
        target.view_recycler = view4;
        viewRecycler = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // This view and the next four have no activity field; they exist only as click targets,
        // held in the private fields for later listener removal.
        View view5 = Utils.findRequiredView(source, R.id.img_addspr, "method 'OnClick'");
        viewImgAddspr = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.img_addcsr, "method 'OnClick'");
        viewImgAddcsr = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_add, "method 'OnClick'");
        viewLlAdd = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_company, "method 'OnClick'");
        viewLlCompany = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.ll_bumen, "method 'OnClick'");
        viewLlBumen = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field before clearing, so a second unbind finds
        // null and throws instead of touching the activity again.
        SporadicReimbursementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_title = null;
        target.tv_title = null;
        target.img_back = null;
        target.img_pic = null;
        target.recycler_spr = null;
        target.recycler_csr = null;
        target.recycler_file = null;
        target.edit_content = null;
        target.tv_company = null;
        target.tv_bumen = null;
        target.rl_4 = null;
        target.recycler_details = null;
        target.ll_bottom_layout = null;
        target.tv_submit = null;
        target.tv_chehui = null;
        target.tv_zhuanfa = null;
        target.rl_file = null;
        target.view_recycler = null;

        // Each anonymous listener holds the activity, so leaving listeners attached would keep the
        // activity reachable through its views after unbinding.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgPic.setOnClickListener(null);
        viewImgPic = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewRecycler.setOnClickListener(null);
        viewRecycler = null;
        viewImgAddspr.setOnClickListener(null);
        viewImgAddspr = null;
        viewImgAddcsr.setOnClickListener(null);
        viewImgAddcsr = null;
        viewLlAdd.setOnClickListener(null);
        viewLlAdd = null;
        viewLlCompany.setOnClickListener(null);
        viewLlCompany = null;
        viewLlBumen.setOnClickListener(null);
        viewLlBumen = null;
    }
}
