/*
 * Drives the network requests behind a reimbursement form and hands each decoded result to a
 * matching callback on the view. Most methods put request fields into an Object map and convert it
 * with PersenterUtils.setParameter into the String map kept in the shared hashMap field. They then
 * pass the API call to addDisposable with a BaseObserver. On success, getData() is turned into a
 * fastjson JSONObject, written out as JSON text and read back by Gson into a typed model for the
 * view. Failures go to showError. The upload method skips setParameter and sends multipart parts
 * directly.
 */
package com.drametor.zzoa.activity.Staging.finance.persenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.finance.model.SporadicReimburseMentModel;
import com.drametor.zzoa.activity.Staging.finance.view.SporadicReimbursementView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The view passed to the constructor receives every success and error callback from the requests
 * below.
 */
public class SporadicReimbursementPresenter extends BasePresenter<SporadicReimbursementView> {

    public SporadicReimbursementPresenter(SporadicReimbursementView baseView) {
        super(baseView);
    }
    /**
     * One Gson instance shared by all success callbacks to turn fastjson text into model objects.
     */
    Gson gson = new Gson();
    /**
     * Holds the parameters of the most recent request only, since every method replaces it before
     * sending.
     */
    HashMap<String, String> hashMap;

    /**
     * Requests the approver data for a role and delivers it as an ExamineModel through
     * getDataSuccess.
     */
    public void getExamine(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleId", roleId);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                // The cast requires getData() to convert to a JSON object; a list or a plain value
                // would throw ClassCastException here before the view is told anything.
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                ExamineModel model = gson.fromJson(object.toJSONString(), ExamineModel.class);
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * Fetches the parameters of one matter by id and passes the MatterParamsModel to
     * getMatterSuccess.
     */
    public void getMatterParams(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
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
     * Page is fixed at 1, so only the first page of fee-bearing companies is requested; the result
     * arrives at getCompanySuccess as a ProjectModel.
     */
    public void getFeeCompanyList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getFeeCompanyList(hashMap), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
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
     * Same first-page request for fee departments, decoded into FeeDepartmentModel for
     * getFeeDepartmentSuccess.
     */
    public void getFeeDepartmentList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getFeeDepartmentList(hashMap), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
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
     * Requests the copy-recipient data for a role and hands the CopyModel to getSuccess.
     */
    public void getCopy(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleId", roleId);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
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
     * Asks for reimbursement settings with type 1 and delivers a ReimbursesetModel to
     * getReimburseSetSuccess.
     */
    public void getReimburseSetList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getReimburseSetList(hashMap), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                ReimbursesetModel model = gson.fromJson(object.toJSONString(), ReimbursesetModel.class);
                baseView.getReimburseSetSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * Submits the form as one create request with type fixed at 26. The detail list and both
     * user-id arrays go into the map as objects, so setParameter decides how they are serialized.
     * The reply is decoded as a DaKaClockModel for getCreateSuccess.
     */
    public void setCreate(String remark,int companyId,String companyName,int departmentId,
                          String departmentName,List<SporadicReimburseMentModel>submitDetails,
                          int[] examineUserList,int[] copyUserList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",26);
        // companyDepartmentId comes from the logged-in user through LoginUtils, not from the
        // companyId argument, which is sent separately below.
        map.put("companyDepartmentId", LoginUtils.getCompanyId());
        map.put("remark", remark);
        map.put("submitDetails", submitDetails);
        map.put("companyId", companyId);

        // This key starts with a capital C while the others do not; keys are sent exactly as
        // written, so changing the case changes the request.
        map.put("CompanyName", companyName);
        map.put("departmentId", departmentId);
        map.put("departmentName", departmentName);
        map.put("examineUserList", examineUserList);
        map.put("copyUserList", copyUserList);


        hashMap = PersenterUtils.setParameter(map);

        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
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
     * Cancels a submission by id; the reply payload is ignored and the view only gets
     * getCheHuiSucces.
     */
    public void setCancel(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel o) {
                baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * Uploads files as multipart: path_name becomes a RequestBody field and the parts are
     * forwarded unchanged. The server's reply is decoded into UploadFileModel for
     * editAvatarSuccess.
     */
    public void uploadAvatar(String pathName, List<MultipartBody.Part> partList) {
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("path_name", RetrofitUtil.convertToRequestBody(pathName));

        addDisposable(apiServer.uploadFile(requestBodyMap, partList), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject object= (JSONObject) JSON.toJSON(baseModel.getData());
                UploadFileModel model=gson.fromJson(object.toJSONString(),UploadFileModel.class);
                baseView.editAvatarSuccess(model);
            }

            @Override
            public void onError(int i, String s) {
                // Checks that a view is present before reporting the upload error to it.
                if(baseView!=null) {
                    baseView.showError(s);
                }
            }
        });
    }
}
