/*
 * Reads the user's stored real-name details and submits new ones. Both requests decode the
 * response into a RealNameModel and hand it to the same getDataSuccess callback. The callback does
 * not show which request produced the result, so the view must track that itself if it matters.
 * Both build their parameters through PersenterUtils.setParameter and forward only the error
 * message on failure.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.model.RealNameModel;
import com.drametor.zzoa.activity.my.view.RealNameView;

import java.util.HashMap;

public class RealNamePresenter extends BasePresenter<RealNameView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public RealNamePresenter(RealNameView baseView) {
        super(baseView);
    }

    public void getUserRealNameInfo() {
        JSONObject jsonObject = new JSONObject();
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        // The read request sends no parameters of its own.
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getUserRealNameInfo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                RealNameModel realNameModel = gson.fromJson(gson.toJson(o.getData()), RealNameModel.class);
                baseView.getDataSuccess(realNameModel);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void realNameCertified(String actualName, String idCard) {
        JSONObject jsonObject = new JSONObject();
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        // The name and ID number are put into the map as given, with no null or empty check.
        params.put("actualName", actualName);
        params.put("idCard", idCard);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.realNameCertified(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                RealNameModel realNameModel = gson.fromJson(gson.toJson(o.getData()), RealNameModel.class);
                baseView.getDataSuccess(realNameModel);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
