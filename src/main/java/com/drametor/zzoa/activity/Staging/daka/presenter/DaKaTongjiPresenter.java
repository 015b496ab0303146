/*
 * Loads attendance statistics for the statistics view in two ways, both through
 * apiServer.getMonthList. The one-argument getMonthList sends a single value as both start and end
 * and reports to getDataSuccess. The three-argument form sends an explicit start-to-end range and
 * hands the parsed model to getDataMoveSuccess together with the caller's parseDateBack array.
 * Failures from either go to getError with the message only.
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
import com.drametor.zzoa.activity.Staging.daka.view.DaKaTongjiView;

import java.util.HashMap;

public class DaKaTongjiPresenter extends BasePresenter<DaKaTongjiView> {

    Gson gson = new Gson();

    HashMap<String, String> hashMap;

    public DaKaTongjiPresenter(DaKaTongjiView baseView) {
        super(baseView);
    }

    public void getMonthList(String data) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // When StringUtil.ifNull flags the date, no startTime or endTime is sent at all.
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
                        // The data is turned into a fastjson JSONObject and then a string, so Gson
                        // can bind it to DaKaTongjiModel.
                        JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                        DaKaTongjiModel model = gson.fromJson(object.toJSONString(), DaKaTongjiModel.class);
                        baseView.getDataSuccess(model);
                    }
                    @Override
                    public void onError(int code, String msg) {
                        baseView.getError(msg);
                    }
                }
        );
    }

    /**
     * Unlike the one-argument form, both dates are sent exactly as given, with no null check.
     */
    public void getMonthList(String mDate, String aDate, String[][] parseDateBack) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("startTime", mDate);
        map.put("endTime", aDate);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(
                apiServer.getMonthList(hashMap),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                        DaKaTongjiModel model = gson.fromJson(object.toJSONString(), DaKaTongjiModel.class);
                        // parseDateBack is only carried through to this callback; the presenter
                        // never reads or changes it.
                        baseView.getDataMoveSuccess(model, parseDateBack);
                    }
                    @Override
                    public void onError(int code, String msg) {
                        baseView.getError(msg);
                    }
                }
        );
    }
}
