/*
 * Fetches approvers, copy recipients, dropdown lists and matter parameters for a finance approval
 * screen, and submits and withdraws its forms, reporting every result to CorporatePaymentsView.
 * Each public method builds a raw map, passes it through PersenterUtils.setParameter, calls one
 * apiServer endpoint and registers a BaseObserver with addDisposable. On success the response data
 * is turned into fastjson JSON text, parsed by the shared Gson into a model class, and handed to
 * one view callback; on error only the message goes to showError. All setCreate overloads post to
 * the same create endpoint and differ by their type value and fields. The methods are independent
 * of each other, so they can be called in any order.
 */
package com.drametor.zzoa.activity.Staging.finance.persenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Index.model.StringModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.finance.view.CorporatePaymentsView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 公摊下拉框
 */
public class CorporatePaymentsPresenter extends BasePresenter<CorporatePaymentsView> {

    /**
     * Holds the parameter map of the most recent request; every method reassigns it before calling
     * apiServer, and no method reads a value left by an earlier call.
     */
    HashMap<String, String> hashMap;
    /**
     * One Gson instance shared by every success callback; it parses the fastjson text of BaseModel
     * data into the model class each view callback expects.
     */
    Gson gson = new Gson();

    /**
     * The view passed here becomes baseView in the superclass, and every callback in this class
     * reports to it.
     */
    public CorporatePaymentsPresenter(CorporatePaymentsView baseView) {
        super(baseView);
    }

