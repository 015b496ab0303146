/*
 * Supports a general request form tied to a chosen department. It loads approvers and copy
 * recipients by role id, form parameters by id and the first page of departments, uploads
 * attachments, creates a type 27 request and cancels one by id. Every request method follows the
 * same path. An Object-valued map is converted by PersenterUtils.setParameter, the call is
 * registered with addDisposable, and a BaseObserver either converts the payload into a typed model
 * for a view callback or passes the server message to showError. The shared hashMap field is
 * replaced on each call, and the shared Gson parses each response.
 */
package com.drametor.zzoa.activity.Staging.daka.presenter;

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
import com.drametor.zzoa.activity.Staging.daka.view.GenearlApprovalView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GenearlApprovalPresenter extends BasePresenter<GenearlApprovalView> {
    /**
     * One Gson instance is reused by every success callback in this presenter.
     */
    Gson gson = new Gson();
    /**
     * Holds the parameters of the latest request; each map-based method overwrites it before
     * calling apiServer.
     */
    HashMap<String, String> hashMap;
    public GenearlApprovalPresenter(GenearlApprovalView baseView) {
        super(baseView);
    }
    /**
     * Sends roleId and delivers the ExamineModel to getDataSuccess; only the message of a failure
     * reaches the view, and the code is dropped.
     */
    public void getExamine(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("roleId", roleId);
        // setParameter turns the mixed-type map into the String map that the API methods take.
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // The payload is converted to a fastjson JSONObject, written back to JSON text and
                // parsed by Gson; the cast only succeeds when the payload is an object, not a
                // list.
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                ExamineModel entity=gson.fromJson(jsonObject.toJSONString(), ExamineModel.class);
                baseView.getDataSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Sends the id to cancel; success carries no parsed data and just calls getCheHuiSucces.
     */
    public void setCancel(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("id", id);
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Same request shape as getExamine but on the getCopy endpoint, with the CopyModel reported
     * through getSuccess.
     */
    public void getCopy(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                CopyModel entity=gson.fromJson(jsonObject.toJSONString(), CopyModel.class);
                baseView.getSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Looks up form parameters by "id" and reports the MatterParamsModel via getMatterSuccess.
     */
    public void getMatterParams(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("id", id);
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                MatterParamsModel entity=gson.fromJson(jsonObject.toJSONString(), MatterParamsModel.class);
                baseView.getMatterSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Requests departments with the page number fixed at 1, so only whatever the first page holds
     * reaches getFeeDepartmentSuccess.
     */
    public void getFeeDepartmentList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("page", 1);
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getFeeDepartmentList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                FeeDepartmentModel entity=gson.fromJson(jsonObject.toJSONString(), FeeDepartmentModel.class);
                baseView.getFeeDepartmentSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Submits the general request; the DaKaClockModel returned by the create endpoint is passed to
     * getCreateSuccess.
     */
    public void setCreate(int departmentId,String departmentName, String remark, String content,List<UploadFileModel.FileData> file,int[] examineUserList,int[] copyUserList ) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        // Type 27 is the fixed code for this form on the create endpoint that
        // DakaApplyForPresenter also uses with 19.
        hashMaps.put("type", 27);
        // The company id is read from LoginUtils at call time rather than passed in.
        hashMaps.put("companyDepartmentId", LoginUtils.getCompanyId());
        // Department id and name are both supplied by the caller and sent as given; nothing here
        // checks that they refer to the same department.
        hashMaps.put("departmentId", departmentId);
        hashMaps.put("departmentName", departmentName);
        hashMaps.put("remark", remark);
        hashMaps.put("content", content);
        // The file list must be non-null. When it is empty the "file" key is omitted, and
        // otherwise the list is sent unchanged.
        if (file.size()>0){
            hashMaps.put("file", file);
        }

        // The user id arrays go in as int[] values, and setParameter decides their string form.
        hashMaps.put("examineUserList", examineUserList);
        hashMaps.put("copyUserList", copyUserList);

        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                DaKaClockModel entity=gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The key travels as the "path_name" text part next to the file parts; the parsed
     * UploadFileModel is handed to editAvatarSuccess.
     */
    public void uploadAvatar(String key, List<MultipartBody.Part> parts){
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("path_name", RetrofitUtil.convertToRequestBody(key));
        addDisposable(apiServer.uploadFile(params,parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                UploadFileModel entity = gson.fromJson(jsonObject.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the other handlers, this one skips reporting when the view is null.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
