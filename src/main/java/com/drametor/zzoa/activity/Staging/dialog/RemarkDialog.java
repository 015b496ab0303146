/*
 * Shows a centred dialog with a text field and two buttons. The one-argument constructor inflates
 * the layout and wires the buttons. The left button clears the field and closes the dialog, while
 * the right one hands the field's text to the OnclickItemListener and leaves the dialog open.
 * onAttachedToWindow sizes and animates the window each time it is attached.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.drametor.zzoa.R;

public class RemarkDialog extends Dialog {
    private TextView tv_btn_left, tv_btn_right;
    private EditText ed_content;
    private Context mContext;
    private OnclickItemListener onclickItemListener;

    /**
     * Chains to the two-argument constructor first so mContext is set before initView inflates
     * with it; the two-argument constructor on its own builds no content.
     */
    public RemarkDialog(Context context) {
        this(context, R.style.InfoDialog);
        initView();
    }

    public RemarkDialog(Context context, int dialog) {
        super(context, dialog);
        this.mContext = context;
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.remark_dialog, null);
        getWindow().setContentView(contentView);

        tv_btn_left = (TextView) contentView.findViewById(R.id.tv_btn_left);
        tv_btn_right = (TextView) contentView.findViewById(R.id.tv_btn_right);
        ed_content = (EditText) contentView.findViewById(R.id.ed_content);

        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_content.setText("");
                RemarkDialog.this.dismiss();
            }
        });
        tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw text, possibly empty and untrimmed. setOnclickItemListener must
                // have been called before this tap, since the listener is used without a null
                // check.
                onclickItemListener.onItemClick(ed_content.getText().toString());
            }
        });


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Adjust-resize lets the window shrink when the soft keyboard opens, keeping the text
        // field in view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.pop_add);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public interface OnclickItemListener {
        void onItemClick(String content);
    }

    public void setOnclickItemListener(OnclickItemListener listener) {
        onclickItemListener = listener;
    }
}
