package com.drametor.zzoa.activity.Staging.daka.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaPlanModel;
import com.drametor.zzoa.activity.Staging.daka.view.UpDownDaKaView;

import java.util.HashMap;

/**
 * Fetches the clock-in plan and submits a clock-in with a type, coordinates, clock setting id and
 * department id. Both methods build an Object-valued map, convert it with
 * PersenterUtils.setParameter and register the call with addDisposable. A BaseObserver then parses
 * the payload through fastjson and Gson into a model for the view, or passes the server message to
 * showError.
 */
public class UPDownDaKaPresenter extends BasePresenter<UpDownDaKaView> {
    /**
     * Holds the parameters of the latest request; both methods overwrite it.
     */
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public UPDownDaKaPresenter(UpDownDaKaView baseView) {
        super(baseView);
    }
    /**
     * Sends an empty map through setParameter and delivers the DaKaPlanModel to getDataSuccess.
     */
    public void getPlan() {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getPlan(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // The cast accepts only an object-shaped payload; its JSON text is parsed by Gson.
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
     * The parameters run latitude before longitude, the reverse of the map entries below, so
     * callers must pass latitude second. Example: getClock(1, 30.5, 114.3, id, dept) sends
     * latitude 30.5 and longitude 114.3.
     */
    public void getClock(int type,double latitude, double longitude, int clockSetId, int companyDepartmentId) {
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("type", type);
        hashMaps.put("longitude", longitude);
        hashMaps.put("latitude", latitude);
        hashMaps.put("clockSetId", clockSetId);
        hashMaps.put("companyDepartmentId", companyDepartmentId);
        hashMap = PersenterUtils.setParameter(hashMaps);
        addDisposable(apiServer.getClock(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                // The clock result is parsed into DaKaClockModel and reported through getSuccess,
                // and errors are reported through showError.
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
