/*
 * Fetches one engineering project's detail by id and passes the raw response to
 * ShareView.getDataSuccess without parsing it; errors go to showError.
 */
package com.drametor.zzoa.activity.Staging.engineering.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

public class EngineeDetailrPresenter extends BasePresenter<ShareView> {
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public EngineeDetailrPresenter(ShareView baseView) {
        super(baseView);
    }
    public void getEngineerInfo(int  id){
        // Replaced on every call, so it only holds the latest request's parameters.
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.getEngineerInfo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseBean) {
                baseView.getDataSuccess(baseBean);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
