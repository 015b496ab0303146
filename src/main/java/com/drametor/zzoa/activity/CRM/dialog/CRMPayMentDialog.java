/*
 * Dialog for recording a payment against a contract. The user picks a contract from a wheel
 * picker, types an amount and a remark, and submits them to a listener. The entries persist as a
 * draft in the "my_crmpay" SharedPreferences file: getData restores them when the view is built,
 * setData saves them on close or through setSaveData, and ClearData wipes them after submit. Only
 * the two-argument constructor builds the view; the theme-only constructor leaves every view field
 * null.
 */
package com.drametor.zzoa.activity.CRM.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wheelpicker.DataPicker;
import com.wheelpicker.OnMultiDataPickListener;
import com.wheelpicker.PickOption;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.model.PayContractModel;
import com.drametor.zzoa.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class CRMPayMentDialog extends Dialog {

    private Context mContext;
    private ImageView img_close;
    private TextView tv_contaract,tv_contaractMoney,tv_submit;
    private EditText et_money, et_remark;
    private RelativeLayout rl_select;
    private List<PayContractModel.ContractList> list;
    /**
     * Indexes from the last pick, handed back to the picker each time it opens; null until the
     * first pick.
     */
    private List<Integer> contractIndex;
    /**
     * Id of the chosen contract, where 0 means none is chosen; getData uses the same rule to
     * decide whether to show the amount line.
     */
    private int contarctId = 0;

    public CRMPayMentDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public CRMPayMentDialog(Context context,List<PayContractModel.ContractList> data) {
        this(context, R.style.InfoDialog);
        this.list = data;
        // initView runs after this(...) has set mContext, which inflation and the preference reads
        // need.
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.crm_pay_ment_dialog, null);
        getWindow().setContentView(view);

        img_close = view.findViewById(R.id.img_close);
        tv_contaract = view.findViewById(R.id.tv_contaract);
        tv_contaractMoney = view.findViewById(R.id.tv_contaractMoney);
        tv_submit = view.findViewById(R.id.tv_submit);
        et_money = view.findViewById(R.id.et_money);
        et_remark = view.findViewById(R.id.et_remark);
        rl_select = view.findViewById(R.id.rl_select);

        // Must come after every findViewById above, because getData writes the saved draft
        // straight into those views.
        getData();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing saves the current entries as a draft before dismissing, so the next
                // dialog built with the two-argument constructor shows them again.
                setData();
                dismiss();
            }
        });

        rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> str = new ArrayList<>();
                List<Object> obj = new ArrayList<>();
                // obj holds a single entry, the contract list, and the callback reads only element
                // 0 of each result list.
                obj.add(list);
                final PickOption option = ShareUtil.getOption(mContext);
                DataPicker.pickData(mContext, contractIndex, obj, option, new OnMultiDataPickListener<PayContractModel.ContractList>() {
                    @Override
                    public void onDataPicked(List<Integer> indexArr, List<String> valArr, List<PayContractModel.ContractList> obj) {
                        contractIndex = indexArr;
                        tv_contaract.setText(obj.get(0).title);
                        contarctId = obj.get(0).id;
                        tv_contaractMoney.setVisibility(View.VISIBLE);
                        // This label text is what setData later stores under "contaractMoney" and
                        // getData puts back.
                        String moneyStr = "当前合同打款金额：".concat(String.valueOf(ShareUtil.setChangeNum(obj.get(0).money, "#ffffff", 8, 10))) ;
                        tv_contaractMoney.setText(moneyStr);
                    }
                });
            }
        });

        // 提交按钮
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setOnclickItemListener to have been called first. Sends contarctId,
                // which is 0 if nothing was picked, plus both texts as typed.
                onclickItemListener.onItemClick(contarctId,et_money.getText().toString(),et_remark.getText().toString());
                // Only the stored draft is cleared; the dialog stays open and its fields keep what
                // was typed.
                ClearData();
            }
        });
    }

    /**
     * Writes all five values to the draft file; apply() stores them in the background without
     * blocking the click.
     */
    private void setData() {
        SharedPreferences pref = mContext.getSharedPreferences("my_crmpay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("contaract", tv_contaract.getText().toString());
        editor.putInt("contractid", contarctId);
        editor.putString("contaractMoney", tv_contaractMoney.getText().toString());
        editor.putString("money", et_money.getText().toString());
        editor.putString("remark", et_remark.getText().toString());
        editor.apply();
    }

    /**
     * Missing keys default to "" and 0. The amount line is made visible only when a saved id is
     * above 0; otherwise it keeps the layout's visibility.
     */
    private void getData() {
        SharedPreferences pref = mContext.getSharedPreferences("my_crmpay", Context.MODE_PRIVATE);
        String contaract = pref.getString("contaract", "");
        int contractid = pref.getInt("contractid", 0);
        String contaractMoney = pref.getString("contaractMoney", "");
        String money = pref.getString("money", "");
        String remark = pref.getString("remark", "");

        tv_contaract.setText(contaract);
        contarctId = contractid;
        if(contarctId > 0){
            tv_contaractMoney.setVisibility(View.VISIBLE);
            tv_contaractMoney.setText(contaractMoney);
        }
        et_money.setText(money);
        et_remark.setText(remark);
    }

    private void ClearData() {
        SharedPreferences pref = mContext.getSharedPreferences("my_crmpay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // clear() removes every key in "my_crmpay", not just the five written by setData.
        editor.clear();
        editor.apply();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Window size, animation and input mode are set each time the dialog is attached: full
        // width, content height, centred.
        Window dialogWindow = getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//输入法弹出时平移窗口
        dialogWindow.setWindowAnimations(R.style.pop_add); //设置窗口弹出动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public interface OnclickItemListener {
        public void onItemClick(int contractid,String money,String remark);
    }

    private OnclickItemListener onclickItemListener;

    public void setOnclickItemListener(OnclickItemListener onclickItemListener) {
        this.onclickItemListener = onclickItemListener;
    }

    /**
     * Lets the host save the draft without closing the dialog.
     */
    public void setSaveData() {
        setData();
    }
}
