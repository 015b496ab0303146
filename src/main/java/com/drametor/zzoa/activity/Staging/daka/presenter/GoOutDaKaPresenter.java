/*
 * Loads a clock-in plan, uploads photos and submits an out-of-office clock-in with coordinates,
 * place text and an optional remark. Each call goes through apiServer and addDisposable with a
 * BaseObserver. On success the payload is converted by fastjson and then Gson into a model for the
 * view, and on error showError receives the server message. getgoOut takes a photo string, which
 * the caller supplies, for example from an upload result.
 */
package com.drametor.zzoa.activity.Staging.daka.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaPlanModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.daka.view.GoOutDaKaView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GoOutDaKaPresenter extends BasePresenter<GoOutDaKaView> {
    /**
     * Holds the latest request parameters; getPlan and getgoOut replace it on every call.
     */
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public GoOutDaKaPresenter(GoOutDaKaView baseView) {
        super(baseView);
    }
    /**
     * Wraps the key as a "path_name" text part, sends it with the file parts and reports the
     * parsed UploadFileModel through editAvatarSuccess; errors are shown only when the view is
     * non-null.
     */
    public void uploadAvatar(String key, List<MultipartBody.Part> parts){
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("path_name", RetrofitUtil.convertToRequestBody(key));
        addDisposable(apiServer.uploadFile(params,parts), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // The cast to JSONObject requires an object payload; its JSON text is then parsed
                // by Gson.
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                UploadFileModel entity = gson.fromJson(jsonObject.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
    /**
     * Sends no fields of its own: the empty map goes through setParameter unchanged in content,
     * and the DaKaPlanModel result goes to getDataSuccess.
     */
    public void getPlan() {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getPlan(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                DaKaPlanModel entity=gson.fromJson(jsonObject.toJSONString(), DaKaPlanModel.class);
                baseView.getDataSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    /**
     * Builds the out-of-office clock-in from coordinates, department id, photo, location and
     * address, and reports the DaKaClockModel through getSuccess.
     */
    public void getgoOut(double longitude, double latitude, int companyDepartmentId,String photo,String location,String address,String remark) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("longitude", longitude);
        hashMaps.put("latitude", latitude);
        hashMaps.put("companyDepartmentId", companyDepartmentId);
        hashMaps.put("photo", photo);
        hashMaps.put("location", location);
        hashMaps.put("address", address);
        // The remark is included only when StringUtil.ifNull returns false for it; otherwise the
        // "remark" key is absent rather than sent empty.
        if (!StringUtil.ifNull(remark)){
            hashMaps.put("remark", remark);
        }

        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getgoOut(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                DaKaClockModel entity=gson.fromJson(jsonObject.toJSONString(), DaKaClockModel.class);
                baseView.getSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
