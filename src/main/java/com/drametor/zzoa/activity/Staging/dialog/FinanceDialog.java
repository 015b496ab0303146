/*
 * Centred dialog that shows a supplier title, a bank account and an amount from infoList. The user
 * can type an amount or fill in the shown one, and on submit the typed text goes to a listener.
 * The amount comes from projectPayMoney when infoList.type is 22 and from payOptionMoney
 * otherwise, both for the label and for the fill button. Window size, position and keyboard mode
 * are set when the dialog attaches to its window.
 */
package com.drametor.zzoa.activity.Staging.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.model.AllDetailModel;
import com.drametor.zzoa.utils.ShareUtil;

public class FinanceDialog extends Dialog {

    private Context mContext;

    private TextView tv_supplierName;
    private TextView tv_bankNum;
    private TextView tv_erdu;
    private TextView tv_submit;
    private TextView tv_allBtn;
    private ImageView img_close;
    private EditText et_money;
    private AllDetailModel.InfoList infoList;

    public FinanceDialog(Context context, AllDetailModel.InfoList infoList) {
        // Delegates to the themed constructor first, then assigns infoList before calling
        // initView, which reads it. Swapping these two lines would make initView hit a null
        // infoList.
        this(context, R.style.InfoDialog);
        this.infoList = infoList;
        initView();
    }

    /**
     * Used alone, this sets no content view, because only the other constructor calls initView.
     */
    public FinanceDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.finance_dialog, null);
        getWindow().setContentView(view);

        tv_supplierName = view.findViewById(R.id.tv_supplierName);
        tv_bankNum = view.findViewById(R.id.tv_bankNum);
        tv_erdu = view.findViewById(R.id.tv_erdu);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_allBtn = view.findViewById(R.id.tv_allBtn);
        et_money = view.findViewById(R.id.et_money);
        img_close = view.findViewById(R.id.img_close);

        tv_supplierName.setText(infoList.content.supplierTitle);
        tv_bankNum.setText(infoList.payBankAccount);
        // Type 22 selects projectPayMoney and any other type selects payOptionMoney. The fill
        // button below repeats the same choice, so both must change together. TextUtils.concat
        // keeps any spans of the styled number.
        if (infoList.type == 22) {
            tv_erdu.setText(TextUtils.concat("当前付款额度", ShareUtil.setChangeNum(infoList.projectPayMoney, "#1d1d1d", 12, 14), " "));
        } else {
            tv_erdu.setText(TextUtils.concat("当前付款额度", ShareUtil.setChangeNum(infoList.payOptionMoney, "#1d1d1d", 12, 14), " "));
        }

        tv_allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoList.type == 22) {
                    // Copies the selected amount as String.valueOf text, replacing whatever the
                    // user typed.
                    et_money.setText(String.valueOf(infoList.projectPayMoney));
                } else {
                    et_money.setText(String.valueOf(infoList.payOptionMoney));
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw text without parsing or checks, so parsing is the listener's job.
                // The dialog stays open after submit, and the listener must be set before this tap
                // or it throws NullPointerException.
                onclickItemListener.onItemClick(et_money.getText().toString());
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //在dialog依附的Activity上布局
        Window window = getWindow();
        //设置输入法显示模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // setWindowAnimations takes its enter and exit animations from the pop_add style.
        window.setWindowAnimations(R.style.pop_add);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full screen width and content height. They are set on attach so they override the
        // theme's window size.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置显示位置
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    // 选择提交内容
    public interface OnclickItemListener {
        void onItemClick(String money);
    }

    /**
     * Null until setOnclickItemListener is called.
     */
    private OnclickItemListener onclickItemListener;

    public void setOnclickItemListener(OnclickItemListener listener) {
        onclickItemListener = listener;
    }
}