    /**
     * 公摊审批人
     */
    public void getExamine(int roleId) {
        hashMap = new HashMap<>();
        // map collects the raw fields; the endpoint receives only the map returned by
        // setParameter, not map itself.
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(map);
        // addDisposable gets the request built by apiServer together with an observer whose
        // onSuccess or onError reports back to baseView.
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // Converts the untyped data into a fastjson JSONObject; the cast requires the data
                // to serialize as a JSON object, because an array or a scalar would fail with
                // ClassCastException.
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                // The data makes two passes: fastjson writes it out as JSON text, and Gson reads
                // that text into ExamineModel.
                ExamineModel model = gson.fromJson(object.toJSONString(), ExamineModel.class);
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                // The error code is dropped; the view receives only the message text.
                baseView.showError(msg);
            }
        });
    }


    /**
     * 获取报销单-报销名称列表
     */
    public void getReimburseSetList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // type is fixed at 1, so no caller can request the reimbursement names for another type.
        map.put("type", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getReimburseSetList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                ReimbursesetModel model = gson.fromJson(object.toJSONString(), ReimbursesetModel.class);
                // The parsed list goes to getReimburseSetSuccess, a callback separate from the
                // approver one.
                baseView.getReimburseSetSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * Fetches copy recipients for roleId. It uses the same roleId key as getExamine but a
     * different endpoint, and the parsed CopyModel reaches the view through getSuccess.
     */
    public void getCopy(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                CopyModel model = gson.fromJson(object.toJSONString(), CopyModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 获取事项参数
     */
    public void getMatterParams(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // id selects the matter whose parameters are fetched; the result reaches the view as
        // MatterParamsModel through getMatterSuccess.
        map.put("id", id);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                MatterParamsModel model = gson.fromJson(object.toJSONString(), MatterParamsModel.class);
                baseView.getMatterSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 撤回
     */
    public void setCancel(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // id names the item to withdraw, under the same key that getMatterParams uses.
        map.put("id", id);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The response data is not parsed here; the view is only told that the withdrawal
                // succeeded.
                baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /***
     * 获取费用归属公司列表
     */
    public void getFeeCompanyList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // page is fixed at 1, so only the first page is ever requested; the payment method, fee
        // department and contract type lists below do the same.
        map.put("page", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getFeeCompanyList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                // Companies are parsed into ProjectModel, the same model the payment method and
                // customer company lists use, and are delivered through getCompanySuccess.
                ProjectModel model = gson.fromJson(object.toJSONString(), ProjectModel.class);
                baseView.getCompanySuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 支付方式
     */
    public void getPaymentMethodList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getPaymentMethodList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                // Payment methods share ProjectModel with the company lists;
                // getPaymentMethodSuccess is what lets the view tell them apart.
                ProjectModel model = gson.fromJson(object.toJSONString(), ProjectModel.class);
                baseView.getPaymentMethodSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 合同列表
     *
     * @param supplier 供应商
     */
    public void getContractList(int supplier) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // supplier filters the contracts, while pay and type are fixed at 1 on every call.
        map.put("supplier", supplier);
        map.put("pay", 1);
        map.put("type", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getContractList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                ContarctListModel model = gson.fromJson(object.toJSONString(), ContarctListModel.class);
                // The contract list reaches the view through getPaymentSuccess, not a
                // contract-named callback.
                baseView.getPaymentSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 所属归属部门
     */
    public void getFeeDepartmentList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getFeeDepartmentList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                // Departments are parsed into FeeDepartmentModel, which the contract type list
                // below also uses.
                FeeDepartmentModel model = gson.fromJson(object.toJSONString(), FeeDepartmentModel.class);
                baseView.getFeeDepartmentSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 合同类型
     */
    public void getContractTypeList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        hashMap = PersenterUtils.setParameter(map);
        // Calls the getContractType endpoint, even though this method's name ends in List.
        addDisposable(apiServer.getContractType(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                FeeDepartmentModel model = gson.fromJson(object.toJSONString(), FeeDepartmentModel.class);
                // Contract types go to getContractListSuccess, while getContractList above reports
                // through getPaymentSuccess, so the two callback names are easy to mix up.
                baseView.getContractListSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 客户公司
     */
    public void getCustomerCompanyList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // The raw map stays empty, so this request adds no filter or page field of its own.
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCustomerCompanyList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                ProjectModel model = gson.fromJson(object.toJSONString(), ProjectModel.class);
                baseView.getCustomerCompanyListSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 付款申请
     * remark 备注
     * payMoney 支付金额
     * payType 支付方式-不需要传填入的
     * payName 收款单位
     * payTime 支付时间
     * supplier 合同
     * supplierName 合同名称
     * costId 费用归属公司
     * costName 费用归属公司
     * relateList 关联合同
     * examineUserList 审批人
     * copyUserList 抄送人
     */
    public void setCreate(String remark, String payMoney, int payType, String payName, String payTime,
                          int supplier, String supplierName, int costId, String costName, String contractCode,
                          String content, List<StringModel> relateList, List<UploadFileModel.FileData> file,
                          int[] examineUserList, int[] copyUserList) {
        // setCreate overloads are told apart only by their parameter lists. This one takes 15. The
        // reimbursement and supplier-contract overloads both take 14 and differ only by their
        // leading types (int, String, int versus String, String, int), so editing a signature can
        // make a call ambiguous or bind it to a different form.
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // type 11 tells the shared create endpoint which form is being submitted, since every
        // setCreate overload posts to apiServer.create.
        map.put("type", 11);
        // The company id comes from the logged-in session through LoginUtils, not from the caller.
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("remark", remark);
        // The amount is sent as the caller's string, without being parsed or checked here.
        map.put("payMoney", payMoney);
        map.put("payType", payType);
        map.put("payName", payName);
        map.put("payTime", payTime);
        map.put("supplier", supplier);
        map.put("supplierName", supplierName);
        map.put("costId", costId);
        // The same costId is sent under both costId and costId2.
        map.put("costId2", costId);
        // relateList is added as a List object, even when it is empty or null.
        map.put("relateList", relateList);
        map.put("costName", costName);
        // content and contractCode are optional: when StringUtil.ifNull reports one as null-like,
        // its key is left out entirely instead of being sent empty.
        if (!StringUtil.ifNull(content)) {
            map.put("content", content);
        }
        if (!StringUtil.ifNull(contractCode)) {
            map.put("contractCode", contractCode);
        }
        // file must not be null, because size() is called on it. An empty list leaves out the file
        // key, and a list of 2 entries is sent as it is.
        if (file.size() > 0) {
            map.put("file", file);
        }
        // The approver and copy-recipient id arrays are sent as given, with no length check.
        map.put("examineUserList", examineUserList);
        map.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                // Every overload parses the create response into DaKaClockModel, and
                // getCreateSuccess is the one success callback all the forms share.
                DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 报销申请
     * costType 费用分类
     * costName 费用名称
     * payType 付款方式标识 1-合同 2-员工报销
     * companyId 分摊公司Id
     * CompanyName 分摊公司名称
     * departmentId 分摊部门Id
     * departmentName 分摊部门名称
     * remark 备注
     * costMoney 报销金额
     * costDate 发生日期
     * content 摘要
     * examineUserList 审批人
     * copyUserList 抄送人
     */
    public void setCreate(int costType, String costName, int payType, int companyId, String companyName, int departmentId,
                          String departmentName, String remark, String costMoney, String costDate,
                          String content, List<UploadFileModel.FileData> file, int[] examineUserList, int[] copyUserList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // type 10 marks this overload's form on the shared create endpoint.
        map.put("type", 10);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("costType", costType);
        map.put("costName", costName);
        map.put("payType", payType);
        map.put("companyId", companyId);
        // The key is CompanyName with a capital C, unlike companyId, and the request carries that
        // exact spelling.
        map.put("CompanyName", companyName);
        map.put("departmentId", departmentId);
        map.put("departmentName", departmentName);
        map.put("remark", remark);
        map.put("costMoney", costMoney);
        // Only content is optional here; remark, costMoney and costDate are always sent.
        map.put("costDate", costDate);
        if (!StringUtil.ifNull(content)) {
            map.put("content", content);
        }
        if (file.size()>0){
            map.put("file",file);
        }
        map.put("examineUserList", examineUserList);
        // Like every overload, this one sends both id arrays unconditionally, so an empty array
        // still produces the key.
        map.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 员工预借款
     * contractCode 合同编号-有的时候可以不传
     * useRemark 借款事由
     * payMoney 预借金额
     * payType 支付方式 1-员工预借款
     * payName 借款员工
     * payTime 借款日期
     * supplier 所属部门id--费用归属部门也是这个部门
     * supplierName 所属部门
     * departmentId 分摊部门id
     * departmentName 分摊部门
     * costType 费用分类
     * costName 费用名称
     * remark 备注信息
     * 附件file
     * examineUserList 审批人
     * copyUserList 抄送人
     */
    public void setCreate(String contractCode, String useRemark, String payMoney, int payType, String payName,
                          String payTime, int supplier, String supplierName, int departmentId,
                          String departmentName, int costType, String costName, String remark,
                          List<UploadFileModel.FileData> file, int[] examineUserList, int[] copyUserList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // type 25 marks this form. contractCode is always added here, even when empty, while the
        // payment-request overload drops it when it is null-like.
        map.put("type", 25);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("contractCode", contractCode);
        map.put("useRemark", useRemark);
        map.put("payMoney", payMoney);
        map.put("payType", payType);
        map.put("payName", payName);
        map.put("payTime", payTime);
        // supplier and supplierName carry a department here, not a contract, so the same keys mean
        // different things depending on type.
        map.put("supplier", supplier);
        map.put("supplierName", supplierName);
        map.put("departmentId", departmentId);
        map.put("departmentName", departmentName);
        map.put("costType", costType);
        map.put("costName", costName);
        // Here remark is the optional field, while useRemark is always sent.
        if (!StringUtil.ifNull(remark)) {
            map.put("remark", remark);
        }
        if (file.size()>0){
            map.put("file",file);
        }
        map.put("examineUserList", examineUserList);
        map.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 费用申请
     * remark 备注
     * costType  费用类型
     * costName 费用名称--请选择的时候传值
     * money 金额
     * companyId 归属公司
     * CompanyName 归属公司名称
     * departmentId 归属部门
     * departmentName 归属部门
     * file 附件
     * examineUserList 审批人
     * copyUserList 抄送人
     */
    public void setCreate(String remark, int costType, String costName, String money, int companyId, String CompanyName, int departmentId,
                          String departmentName, List<UploadFileModel.FileData> file, int[] examineUserList, int[] copyUserList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // type 28 marks this form, and the amount goes under money instead of payMoney or
        // costMoney.
        map.put("type", 28);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("costType", costType);
        map.put("costName", costName);
        map.put("companyId", companyId);
        // The parameter CompanyName is sent under the key CompanyName, the same capitalized key
        // that the reimbursement overload uses.
        map.put("CompanyName", CompanyName);
        map.put("departmentId", departmentId);
        map.put("departmentName", departmentName);
        map.put("money", money);
        if (!StringUtil.ifNull(remark)) {
            map.put("remark", remark);
        }
        if (file.size()>0){
            map.put("file",file);
        }
        map.put("examineUserList", examineUserList);
        map.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 新建合同
     * contractName 合同名称
     * contractCode 合同编号
     * contractType 合同性质--后台返回
     * contractTypeNmae 合同类型
     * money 合同金额
     * signingDate 签约时间
     * supplier  供应商
     * supplierName 供应商
     * payCompanyId 支付公司
     * ConpanyName 支付公司
     * remark//其他备注信息
     * 附件file
     * examineUserList 审批人
     * copyUserList 抄送人
     */
    public void setCreate(String contractName, String contractCode, int contractType, String contractTypeNmae, String money,
                          String signingDate, int supplier, String supplierName, int payCompanyId, String ConpanyName, String remark,
                          List<UploadFileModel.FileData> file, int[] examineUserList, int[] copyUserList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // type 13 with no contractModel key. The customer-contract overload below sends the same
        // type and adds contractModel 2.
        map.put("type", 13);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("contractName", contractName);
        map.put("contractCode", contractCode);
        map.put("contractType", contractType);
        // The key is sent with the spelling contractTypeNmae, exactly as written.
        map.put("contractTypeNmae", contractTypeNmae);
        map.put("money", money);
        map.put("signingDate", signingDate);
        map.put("supplier", supplier);
        map.put("supplierName", supplierName);
        map.put("payCompanyId", payCompanyId);
        // The ConpanyName parameter is sent under the key CompanyName.
        map.put("CompanyName", ConpanyName);
        if (!StringUtil.ifNull(remark)) {
            map.put("remark", remark);
        }
        if (file.size()>0){
            map.put("file",file);
        }
        map.put("examineUserList", examineUserList);
        map.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 客户合同
     * contractName 合同名称
     * contractCode 合同编号
     * money 合同金额
     * signingDate 签约时间
     * payCompanyId 支付公司Id
     * CompanyName 支付公司
     * customerCompanyId 客户公司Id
     * customerCompanyName 客户公司
     * examineUserList 审批人
     * copyUserList 抄送人
     */
    public void setCreate(String contractName, String contractCode, String money,
                          String signingDate, int payCompanyId, String CompanyName,
                          int customerCompanyId, String customerCompanyName,
                          String remark, List<UploadFileModel.FileData> file, int[] examineUserList, int[] copyUserList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // This overload shares type 13 with the supplier-contract overload, and only the
        // contractModel value set below separates the two on the server.
        map.put("type", 13);
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("contractModel", 2);//合同模式 1-供应商 2-客户
        map.put("contractName", contractName);
        map.put("contractCode", contractCode);
        map.put("money", money);
        map.put("signingDate", signingDate);
        map.put("payCompanyId", payCompanyId);
        // Unlike the supplier-contract overload, no supplier or contractType keys are sent;
        // customer company fields take their place.
        map.put("CompanyName", CompanyName);
        map.put("customerCompanyId", customerCompanyId);
        map.put("customerCompanyName", customerCompanyName);
        if (!StringUtil.ifNull(remark)) {
            map.put("remark", remark);
        }
        if (file.size()>0){
            map.put("file",file);
        }
        map.put("examineUserList", examineUserList);
        map.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSONObject.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * Sends parts as a multipart request, with pathName as the text part path_name. Unlike the
     * other methods, no parameter map goes through setParameter.
     */
    public void uploadAvatar(String pathName, List<MultipartBody.Part> parts) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // The only extra form field is path_name; RetrofitUtil converts the string into the
        // RequestBody that a multipart part map requires.
        map.put("path_name", RetrofitUtil.convertToRequestBody(pathName));
        addDisposable(apiServer.uploadFile(map, parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject object = (JSONObject) JSONObject.toJSON(baseModel.getData());
                // The parsed UploadFileModel is the outer type of the FileData entries that the
                // setCreate overloads accept as file.
                UploadFileModel uploadFileModel = gson.fromJson(object.toJSONString(), UploadFileModel.class);
                // The result reaches the view through editAvatarSuccess, not getCreateSuccess.
                baseView.editAvatarSuccess(uploadFileModel);
            }

            @Override
            public void onError(int code, String msg) {
                // Only this error handler checks baseView for null; it shows the message only
                // while a view is still attached.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }


}
