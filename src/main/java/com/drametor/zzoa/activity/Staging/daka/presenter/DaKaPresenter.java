/*
 * Drives the clock-in screen: uploading a photo, loading the clock plan, and sending outing and
 * clock-in records. Each request builds its parameters, sends them through apiServer and registers
 * the subscription with addDisposable; all but the upload convert a map with
 * PersenterUtils.setParameter, while the upload sends multipart parts. On success, fastjson turns
 * the response data into a JSON string, Gson parses it into a model, and the model goes to the
 * matching DaKaView callback; failures go to showError. The hashMap field is reassigned by each
 * call, so it holds only the latest request's parameters.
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
import com.drametor.zzoa.activity.Staging.daka.view.DaKaView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DaKaPresenter extends BasePresenter<DaKaView> {
    Gson gson = new Gson();

    HashMap<String, String> hashMap;

    public DaKaPresenter(DaKaView baseView) {
        super(baseView);
    }


    /**
     * Uploads the given multipart parts with path_name as an extra text part; the result, parsed
     * into UploadFileModel, goes to editAvatarSuccess.
     */
    public void uploadAvatar(String path_name, List<MultipartBody.Part> paths) {
        HashMap<String, RequestBody> maps = new HashMap<>();
        // path_name is sent as a plain request-body part next to the file parts, keyed by its map
        // key.
        maps.put("path_name", RetrofitUtil.convertToRequestBody(path_name));
        addDisposable(
                apiServer.uploadFile(maps, paths),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                        UploadFileModel model = gson.fromJson(object.toJSONString(), UploadFileModel.class);
                        baseView.editAvatarSuccess(model);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null)      // 界面可能已退出
                            baseView.showError(msg);
                    }
                });
    }


    public void getPlan() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // getPlan adds no fields of its own, so the request carries only what setParameter
        // produces from an empty map.
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(
                apiServer.getPlan(hashMap),
                new BaseObserver(baseView,false) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                        DaKaPlanModel model = gson.fromJson(object.toJSONString(), DaKaPlanModel.class);
                        baseView.getDataSuccess(model);
                    }
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                }
        );
    }

    /**
     * Records an outing with position, department, photo, location text and address; remark is
     * sent only when StringUtil.ifNull does not flag it, otherwise the key is left out of the
     * request.
     */
    public void getgoOut(double longitude, double latitude, int companyDepartmentId, String photo, String location, String address, String remark) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // Coordinates go into the Object map as boxed doubles; setParameter returns a
        // String-valued map, so they reach the API in that converted form.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("companyDepartmentId", companyDepartmentId);
        map.put("photo", photo);
        map.put("location", location);
        map.put("address", address);
        if (!StringUtil.ifNull(remark))
            map.put("remark", remark);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(
                apiServer.getgoOut(hashMap),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                        DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                        // getgoOut and getClock both report through getSuccess with a
                        // DaKaClockModel, so the callback alone does not show which request
                        // succeeded.
                        baseView.getSuccess(model);
                    }
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                }
        );
    }

    /**
     * Sends a clock-in of the given type against clock setting clockSetId. Latitude comes before
     * longitude in this parameter list, the reverse of getgoOut, so callers must match the order.
     */
    public void getClock(int type, double latitude, double longitude, int clockSetId, int companyDepartmentId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("clockSetId", clockSetId);
        map.put("companyDepartmentId", companyDepartmentId);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(
                apiServer.getClock(hashMap),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                        DaKaClockModel model = gson.fromJson(object.toJSONString(), DaKaClockModel.class);
                        baseView.getSuccess(model);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }
                }
        );
    }

}
