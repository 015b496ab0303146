/*
 * Serves a vehicle-use detail screen through UseCarDetailView. getAllInfo loads the record by id,
 * uploadAvatar sends files as multipart and returns the parsed UploadFileModel, and carReturn
 * submits the record id with optional before and after image values. Each reply goes to its own
 * view callback, and errors go to showError with the server message.
 */
package com.drametor.zzoa.activity.Staging.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.view.UseCarDetailView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UseCarDetailsPresenter extends BasePresenter<UseCarDetailView> {
    HashMap<String, String> mHashMap;
    Gson gson = new Gson();

    public UseCarDetailsPresenter(UseCarDetailView baseView) {
        super(baseView);
    }


    /**
     * Same request as AllDetailsPresenter.getAllInfo; the reply goes unchanged to getDataSuccess.
     */
    public void getAllInfo(int id) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getAllInfo(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getDataSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * pathName is sent as the path_name text part. On success the data payload must be a JSON
     * object, because it is cast to fastjson's JSONObject before Gson parses it into
     * UploadFileModel.
     */
    public void uploadAvatar(String pathName, List<MultipartBody.Part> parts) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("path_name", RetrofitUtil.convertToRequestBody(pathName));
        addDisposable(apiServer.uploadFile(map, parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                UploadFileModel model = gson.fromJson(object.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                // The null check stops the error path from calling a view that is no longer set.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * Each image value is added only when StringUtil.ifNull returns false for it, so either or
     * both can be left out and only id is always sent. Success calls the no-argument getSuccess.
     */
    public void carReturn(int id, String useBeforeImage, String useLaterImage) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (!StringUtil.ifNull(useBeforeImage)) {
            map.put("useBeforeImage", useBeforeImage);
        }
        if (!StringUtil.ifNull(useLaterImage)) {
            map.put("useLaterImage", useLaterImage);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.carReturn(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }



}
