/*
 * Sends a new report to the server through apiServer.setCreateHuiBao. The parameters are assembled
 * into an object map, converted by PersenterUtils.setParameter into the string map the API takes,
 * and kept in the hashMap field until the next call. On success the response data becomes a
 * FillInHuiBaoModel for the view. On failure only the message reaches the view.
 */
package com.drametor.zzoa.activity.Index.huibao.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.huibao.model.FillInHuiBaoModel;
import com.drametor.zzoa.activity.Index.huibao.view.FIllInHuiBaoView;

import java.util.HashMap;

public class FillInHuiBaoPresenter extends BasePresenter<FIllInHuiBaoView> {

    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public FillInHuiBaoPresenter(FIllInHuiBaoView view) {
        super(view);
    }

    public void setCreateHuiBao(int type, String todayWork,
                                int todaySchedule, String tomorrowPlans,
                                String information, int[] reportedPerson){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("todayWork", todayWork);
        // Optional fields are only sent when set
        if (todaySchedule!=0){
            map.put("todaySchedule", todaySchedule);
        }
        if (!StringUtil.ifNull(tomorrowPlans)){
            map.put("tomorrowPlans", tomorrowPlans);
        }
        if (!StringUtil.ifNull(information)){
            map.put("information", information);
        }
        map.put("reportedPerson", reportedPerson);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.setCreateHuiBao(hashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel response) {
                // getData() is serialised back to JSON and parsed again, turning the untyped
                // payload into a FillInHuiBaoModel.
                FillInHuiBaoModel model = gson.fromJson(gson.toJson(response.getData()), FillInHuiBaoModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                // The error code is dropped; the view gets msg alone.
                baseView.showError(msg);
            }
        });
    }
}
