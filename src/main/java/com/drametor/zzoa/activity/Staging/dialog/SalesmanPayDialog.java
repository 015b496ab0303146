/*
 * Shows a centred dialog that collects an amount as text. The one-argument constructor inflates
 * the layout and wires two controls. The close icon dismisses the dialog; the submit button passes
 * et_money's text to the OnclickItemListener without closing it. onAttachedToWindow applies the
 * full-width, centred window layout and animation each time the dialog is attached.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.zzoa.R;

public class SalesmanPayDialog extends Dialog {
    private TextView tv_submit;
    private EditText et_money;
    private ImageView img_close;
    private Context mContext;
    private OnclickItemListener onclickItemListener;

    /**
     * Runs the two-argument constructor first so mContext is set before initView inflates the
     * layout with it.
     */
    public SalesmanPayDialog(Context context) {
        this(context, R.style.InfoDialog);
        initView();
    }

    public SalesmanPayDialog(Context context, int dialog) {
        super(context, dialog);
        this.mContext = context;
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.salesman_pay_dialog, null);
        getWindow().setContentView(contentView);

        tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        et_money = (EditText) contentView.findViewById(R.id.et_money);
        img_close = (ImageView) contentView.findViewById(R.id.img_close);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount leaves as an unparsed string, so an empty field arrives as an empty
                // string and any number conversion is the listener's job. The listener must be set
                // before submit is tapped.
                onclickItemListener.onItemClick(et_money.getText().toString());
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Adjust-resize makes room for the keyboard opened by the amount field.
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
