/*
 * Sends the requests used when creating an engineering project: approvers and copy recipients for
 * a role, the company, attribution and type option lists, file upload, project creation, and
 * withdrawal. Each method puts its parameters in a map, turns that map into the string map the API
 * takes with PersenterUtils.setParameter, and subscribes with addDisposable and a BaseObserver. On
 * success most methods convert the data into a typed model with fastjson and then Gson, and call
 * one AddEngineerView callback; on error they pass the message to showError. setProjectCreate
 * takes a list of UploadFileModel.FileData, a type nested in the model that uploadAvatar parses
 * its response into.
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
import com.drametor.zzoa.activity.Staging.daka.view.AddEngineerView;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddEngineerPresenter extends BasePresenter<AddEngineerView> {
    /**
     * Every request replaces this map, so it only ever holds the parameters of the latest request.
     */
    HashMap<String, String> hashMap;
    /**
     * One Gson instance shared by all the success handlers.
     */
    Gson gson = new Gson();
    public AddEngineerPresenter(AddEngineerView baseView) {
        super(baseView);
    }



    /**
     * Fetches the approvers for a role; the result is parsed as ExamineModel and passed to
     * getDataSuccess.
     */
    public void getExamine(int roleId){
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel result) {
                // The cast needs the response data to convert to a JSON object; data that converts
                // to an array would throw ClassCastException here.
                JSONObject jsonObject = (JSONObject)JSON.toJSON(result.getData());
                ExamineModel examineModel = gson.fromJson(jsonObject.toJSONString(),ExamineModel.class);
                baseView.getDataSuccess(examineModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    };

    /**
     * 得到抄送人
     */
    public void getCopy( int roleId) {
        // The result goes to getSuccess rather than getDataSuccess, which lets the view tell copy
        // recipients apart from approvers.
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("roleId", roleId);
        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel result) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(result.getData());
                CopyModel copyModel = gson.fromJson(jsonObject.toJSONString(),CopyModel.class);
                baseView.getSuccess(copyModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * 审批者撤回
     */
    public void setCancel(int  id) {
        // The response data is not read; a successful call only triggers getCheHuiSucces.
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel result) {
                baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 外部企业用于选择的公司主体
     */
    public void getFeeCompanyList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        // Only page 1 is requested, so the view receives just the first page of companies.
        parameters.put("page", 1);
        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.getFeeCompanyList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel result) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(result.getData());
                // The company, attribution and type lists all parse into ProjectModel, so the view
                // tells them apart only by which callback is called.
                ProjectModel projectModel = gson.fromJson(jsonObject.toJSONString(), ProjectModel.class);
                baseView.getCompanySuccess(projectModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 项目所属
     */
    public void getProjectAttributionList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("page", 1);
        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.getProjectAttributionList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel result) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(result.getData());
                ProjectModel projectModel = gson.fromJson(jsonObject.toJSONString(), ProjectModel.class);
                baseView.getAttributionSuccess(projectModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 项目类型
     */
    public void getProjectTypeList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("page", 1);
        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.getProjectTypeList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel result) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(result.getData());
                ProjectModel projectModel = gson.fromJson(jsonObject.toJSONString(), ProjectModel.class);
                baseView.getTypeSuccess(projectModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 新建项目
     * @param parents_id 项目代号，为0时不传
     * @param title 专项名称
     * @param superiorId 费用主体所属公司id
     * @param money 项目金额
     * @param remarks 备注
     * @param attribution 项目所属，为0时不传
     * @param projectType 项目类型，为0时不传
     * @param file 附件，为空时不传
     */
    public void setProjectCreate(int parents_id,String title, int superiorId, float money, String remarks, int attribution,
                                 int projectType,List<UploadFileModel.FileData> file,
                                 int[] examineUserList,int [] copyUserList) {
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        // Optional values equal to 0 are left out of the request; for example, attribution 0 sends
        // no "attribution" key at all.
        if (parents_id!=0){
            parameters.put("parents_id",parents_id);
        }
        parameters.put("title", title);
        parameters.put("superiorId", superiorId);
        // The float amount is boxed and sent unchanged.
        parameters.put("money", money);
        parameters.put("remarks", remarks);
        if (attribution!=0){
            parameters.put("attribution", attribution);
        }
        if (projectType!=0){
            parameters.put("projectType", projectType);
        }

        // file must not be null; an empty list leaves the "file" key out.
        if (file.size()>0){
            parameters.put("file", file);
        }
        // Both user arrays are always sent, even when they are empty.
        parameters.put("examineUserList", examineUserList);
        parameters.put("copyUserList", copyUserList);



        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.setProjectCreate(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel result) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(result.getData());
                // The creation result is parsed as DaKaClockModel and passed to getCreateSuccess.
                DaKaClockModel createModel = gson.fromJson(jsonObject.toJSONString(),DaKaClockModel.class);
                baseView.getCreateSuccess(createModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Uploads files as a multipart request: path_name goes as a text part next to the given file
     * parts, and the result is parsed as UploadFileModel for editAvatarSuccess.
     */
    public void uploadAvatar(String path_name, List<MultipartBody.Part> parts) {
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("path_name", RetrofitUtil.convertToRequestBody(path_name));
        addDisposable(apiServer.uploadFile(requestBodyMap, parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject jsonObject = (JSONObject)JSON.toJSON(baseModel.getData());
                UploadFileModel bean = gson.fromJson(jsonObject.toJSONString(),UploadFileModel.class);
                baseView.editAvatarSuccess(bean);
            }

            @Override
            public void onError(int code, String msg) {
                // This is the only error handler here that checks baseView for null before calling
                // it.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

}
