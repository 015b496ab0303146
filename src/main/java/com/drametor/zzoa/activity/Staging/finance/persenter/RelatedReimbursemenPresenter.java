/*
 * Backs a reimbursement form that links earlier requests. It loads the approval flow, copy
 * recipients, matter parameters and vehicle settings, uploads files, submits the form with
 * setCreate and withdraws it with setCancel. Requests are built as Object maps, converted with
 * PersenterUtils.setParameter and registered through addDisposable. Successful data is
 * re-serialized with fastjson and parsed by Gson into the model each UseCarView callback expects,
 * and errors go to showError. The request-building and parsing steps match ProcurePresenter; only
 * the endpoint-specific fields differ.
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
import com.drametor.zzoa.activity.Index.model.StringModel;
import com.drametor.zzoa.activity.Staging.administration.model.UseCarModel;
import com.drametor.zzoa.activity.Staging.administration.view.UseCarView;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.finance.model.SporadicReimburseMentModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功 能: 关联报销申请
 */
public class RelatedReimbursemenPresenter extends BasePresenter<UseCarView> {

    /**
     * A single Gson instance is shared by all success callbacks to parse the JSON text produced by
     * fastjson.
     */
    Gson          gson = new Gson();
    /**
     * Replaced by every request method except uploadAvatar, so it only holds the parameters of the
     * latest such call.
     */
    HashMap<String, String> hashMap;

    public RelatedReimbursemenPresenter(UseCarView baseView) {
        super(baseView);
    }

    /**
     * @功能： 流程审核
     */
    public void getExamine(int roleId) {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // The approval flow is looked up by roleId and delivered through getDataSuccess.
        mapParam.put("roleId",roleId);
        hashMap = PersenterUtils.setParameter(mapParam);
        //添加订阅
        addDisposable(apiServer.getExamine(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // As in the other callbacks, the data must serialize to a JSON object, or the cast
                // throws ClassCastException.
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                ExamineModel model = gson.fromJson(j.toJSONString(), ExamineModel.class);
                baseView.getDataSuccess(model);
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
        // Matter parameters are keyed by id, unlike the roleId lookups beside them.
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

    /**
     * @功能：获取抄送
     */
    public void getCopy(int roleId) {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // This uses the same roleId as getExamine but calls the copy-recipient endpoint and
        // reports through getSuccess.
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
     * @功能：获取用车
     */
    public void getCarSetList() {

        hashMap = new HashMap<String, String>();
        // No filter parameters are sent. The full vehicle settings come back as UseCarModel for
        // getCarSuccess.
        HashMap<String, Object> mapParam = new HashMap<>();
        hashMap = PersenterUtils.setParameter(mapParam);
        addDisposable(apiServer.getCarSetList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                UseCarModel model = gson.fromJson(j.toJSONString(), UseCarModel.class);
                baseView.getCarSuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 提交申请
     */

    public void setCreate(String costName, String remark, List<SporadicReimburseMentModel> submitDetails, int[] costId, List<StringModel> relateList, int[] examineUserList, int[] copyUserList) {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        // The fixed type value 9 marks this submission on the shared create endpoint, where
        // ProcurePresenter sends 14.
        mapParam.put("type",9);
        // The company id is read from the logged-in user state rather than passed in.
        mapParam.put("companyDepartmentId", LoginUtils.getCompanyId());
        mapParam.put("remark",remark);
        mapParam.put("submitDetails",submitDetails);
        mapParam.put("costName",costName);
        // The same costId array is sent under both costId and costId1, so the server receives two
        // identical copies. Changing one key without the other would make them differ.
        mapParam.put("costId",costId);
        mapParam.put("costId1",costId);
        // relateList is sent as given with no empty check, so an empty list still adds the key.
        // This differs from ProcurePresenter's handling of file.
        mapParam.put("relateList", relateList);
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
                // Only the success is signalled; no response data is read on withdrawal.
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
        HashMap<String, RequestBody> params = new HashMap<>();
        // path_name is wrapped as a multipart RequestBody field and sent next to the file parts,
        // bypassing setParameter.
        params.put("path_name", RetrofitUtil.convertToRequestBody(path_name));
        addDisposable(apiServer.uploadFile(params, partList), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject j = (JSONObject) JSON.toJSON(baseModel.getData());
                UploadFileModel model = gson.fromJson(j.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(model);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // This is the only error handler here that guards against a null view.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
