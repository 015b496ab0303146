/*
 * Requests the project cost list with no parameters from the caller and delivers it to the view as
 * an EngineeringModel. The empty parameter map still passes through PersenterUtils.setParameter
 * before the call. The response data is converted to the model by a Gson encode-decode round trip.
 * On failure, only the message is forwarded to showError.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.model.EngineeringModel;
import com.drametor.zzoa.activity.my.view.EngineeringView;

import java.util.HashMap;

public class EngineeringPresenter extends BasePresenter<EngineeringView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public EngineeringPresenter(EngineeringView baseView) {
        super(baseView);
    }

    public void getProjectMoneyList() {
        JSONObject jsonObject = new JSONObject();
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        // The request parameters are only whatever setParameter adds to an empty map.
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getProjectMoneyList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                EngineeringModel exhibitonContentModel = gson.fromJson(gson.toJson(o.getData()), EngineeringModel.class);
                baseView.getDataSuccess(exhibitonContentModel);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
