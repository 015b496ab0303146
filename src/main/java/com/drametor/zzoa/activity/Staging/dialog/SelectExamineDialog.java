/*
 * Shows a centred dialog offering two choices plus a close icon. initView, run by the one-argument
 * constructor, wires the buttons. The left button reports option 2 and then dismisses, the right
 * button reports option 1 and keeps the dialog open, and the close icon only dismisses. The window
 * layout and animation are reapplied in onAttachedToWindow on each attach.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.zzoa.R;

public class SelectExamineDialog extends Dialog {
    private TextView tv_btn_left, tv_btn_right;
    private Context mContext;
    private ImageView img_close;
    private OnclickItemListener onclickItemListener;

    /**
     * Chaining first sets mContext, which initView needs to inflate the layout.
     */
    public SelectExamineDialog(Context context) {
        this(context, R.style.InfoDialog);
        initView();
    }

    public SelectExamineDialog(Context context, int dialog) {
        super(context, dialog);
        this.mContext = context;
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.select_examine_dialog, null);
        getWindow().setContentView(contentView);

        tv_btn_left = (TextView) contentView.findViewById(R.id.tv_btn_left);
        tv_btn_right = (TextView) contentView.findViewById(R.id.tv_btn_right);
        img_close = (ImageView) contentView.findViewById(R.id.img_close);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss(), so it still sees the dialog showing; if it
                // throws, the dialog stays up.
                onclickItemListener.onItemClick(2);
                dismiss();
            }
        });
        tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option 1 does not dismiss, so the listener closes the dialog if it needs to. A
                // listener must be set before either button is tapped.
                onclickItemListener.onItemClick(1);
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

    /**
     * option is 2 for the left button and 1 for the right one.
     */
    public interface OnclickItemListener {
        void onItemClick(int option);
    }
}
