/*
 * Loads paged project lists for a ShareView from two endpoints, getProjectPayList and
 * getProjectOverList, which take the same parameters: page, a fixed page size of 20 and a title
 * filter. Both hand the raw BaseModel to getDataSuccess and errors to showError. The callback
 * therefore does not say which list answered, and the view must remember which request it made.
 */
package com.drametor.zzoa.activity.Staging.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

public class RelatedEngineeringPresenter extends BasePresenter<ShareView> {
    HashMap<String, String> hashMap;
    Gson gson = new Gson();

    public RelatedEngineeringPresenter(ShareView baseView) {
        super(baseView);
    }

    /**
     * show goes straight to BaseObserver, and title is sent even when null.
     */
    public void getProjectPayList(int page, String title, boolean show) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        map.put("title", title);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getProjectPayList(hashMap), new BaseObserver(baseView, show) {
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

    /**
     * Identical to getProjectPayList except for the endpoint it calls.
     */
    public void getProjectOverList(int page, String title, boolean show) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        map.put("title", title);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getProjectOverList(hashMap), new BaseObserver(baseView, show) {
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
}
