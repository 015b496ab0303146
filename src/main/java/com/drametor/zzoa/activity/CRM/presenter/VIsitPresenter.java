/*
 * Uploads attachment files and submits a visit record for the VisitView. uploadAvatar parses its
 * response into an UploadFileModel and passes it to editAvatarSuccess. setVisit sends the visit
 * id, its content and an array of file strings, and it reports success through getSuccess without
 * reading any response data. Failures from both are forwarded to showError.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.view.VisitView;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VIsitPresenter extends BasePresenter<VisitView> {
    public VIsitPresenter(VisitView baseView) {
        super(baseView);
    }

    Gson gson = new Gson();
    /**
     * Holds the parameters of the last setVisit call; each call replaces it.
     */
    HashMap<String, String> hashMap;

    public void uploadAvatar(String path_name, List<MultipartBody.Part> files) {
        HashMap<String, RequestBody> params = new HashMap<>();
        // path_name is sent as a text part beside the file parts.
        params.put("path_name", RetrofitUtil.convertToRequestBody(path_name));
        addDisposable(apiServer.uploadFile(params, files), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // Expects the upload response data to convert to a JSON object; Gson then parses
                // its text into UploadFileModel.
                JSONObject data = (JSONObject) JSON.toJSON(baseModel.getData());
                UploadFileModel mUploadFileModel = gson.fromJson(data.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(mUploadFileModel);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The message is shown only while a view is attached.
                if (baseView != null) {
                    baseView.showError(errorMsg);
                }
            }
        });
    }

    //拜访--提交记录
    public void setVisit(int id, String content, String[] file) {
        hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("content", content);
        // The file array is put in as given, so a null or empty array still reaches
        // PersenterUtils.setParameter.
        data.put("file", file);
        hashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.setVisit(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Success carries no data; the view is only told that the submission went through.
                baseView.getSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
