/*
 * Shows a centred two-button dialog from the piecing_view_dialog layout. The one-argument
 * constructor inflates and wires it. The left button reports option 1 and the right button option
 * 2 to the OnclickItemListener. Neither button closes the dialog, leaving that to the listener.
 * onAttachedToWindow applies the full-width, centred layout and animation on each attach.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drametor.zzoa.R;

public class YinSiDialog extends Dialog {
    private TextView tv_btn_left, tv_btn_right;
    private Context mContext;
    private OnclickItemListener onclickItemListener;

    /**
     * Chaining first sets mContext for initView's inflate; the two-argument constructor used alone
     * leaves the dialog without content.
     */
    public YinSiDialog(Context context) {
        this(context, R.style.InfoDialog);
        initView();
    }

    public YinSiDialog(Context context, int dialog) {
        super(context, dialog);
        this.mContext = context;
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.piecing_view_dialog, null);
        getWindow().setContentView(contentView);

        tv_btn_left = (TextView) contentView.findViewById(R.id.tv_btn_left);
        tv_btn_right = (TextView) contentView.findViewById(R.id.tv_btn_right);

        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener has no null check here, so setOnclickItemListener must run before
                // either button is tapped.
                onclickItemListener.onItemClick(1);
            }
        });
        tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickItemListener.onItemClick(2);
            }
        });


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.pop_add);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    public void setOnclickItemListener(OnclickItemListener listener) {
        onclickItemListener = listener;
    }

    public interface OnclickItemListener {
        void onItemClick(int option);
    }
}
