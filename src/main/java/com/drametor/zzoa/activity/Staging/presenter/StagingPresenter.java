/*
 * Loads the staging home data and the current user's profile for an ExpenseDetailsView, each with
 * one request. getStagingIndex sends its raw reply to getDataSuccess, getUserInfo sends its reply
 * to getSuccess, and errors from either go to showError.
 */
package com.drametor.zzoa.activity.Staging.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ExpenseDetailsView;

import java.util.HashMap;

public class StagingPresenter extends BasePresenter<ExpenseDetailsView> {
    HashMap<String, String> mHashMap;
    Gson gson = new Gson();

    public StagingPresenter(ExpenseDetailsView baseView) {
        super(baseView);
    }

    public void getStagingIndex( ) {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // No parameters are added, but the empty map still passes through setParameter before it
        // is sent.
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getStagingIndex(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getDataSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getUserInfo() {
        JSONObject object = new JSONObject();
        mHashMap = new HashMap<>();
        // This empty map is sent directly, without setParameter, so anything setParameter adds to
        // other requests is absent from this one.
        addDisposable(apiServer.getUserInfo(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);

            }
        });
    }

}
