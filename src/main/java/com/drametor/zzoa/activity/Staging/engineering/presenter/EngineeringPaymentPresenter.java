/*
 * Backs the engineering payment and settlement forms by sending requests to apiServer and passing
 * the parsed results back to an EngineeringPaymentView. Each request method builds an
 * Object-valued parameter map, converts it with PersenterUtils.setParameter, and registers a
 * BaseObserver through addDisposable. On success, fastjson turns the response data into a JSON
 * string, and Gson binds that string to a model for one view callback; on error, only the message
 * reaches showError. The lookups cover approvers, copy recipients, matter options, a supplier's
 * contracts and payment methods, and the two create methods submit type 21 and type 22 requests to
 * the shared create endpoint. uploadAvatar returns an UploadFileModel, whose FileData type is the
 * type of the file lists the create methods take.
 */
package com.drametor.zzoa.activity.Staging.engineering.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.engineering.view.EngineeringPaymentView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EngineeringPaymentPresenter extends BasePresenter<EngineeringPaymentView> {
    /**
     * Every request method shares and reassigns this field, so it only holds the last request's
     * converted parameters.
     */
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public EngineeringPaymentPresenter(EngineeringPaymentView baseView) {
        super(baseView);
    }

    /**
     * 审批
     * @param roleId
     */
    public void getExamine(int roleId ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        parms.put("roleId", roleId);
        // The freshly created empty map is replaced by setParameter's result, which is the map
        // actually sent.
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast requires the data to convert to a JSON object; other shapes throw a
                // ClassCastException, and null data leaves jsonObject null, so the following line
                // throws.
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                ExamineModel model = gson.fromJson(jsonObject.toJSONString(), ExamineModel.class);
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }

    /**
     * 抄送
     * @param roleId
     */
    public void getCopy(int roleId ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // Copy recipients use the same roleId key as the approver lookup; the endpoint, the model
        // and the callback are what differ.
        parms.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                CopyModel model = gson.fromJson(jsonObject.toJSONString(), CopyModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }




    /**
     * 审批事项选项
     * @param id
     */
    public void getMatterParams(int id ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // The key is id, not roleId, and the parsed MatterParamsModel goes to getMatterSuccess.
        parms.put("id", id);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                MatterParamsModel model = gson.fromJson(jsonObject.toJSONString(), MatterParamsModel.class);
                baseView.getMatterSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }




    /**
     * 合同列表
     */
    public void getContractList( int supplier ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // Contracts are filtered by supplier id, with type fixed at 2 on every call.
        parms.put("supplier", supplier);
        parms.put("type", 2);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.getContractList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                ContarctListModel model = gson.fromJson(jsonObject.toJSONString(), ContarctListModel.class);
                // The contract list reaches the view through getPaymentSuccess, not through a
                // separate contract callback.
                baseView.getPaymentSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }


    /**
     * 撤回
     * @param id
     */
    public void setCancel( int id ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        parms.put("id", id);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
          // The response data is ignored, and the view is only notified that the call succeeded.
          baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }



    /**
     * 付款方式
     */
    public void getPaymentMethodList( ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // Only page 1 is requested; the same ProjectModel shape is used for the paying-company
        // list in EngineeringContarctPresenter.
        parms.put("page", 1);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.getPaymentMethodList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                ProjectModel model = gson.fromJson(jsonObject.toJSONString(), ProjectModel.class);
                baseView.getPaymentMethodSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }



    /**
     * 提交项目结算申请
     * @param copyUserList
     */
    public void setProjectOverCreate( int projectId, String projectName,
                     String remark, List<UploadFileModel.FileData> file, int [] examineUserList, int [] copyUserList  ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // Type 21 marks this as the settlement submission; getEnginerringCreate uses 22 and the
        // contract presenter uses 24 on the same create endpoint.
        parms.put("type", 21);
        // The department id comes from LoginUtils at send time, not from the caller.
        parms.put("companyDepartmentId", LoginUtils.getCompanyId());
        parms.put("projectId", projectId);
        parms.put("projectName", projectName);
                // The remark is added only when StringUtil.ifNull(remark) returns false, and here
                // it goes under projectRemark, while getEnginerringCreate uses the key remark.
                if (!StringUtil.ifNull(remark)){
                    parms.put("projectRemark", remark);
                }
        // file must not be null because size() is called on it; an empty list omits the key
        // entirely.
        if (file.size()>0){
            parms.put("file", file);
        }
        // The approver and copy arrays are always put in, even when empty; how int arrays are
        // encoded is left to setParameter.
        parms.put("examineUserList", examineUserList);
        parms.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }






    /**
     * 工程付款申请
     * @param copyUserList
     */
    public void getEnginerringCreate(int projectId, String projectName,
                                     int supplierId, String supplierName,
                                     String contractCode,
                                     float money, int payType, String payDate,
                                     String remark,List<UploadFileModel.FileData> file, int [] examineUserList, int [] copyUserList  ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // Type 22 identifies the payment request among the submissions that share
        // apiServer.create.
        parms.put("type", 22);
        parms.put("companyDepartmentId", LoginUtils.getCompanyId());
        parms.put("projectId", projectId);
        parms.put("projectName", projectName);
        // The supplier is sent as supplierId here, while setContractCreate in the contract
        // presenter uses the key supplier.
        parms.put("supplierId", supplierId);
        parms.put("supplierName", supplierName);
        parms.put("contractCode", contractCode);
        // money is a float, so amounts past about seven significant digits round; for example,
        // 12345678.9 is sent as 12345679.
        parms.put("money", money);
        // payType is passed through unchanged, as the caller's choice from the list
        // getPaymentMethodList supplies to the view.
        parms.put("payType", payType);
        parms.put("payDate", payDate);
                // An optional remark goes under the key remark only when StringUtil.ifNull(remark)
                // is false.
                if (!StringUtil.ifNull(remark)){
                    parms.put("remark", remark);
                }
        // A null list throws here, and an empty one leaves out the file key.
        if (file.size()>0){
            parms.put("file", file);
        }
        parms.put("examineUserList", examineUserList);
        parms.put("copyUserList", copyUserList);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                DaKaClockModel model = gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                // The created record is parsed into DaKaClockModel, the same as the settlement
                // submission.
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }


    /**
     * 上传文件
     * @param path_name
     * @param parts
     */
    public void uploadAvatar(String path_name, List<MultipartBody.Part> parts){

        // path_name travels as a multipart RequestBody field next to the file parts, so
        // setParameter and the hashMap field are not used.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("path_name", RetrofitUtil.convertToRequestBody(path_name));
        addDisposable(apiServer.uploadFile(map, parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(baseModel.getData());
                UploadFileModel model = gson.fromJson(jsonObject.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(model);

            }
            @Override
            public void onError(int code, String msg) {
                // Only this handler guards against a null baseView before calling showError.
                if (baseView != null) {
                    baseView.showError(msg);
                }

            }
        });
    }
}
