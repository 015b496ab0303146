/*
 * Drives a purchase request form. Each request method except uploadAvatar packs its arguments into
 * an Object map, converts it with PersenterUtils.setParameter into the string map the API call
 * takes, and registers the call through addDisposable. On success the generic BaseModel data is
 * written to JSON text with fastjson and parsed by Gson into a typed model, which goes to the
 * matching ProcureView callback; failures go to showError. The lookups (approval flow, copy
 * recipients, matter parameters, reimbursement settings, companies, departments) and file uploads
 * feed the form, setCreate submits it, and setCancel withdraws a request by id.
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
import com.drametor.zzoa.activity.Staging.finance.model.CompangListModel;
import com.drametor.zzoa.activity.Staging.finance.model.ProcureModel;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.finance.view.ProcureView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功 能: 外采
 */
public class ProcurePresenter extends BasePresenter<ProcureView> {

    /**
     * One Gson instance is reused by every success callback to parse the re-serialized response
     * data.
     */
    Gson          gson = new Gson();
    /**
     * Holds the string parameters of the latest request. Each request method except uploadAvatar
     * replaces it before issuing its call, so it only reflects the last such call.
     */
    HashMap<String, String> hashMap;

    public ProcurePresenter(ProcureView baseView) {
        super(baseView);
    }

    /**
     * @功能： 流程审核
     */
    public void getExamine(int roleId) {
        hashMap = new HashMap<String, String>();
        // Parameters are collected as Objects first so that setParameter can render ints, lists
        // and arrays into the string map the API method expects.
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("roleId",roleId);
        hashMap = PersenterUtils.setParameter(mapParam);
        //添加订阅
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The cast requires the response data to serialize to a JSON object, so a list or
                // a scalar would throw ClassCastException inside the callback. The object is
                // turned back into text so Gson can map it onto ExamineModel.
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                ExamineModel model = gson.fromJson(j.toJSONString(), ExamineModel.class);
                // The approval flow result is delivered through getDataSuccess, the view's general
                // data callback in this presenter.
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);

            }
        });
    }

    /**
     * @功能：获取抄送
     */
    public void getCopy(int roleId) {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // This is the same roleId lookup as getExamine, but it calls the copy-recipient endpoint
        // and reports through getSuccess, so a view that issues both can tell the results apart by
        // callback.
        mapParam.put("roleId",roleId);
        hashMap = PersenterUtils.setParameter(mapParam);

        addDisposable(apiServer.getCopy(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                CopyModel model = gson.fromJson(j.toJSONString(), CopyModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * @功能：审核值
     */
    public void getMatterParams(int id) {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // Matter parameters are looked up by id, not roleId. The response is parsed as
        // MatterParamsModel and goes to getMatterSuccess.
        mapParam.put("id",id);
        hashMap = PersenterUtils.setParameter(mapParam);

        addDisposable(apiServer.getMatterParams(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                MatterParamsModel model = gson.fromJson(j.toJSONString(), MatterParamsModel.class);
                baseView.getMatterSuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);

            }
        });
    }


    public void getReimburseSetList() {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // type is fixed at 1, so only that category of reimbursement settings is requested. The
        // result arrives as ReimbursesetModel through getReimburseSetSuccess.
        mapParam.put("type",1);
        hashMap = PersenterUtils.setParameter(mapParam);

        addDisposable(apiServer.getReimburseSetList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                ReimbursesetModel model = gson.fromJson(j.toJSONString(), ReimbursesetModel.class);
                baseView.getReimburseSetSuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * @功能：获取公司列表
     */
    public void getFeeCompanyList() {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // Only page 1 is requested, so any later pages the server holds are never fetched here.
        mapParam.put("page", 1);
        hashMap = PersenterUtils.setParameter(mapParam);

        addDisposable(apiServer.getFeeCompanyList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                // Company list data is parsed with ProjectModel rather than a company-specific
                // model, so getCompanySuccess receives that type.
                ProjectModel model = gson.fromJson(j.toJSONString(), ProjectModel.class);
                baseView.getCompanySuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });

    }
    /**
     * @功能：查询部门
     */
    public void getFeeDepartmentList() {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // The department lookup is also fixed to page 1. Its result is parsed as
        // FeeDepartmentModel for getFeeDepartmentSuccess.
        mapParam.put("page", 1);
        hashMap = PersenterUtils.setParameter(mapParam);

        addDisposable(apiServer.getFeeDepartmentList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                FeeDepartmentModel model = gson.fromJson(j.toJSONString(), FeeDepartmentModel.class);
                baseView.getFeeDepartmentSuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });

    }




    /**
     * @功能：提交申请
     */
    public void setCreate(String remark, String deliveryDate, int payType, String payName, List<CompangListModel> company_s, List<ProcureModel> procureList,List<UploadFileModel.FileData>
                          file, int[] examineUserList, int[] copyUserList) {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // The fixed type value 14 is sent with every submission from this presenter to the shared
        // create endpoint. RelatedReimbursemenPresenter sends 9 to the same call.
        mapParam.put("type",14);
        // The company id comes from the logged-in user state, not from the caller.
        mapParam.put("companyDepartmentId",LoginUtils.getCompanyId());
        // The caller's company_s list is sent under the key departmentFeeList.
        mapParam.put("departmentFeeList",company_s);
        mapParam.put("remark",remark);
        mapParam.put("deliveryDate",deliveryDate);
        mapParam.put("payType",payType);
        mapParam.put("payName",payName);
        mapParam.put("procureList",procureList);
        // The file key is left out entirely when no files were uploaded. file must not be null,
        // because size() is called on it.
        if (file.size()>0){
            mapParam.put("file",file);
        }
        // The approver and copy-recipient id arrays are sent as given. Empty arrays still add
        // their keys.
        mapParam.put("examineUserList",examineUserList);
        mapParam.put("copyUserList",copyUserList);
        hashMap = PersenterUtils.setParameter(mapParam);

        addDisposable(apiServer.create(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                // The create response is parsed as DaKaClockModel and handed to getCreateSuccess.
                DaKaClockModel model = gson.fromJson(j.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(model);
            }

            @Override
            public void onError(int ercode, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * @功能： 撤回
     */
    public void setCancel(int id) {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("id",id);
        hashMap = PersenterUtils.setParameter(mapParam);
        //添加订阅
        addDisposable(apiServer.setCancel(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // A successful withdrawal carries no payload that is read here, so the response
                // data is ignored and the view is only notified.
                baseView.getCheHuiSucces();
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * @功能：添加图片
     */

    public void uploadAvatar(String path_name, List<MultipartBody.Part> partList) {
        // The upload uses multipart parts instead of the string parameter map. path_name travels
        // as a RequestBody field alongside the file parts.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("path_name", RetrofitUtil.convertToRequestBody(path_name));
        addDisposable(apiServer.uploadFile(params, partList), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                UploadFileModel model = gson.fromJson(j.toJSONString(), UploadFileModel.class);
                // The returned UploadFileModel is handed to editAvatarSuccess. Its FileData list
                // type is the one setCreate accepts as file.
                baseView.editAvatarSuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Only this error handler checks for a null view before reporting.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }


}
