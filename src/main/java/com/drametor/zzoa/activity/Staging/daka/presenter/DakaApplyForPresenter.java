/*
 * Collects the inputs for one kind of request form and submits it. It fetches approver and
 * copy-recipient lists by role id and form parameters by id, uploads attachments, creates a type
 * 19 request and cancels one by id. Each request method builds an Object-valued map and turns it
 * into string parameters with PersenterUtils.setParameter. It then registers the API call through
 * addDisposable with a BaseObserver. On success the payload is converted to a typed model and
 * passed to a view callback, and on failure the server message goes to showError. setCreate takes
 * FileData items, the element type found in the UploadFileModel that uploadAvatar delivers.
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
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.daka.view.DakaApplyForView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DakaApplyForPresenter extends BasePresenter<DakaApplyForView> {
     /**
      * One Gson instance is shared by every success callback to parse the re-serialized payload
      * into a typed model.
      */
     Gson gson = new Gson();
     /**
      * Holds the parameter map of the most recent request; every request method except
      * uploadAvatar replaces it before sending.
      */
     HashMap<String, String> hashMap;

    public DakaApplyForPresenter(DakaApplyForView baseView) {
        super(baseView);
    }

    /**
     * Sends the role id and hands the resulting ExamineModel to getDataSuccess; the error code is
     * ignored and only the message reaches the view.
     */
    public void getExamine(int roleId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("roleId", roleId);
        // setParameter receives the Object-valued map and returns the String-to-String map that
        // the apiServer methods accept.
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Two-step conversion: fastjson turns the payload into a JSONObject, whose JSON
                // text Gson then parses into the model. The cast requires the payload to be a JSON
                // object, so a list-shaped payload would not pass it.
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
     * Same flow as getExamine with the same roleId key, but it parses a CopyModel and reports it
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
     * The key here is "id" rather than "roleId"; the parsed MatterParamsModel goes to
     * getMatterSuccess.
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
     * Builds the create request from the caller's text fields, attachments and user id arrays. The
     * resulting DaKaClockModel is reported through getCreateSuccess.
     */
    public void setCreate(String reason, String time, String remark,List<UploadFileModel.FileData> file,int[] examineUserList,int[] copyUserList ) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        // Fixed type code 19 marks the request kind on the shared create endpoint;
        // GenearlApprovalPresenter sends 27 to the same call.
        hashMaps.put("type", 19);
        // The company id comes from LoginUtils, not from a parameter, so callers cannot choose it.
        hashMaps.put("companyDepartmentId", LoginUtils.getCompanyId());
        hashMaps.put("reason", reason);
        hashMaps.put("time", time);
        hashMaps.put("remark", remark);
        // The list must not be null. An empty list leaves the "file" key out entirely: with no
        // attachments no "file" entry is sent, and with two the whole list is sent under one key.
        if (file.size()>0){
            hashMaps.put("file", file);
        }

        // Both arrays are stored as int[] objects; how they become strings is left to
        // setParameter.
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
     * On success the payload is not parsed; only getCheHuiSucces is called.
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
     * Sends the key as a text form part named "path_name" alongside the multipart file parts, and
     * delivers the parsed UploadFileModel to editAvatarSuccess.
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
                // This error handler checks for a null view before reporting.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
