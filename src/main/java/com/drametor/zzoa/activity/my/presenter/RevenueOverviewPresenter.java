/*
 * Requests the revenue overview with no parameters from the caller and forwards the undecoded
 * BaseModel to a ShareView, so any conversion happens in the view. On failure, only the error
 * message is passed to showError.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

public class RevenueOverviewPresenter extends BasePresenter<ShareView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public RevenueOverviewPresenter(ShareView baseView) {
        super(baseView);
    }

    public void getincomeIndex() {
        JSONObject jsonObject = new JSONObject();
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        // The map passed on holds only what setParameter adds to an empty one.
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getincomeIndex(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getDataSuccess(o);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
