/*
 * Shows a centred dialog with two values, bank and bankName, each with a copy button. The
 * constructor stores both values before initView fills the labels. A missing value is shown as 无
 * and its copy button is hidden. A copy tap sends the label's current text and a type code to the
 * OnclickItemListener; nothing in this class closes the dialog.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;

public class SupplierInfoDialog extends Dialog {
    private TextView tv_bank, tv_name, tv_copy_name, tv_copy_bank;
    private Context mContext;
    private String bank, bankName;

    private OnclickItemListener onclickItemListener;

    /**
     * The values must be assigned between the chained constructor, which sets mContext, and
     * initView, which reads them; calling initView earlier would read both as null.
     */
    public SupplierInfoDialog(Context context, String bank, String bankName) {
        this(context, R.style.InfoDialog);
        this.bank = bank;
        this.bankName = bankName;
        initView();
    }

    public SupplierInfoDialog(Context context, int dialog) {
        super(context, dialog);
        this.mContext = context;
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.supplier_info_dialog, null);
        getWindow().setContentView(contentView);

        tv_bank = (TextView) contentView.findViewById(R.id.tv_bank);
        tv_copy_bank = (TextView) contentView.findViewById(R.id.tv_copy_bank);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_copy_name = (TextView) contentView.findViewById(R.id.tv_copy_name);

        // Example: bank null and bankName "A" gives tv_bank 无 with its copy button gone, and
        // tv_name A with its copy button shown.
        tv_bank.setText(StringUtil.ifNull(bank) ? "无" : bank);
        tv_name.setText(StringUtil.ifNull(bankName) ? "无" : bankName);
        if (StringUtil.ifNull(bank)) {
            tv_copy_bank.setVisibility(View.GONE);
        } else {
            tv_copy_bank.setVisibility(View.VISIBLE);
        }
        if (StringUtil.ifNull(bankName)) {
            tv_copy_name.setVisibility(View.GONE);
        } else {
            tv_copy_name.setVisibility(View.VISIBLE);
        }

        tv_copy_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the shown text with type 1 for the bank line; the name line below sends
                // type 2. A missing value hides its copy button, so these taps never send the 无
                // placeholder. The listener must be set first.
                onclickItemListener.onItemClick(tv_bank.getText().toString(), 1);
            }
        });
        tv_copy_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickItemListener.onItemClick(tv_name.getText().toString(), 2);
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
        void onItemClick(String text, int type);
    }
}
