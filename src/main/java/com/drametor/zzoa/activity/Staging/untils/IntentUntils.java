/*
 * Turns a menu entry into a screen launch. setIntent first lets certain fixed title strings
 * override the numeric type, then switches on that type to pick the target Activity and start it
 * with the caller's role and record id as extras. The type placed in the Intent is usually the
 * case number, but some cases send a different value or none, so the target receives its own mode
 * value and not always the caller's type. The work runs only when ClickUtil.canClick() returns
 * true, and case 13 first goes through a SelectExamineDialog.
 */
package com.drametor.zzoa.activity.Staging.untils;

import android.content.Context;
import android.content.Intent;

import com.drametor.common.utils.ClickUtil;
import com.drametor.zzoa.activity.CRM.TransactionFilingActivity;
import com.drametor.zzoa.activity.Index.SupplierActivity;
import com.drametor.zzoa.activity.Staging.Order.CallRequestActivity;
import com.drametor.zzoa.activity.Staging.administration.UseCarActivity;
import com.drametor.zzoa.activity.Staging.daka.DaKaActivity1;
import com.drametor.zzoa.activity.Staging.daka.DakaApplyForActivity;
import com.drametor.zzoa.activity.Staging.dialog.SelectExamineDialog;
import com.drametor.zzoa.activity.Staging.engineering.ALlEngineeringActivity;
import com.drametor.zzoa.activity.Staging.engineering.AddEngineerActivity;
import com.drametor.zzoa.activity.Staging.engineering.EngineeringContractActivity;
import com.drametor.zzoa.activity.Staging.engineering.EngineeringPaymentActivity;
import com.drametor.zzoa.activity.Staging.fakeattendance.AskLeaveActivity;
import com.drametor.zzoa.activity.Staging.finance.ActivityFundsActivity;
import com.drametor.zzoa.activity.Staging.finance.ContractActivity;
import com.drametor.zzoa.activity.Staging.finance.CorporatePaymentsActivity;
import com.drametor.zzoa.activity.Staging.finance.ProcureActivity;
import com.drametor.zzoa.activity.Staging.finance.RelatedReimbursementActivity;
import com.drametor.zzoa.activity.Staging.finance.SporadicReimbursementActivity;
import com.drametor.zzoa.activity.Staging.person_matters.EntryActivity;
import com.drametor.zzoa.activity.examine_approve.GeneralApprovalActivity;

/**
 * Holds no state; its one static method builds and fires a fresh Intent on the given context each
 * time it is called.
 */
