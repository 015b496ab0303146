/*
 * Sends the requests behind a contract-filing screen through apiServer with addDisposable and
 * passes each result to the TransactionFilingView. uploadAvatar posts files as multipart parts.
 * setCreate and getFeeCompanyList put their values into a map that PersenterUtils.setParameter
 * turns into the string map that is sent. The two equipment lookups instead send a single "param"
 * entry built with DES.encrypt. Object responses are turned into models by writing the data out
 * with fastjson and parsing that text with Gson, and failures are reported through showError.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.DES;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.view.TransactionFilingView;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.utils.LoginUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TransactionFilingPresenter extends BasePresenter<TransactionFilingView> {

    public TransactionFilingPresenter(TransactionFilingView baseView) {
        super(baseView);
    }


    /**
     * Shared by all callbacks; parses the JSON text produced by fastjson into the model classes.
     */
    Gson gson = new Gson();
    /**
     * Holds the parameter map of the most recent request; every method except uploadAvatar
     * replaces it, so it reflects only the last call.
     */
    HashMap<String, String> mHashMap;

    public void uploadAvatar(String path_name, List<MultipartBody.Part> files) {
        // path_name travels as its own text part beside the file parts.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("path_name", RetrofitUtil.convertToRequestBody(path_name));
        addDisposable(apiServer.uploadFile(params, files), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The cast expects the response data to convert to a JSON object; a list or other
                // value would fail here before Gson runs.
                JSONObject data = (JSONObject) JSON.toJSON(baseModel.getData());
                UploadFileModel mUploadFileModel = gson.fromJson(data.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(mUploadFileModel);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error message reaches the view only while one is attached.
                if (baseView != null) {
                    baseView.showError(errorMsg);
                }
            }
        });
    }

    public void setCreate(String title, int contractType, int customerId, int deviceId, int specsId, int companyId,
                          String number, String money, String signTime, String deliverTime, String contractCode, String remark,
                          List<UploadFileModel.FileData> file, int[] examineUserList, int[] copyUserList) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        // type is fixed at 29 for every record this method creates, and companyDepartmentId comes
        // from the logged-in user rather than from the arguments.
        data.put("type", 29);
        data.put("companyDepartmentId", LoginUtils.getCompanyId());
        data.put("title", title);
        data.put("contractType", contractType);
        data.put("customerId", customerId);
        data.put("deviceId", deviceId);
        data.put("specsId", specsId);
        data.put("companyId", companyId);
        data.put("number", number);
        data.put("money", money);
        data.put("signTime", signTime);
        data.put("deliverTime", deliverTime);
        data.put("contractCode", contractCode);
        // remark is sent only when StringUtil.ifNull(remark) is false; otherwise the key is absent
        // from the request.
        if (!StringUtil.ifNull(remark)) {
            data.put("remark", remark);
        }
        // An empty attachment list leaves the file key out; the list must not be null, because
        // size() is called on it.
        if (file.size() > 0) {
            data.put("file", file);
        }
        // Both user id arrays are added as they are, even when empty.
        data.put("examineUserList", examineUserList);
        data.put("copyUserList", copyUserList);
        // The map of mixed values goes through PersenterUtils.setParameter, and its string result
        // is what apiServer.create receives.
        mHashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.create(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Same two-step conversion as the upload: fastjson produces JSON text, and Gson
                // parses it into DaKaClockModel for getCreateSuccess.
                JSONObject data = (JSONObject) JSON.toJSON(model.getData());
                DaKaClockModel datas = gson.fromJson(data.toJSONString(), DaKaClockModel.class);
                baseView.getCreateSuccess(datas);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    public void getFeeCompanyList() {
        mHashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        // Only page 1 is ever requested, so the view gets whatever the server returns for the
        // first page.
        data.put("page", 1);
        mHashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.getFeeCompanyList(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject data = (JSONObject) JSON.toJSON(model.getData());
                ProjectModel datas = gson.fromJson(data.toJSONString(), ProjectModel.class);
                baseView.getCompanySuccess(datas);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    public void getEquipmentList() {
        // The lookup takes no filters: an empty JSONObject is serialised, passed through
        // DES.encrypt and sent as the only entry, without PersenterUtils.setParameter.
        JSONObject jsonObject = new JSONObject();
        mHashMap = new HashMap<>();
        mHashMap.put("param", DES.encrypt(jsonObject.toJSONString()));
        addDisposable(apiServer.getEquipmentList(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // The raw BaseModel goes to the view unparsed; the tag 1 tells getListSuccess that
                // it holds the equipment list.
                baseView.getListSuccess(model, 1);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

    public void getEquipmentSpecsList() {
        JSONObject jsonObject = new JSONObject();
        mHashMap = new HashMap<>();
        mHashMap.put("param", DES.encrypt(jsonObject.toJSONString()));
        addDisposable(apiServer.getEquipmentSpecsList(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Tag 2 marks the specification list, so the view can tell it apart from
                // getEquipmentList's result, which arrives through the same callback.
                baseView.getListSuccess(model, 2);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }

}
