/*
 * Requests one page of revenue records filtered by title and type, and passes the undecoded
 * BaseModel to a ShareView. On failure, only the message reaches showError.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

public class RevenueDetailsPresenter extends BasePresenter<ShareView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public RevenueDetailsPresenter(ShareView baseView) {
        super(baseView);
    }

    public void incomeGetDetail(int page, String title, boolean isShowDialog ,int type) {
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size key is fixed at 20.
        params.put("pageNumber",20);
        // Title and type are always put into the map, including null or 0.
        params.put("title", title);
        params.put("type", type);

        hashMap = PersenterUtils.setParameter(params);
        // isShowDialog is passed as BaseObserver's second argument; the other presenters here use
        // the one-argument constructor.
        addDisposable(apiServer.incomeGetDetail(hashMap), new BaseObserver(baseView,isShowDialog) {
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