public class IntentUntils {
    /**
     * 页面跳转
     */
    public static void setIntent(Context context, String title, int role_id, int id, int type, int customerId) {
        // When ClickUtil.canClick() returns false, the whole method does nothing: no title mapping
        // happens and no screen opens.
        if (ClickUtil.canClick()) {
            // title must not be null, because equals is called on it. A matching title replaces
            // whatever type the caller passed. For example, title "补卡" with type 2 ends up as 33
            // and opens DakaApplyForActivity, not AskLeaveActivity. Matching is exact, so a title
            // with extra spaces keeps the passed type.
            if(title.equals("全部工程")){
                type=30;
            }else if(title.equals("新建工程")){
                type=31;
            }else if(title.equals("供应商列表")){
                type=32;
            }else if(title.equals("补卡")){
                type=33;
            }else if(title.equals("付款合同")){
                type=34;
            }else if(title.equals("收款合同")){
                type=35;
            }else if(title.equals("成交归档")){
                type=29;
            }
            // Declared once and reassigned in each case; case 13 builds its own local Intent
            // inside the listener instead.
            Intent intent;
            // A type with no case here, such as 0 or 1, matches nothing, and the call finishes
            // without starting any Activity.
            switch (type) {
                // Cases 2 to 5 all open AskLeaveActivity and differ only in the type extra they
                // pass, 2 through 5.
                case 2://请假申请
                    intent = new Intent(context, AskLeaveActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 2);
                    // Only this leave case adds customerId; every other case drops that argument.
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 3://加班申请
                    intent = new Intent(context, AskLeaveActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 3);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 4://出差申请
                    intent = new Intent(context, AskLeaveActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 4);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 5://值班申请
                    intent = new Intent(context, AskLeaveActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 5);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // Cases 6 to 8 open UseCarActivity but renumber the mode: 6 sends type 1, 7 sends
                // 2 and 8 sends 3. The receiving screen therefore sees 1 to 3 rather than the
                // caller's value.
                case 6://出车申请
                    intent = new Intent(context, UseCarActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 7://附近申请
                    intent = new Intent(context, UseCarActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 2);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 8://回程申请
                    intent = new Intent(context, UseCarActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 3);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 9://关联报销
                    intent = new Intent(context, RelatedReimbursementActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 9);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // Cases 10, 11, 25 and 28 share CorporatePaymentsActivity and each passes its own
                // number as type; case 13 also reaches this Activity, but only through the dialog.
                case 10://公司付款
                    intent = new Intent(context, CorporatePaymentsActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 10);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 11://收入申请
                    intent = new Intent(context, CorporatePaymentsActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 11);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 12://资金申请
                    intent = new Intent(context, ActivityFundsActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 12);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 13://工程支出
                    // When id is nonzero, this case starts nothing and goes straight to break. The
                    // dialog and the launch happen only for a new record, id 0.
                    if(id==0){//仅新建时选择审批类型
                        // The dialog is shown without blocking, so setIntent returns at once. The
                        // launch happens later, from the listener, when an item is picked.
                        SelectExamineDialog selectExamineDialog=new SelectExamineDialog(context);
                        selectExamineDialog.setOnclickItemListener(new SelectExamineDialog.OnclickItemListener() {
                            @Override
                            public void onItemClick(int type) {
                                // This local intent is separate from the outer variable. context,
                                // role_id and id are captured from the enclosing call, which Java
                                // allows because none of them is reassigned.
                                Intent intent = new Intent(context, CorporatePaymentsActivity.class);
                                intent.putExtra("roleId", role_id);
                                // type stays fixed at 13 here, while the choice made in the dialog
                                // travels separately as examineType.
                                intent.putExtra("type", 13);
                                intent.putExtra("id", id);
                                // Here type is the listener's parameter, the value picked in the
                                // dialog, not the method's type. The method's type could not be
                                // captured anyway, since the title checks may reassign it.
                                intent.putExtra("examineType", type);
                                context.startActivity(intent);
                                // Dismissing here closes the dialog once a choice has been passed
                                // on; no other line in this method dismisses it.
                                selectExamineDialog.dismiss();
                            }
                        });selectExamineDialog.show();
                        }
                    break;
                case 14://订单采购
                    intent = new Intent(context, ProcureActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 14);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // Cases 15, 16, 17 and 23 all open EntryActivity, each with its case number as
                // type.
                case 15://考勤补录
                    intent = new Intent(context, EntryActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 15);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 16://调休申请
                    intent = new Intent(context, EntryActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 16);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 17://工资补录
                    intent = new Intent(context, EntryActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 17);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // CallRequestActivity serves both 18 and 20, which differ only in the type extra.
                case 18://呼叫申请
                    intent = new Intent(context, CallRequestActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 18);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // No type extra is sent for 19, so DaKaActivity1 gets only roleId and id.
                case 19://私事假
                    intent = new Intent(context, DaKaActivity1.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 20://培训费支出
                    intent = new Intent(context, CallRequestActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 20);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // Cases 21 and 22 share EngineeringPaymentActivity and pass 21 or 22 as type.
                case 21://建材备料 工程款支出
                    intent = new Intent(context, EngineeringPaymentActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 21);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 22://材料款支出
                    intent = new Intent(context, EngineeringPaymentActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 22);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 23://公务外出 考勤补录
                    intent = new Intent(context, EntryActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 23);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // Like cases 19, 27, 30, 32 and 33, this case sends no type extra.
                case 24://复制合同
                    intent = new Intent(context, EngineeringContractActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("id", id);
                    context.startActivity(intent);

                    break;
                case 25://投标费支出
                    intent = new Intent(context, CorporatePaymentsActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 25);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 26://零星报销
                    intent = new Intent(context, SporadicReimbursementActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 26);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 27://普通审批
                    intent = new Intent(context, GeneralApprovalActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 28://快递费支出
                    intent = new Intent(context, CorporatePaymentsActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 28);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // Cases 30 to 35 are normally reached through the title mapping at the top, but a
                // caller that passes the number directly gets the same screen.
                case 30://全部工程
                    intent = new Intent(context, ALlEngineeringActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 31://新建工程
                    intent = new Intent(context, AddEngineerActivity.class);
                    intent.putExtra("roleId", role_id);
                    // Type 1 is sent rather than 31; the number 31 is used only inside this
                    // method.
                    intent.putExtra("type", 1);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 32://供应商列表
                    intent = new Intent(context, SupplierActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 33://补卡
                    intent = new Intent(context, DakaApplyForActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 34://付款合同
                    intent = new Intent(context, ContractActivity.class);
                    intent.putExtra("roleId", role_id);
                    // Both contract cases open ContractActivity, remapping 34 to type 1 and 35 to
                    // type 2.
                    intent.putExtra("type", 1);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                case 35://收款合同
                    intent = new Intent(context, ContractActivity.class);
                    intent.putExtra("roleId", role_id);
                    intent.putExtra("type", 2);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // Case 29 sits last, but case order in a switch does not change the result. It is
                // reached through the title "成交归档" or by passing 29 directly.
                case 29://成交归档
                    intent = new Intent(context, TransactionFilingActivity.class);
                    // Only id is passed here; unlike every other case, no roleId goes to
                    // TransactionFilingActivity.
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
            }
        }

    }
}
