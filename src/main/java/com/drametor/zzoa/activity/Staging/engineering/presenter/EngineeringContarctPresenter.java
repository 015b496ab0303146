/*
 * Backs the engineering contract form by sending requests to apiServer and passing the parsed
 * results back to an EngineeringContarctView. Each request method builds an Object-valued
 * parameter map, converts it with PersenterUtils.setParameter, and registers a BaseObserver
 * through addDisposable. On success, the response data is converted by fastjson into a JSON
 * string, and Gson binds that string to a typed model that goes to one view callback. On error,
 * only the server message goes to showError. The lookups return approvers, copy recipients, matter
 * options and paying companies, and uploadAvatar returns an UploadFileModel; setContractCreate
 * takes its file list as that model's FileData items.
 */
package com.drametor.zzoa.activity.Staging.engineering.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.engineering.view.EngineeringContarctView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EngineeringContarctPresenter extends BasePresenter<EngineeringContarctView> {
    /**
     * Every request method shares and reassigns this field, so it only holds the parameters of the
     * most recent call.
     */
    HashMap<String, String> hashMap;
    /**
     * One Gson instance is reused by every success handler to bind response JSON onto the model
     * classes.
     */
    Gson gson = new Gson();
    public EngineeringContarctPresenter(EngineeringContarctView baseView) {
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
        // The empty map created above is discarded and replaced by what setParameter returns, and
        // that String map is what apiServer receives.
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast assumes the data converts to a JSON object; list or scalar data fails
                // with a ClassCastException here, and null data leaves jsonObject null, so the
                // next line throws.
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                // The data is written back out as text so that Gson, not fastjson, decides how
                // fields map onto ExamineModel.
                ExamineModel model = gson.fromJson(jsonObject.toJSONString(), ExamineModel.class);
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                // The numeric error code is dropped, and the view only receives the message text.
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
        // Same request shape as getExamine, but keyed by id rather than roleId, and the result
        // goes to getMatterSuccess.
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
     * 抄送
     * @param roleId
     */
    public void getCopy(int roleId ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // Copy recipients are looked up with the same roleId key as approvers; only the endpoint,
        // the model and the callback differ.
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
          // The response data is not read; the view is only told that the call succeeded.
          baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }


    /**
     * 付款抬头
     */
    public void getFeeCompanyList( ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // Only page 1 is ever requested, so entries beyond the first page never reach the view.
        parms.put("page", 1);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.getFeeCompanyList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(o.getData());
                ProjectModel model = gson.fromJson(jsonObject.toJSONString(), ProjectModel.class);
                baseView.getCompanySuccess(model);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }


    /**
     * 提交项目合同申请
     * @param copyUserList
     */
    public void setContractCreate(String contractName, String contractCode,
                                  float money, String signingDate, int supplier, String supplierName,
                                  int payCompanyId, String CompanyName, List<UploadFileModel.FileData>file, int [] examineUserList, int [] copyUserList  ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        // The value 24 separates this submission from the type 21 and 22 ones that
        // EngineeringPaymentPresenter posts to the same apiServer.create endpoint.
        parms.put("type", 24);
        // The department id is read from LoginUtils when the request is sent, not taken from the
        // caller.
        parms.put("companyDepartmentId", LoginUtils.getCompanyId());
        parms.put("contractName", contractName);
        parms.put("contractCode", contractCode);
        // money is a float, which keeps about seven significant digits; for example, 12345678.9 is
        // stored as 12345679.
        parms.put("money", money);
        parms.put("signingDate", signingDate);
        parms.put("supplier", supplier);
        parms.put("supplierName", supplierName);
        parms.put("payCompanyId", payCompanyId);
        // The key is sent exactly as spelled here, with a capital C, unlike the other keys in this
        // map.
        parms.put("CompanyName", CompanyName);
        // file must not be null because size() is called on it; an empty list leaves the key out
        // instead of sending an empty array.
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
                // Every create submission in these presenters parses its reply into DaKaClockModel
                // and reports it through getCreateSuccess.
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

        // The upload uses a multipart call, so path_name travels as a RequestBody form field next
        // to the file parts and skips setParameter and the hashMap field.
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
                // This error handler checks baseView for null before reporting, unlike the other
                // handlers here.
                if (baseView != null) {
                    baseView.showError(msg);
                }

            }
        });
    }
}
