/*
 * Fetches the attendance records for one date value and passes them to the detail view.
 * getMonthList sends the same value as both startTime and endTime, so the range starts and ends on
 * it; when StringUtil.ifNull flags the value, neither key is sent. fastjson turns the response
 * data into a JSON string, and Gson parses that into DaKaTongjiModel for getDataSuccess.
 */
package com.drametor.zzoa.activity.Staging.daka.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaTongjiModel;
import com.drametor.zzoa.activity.Staging.daka.view.DaKaDetailView;

import java.util.HashMap;

public class DaKaDetailPresenter extends BasePresenter<DaKaDetailView> {

    Gson gson = new Gson();

    HashMap<String, String> hashMap;

    public DaKaDetailPresenter(DaKaDetailView baseView) {
        super(baseView);
    }

    public void getMonthList(String data) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        if (!StringUtil.ifNull(data)) {
            map.put("startTime", data);
            map.put("endTime", data);
        }
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(
                apiServer.getMonthList(hashMap),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        // The cast needs the data to be a JSON object before Gson can bind it to
                        // the model.
                        JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                        DaKaTongjiModel model = gson.fromJson(object.toJSONString(), DaKaTongjiModel.class);
                        baseView.getDataSuccess(model);
                    }
                    @Override
                    public void onError(int code, String msg) {
                        // Errors reach the view's showError with the message only; the code is
                        // dropped.
                        baseView.showError(msg);
                    }
                }
        );
    }
}
