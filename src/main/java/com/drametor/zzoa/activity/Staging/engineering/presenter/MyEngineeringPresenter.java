/*
 * Fetches one page of the user's projects for a ShareView, with optional status and payment-status
 * filters and a title search. The parameters go through PersenterUtils.setParameter, and the raw
 * BaseModel is handed to the view without parsing.
 */
package com.drametor.zzoa.activity.Staging.engineering.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

public class MyEngineeringPresenter extends BasePresenter<ShareView> {
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public MyEngineeringPresenter(ShareView baseView) {
        super(baseView);
    }

    /**
     * 我的项目
     */
    public void getMyProjectList(int page, int status, int PayStatus, String title ){
        hashMap = new HashMap<>();
        HashMap<String,Object> parms = new HashMap<String, Object>();
        parms.put("page", page);
        // The page size is fixed at 20, so page 3 covers items 41 to 60.
        parms.put("pageNumber", 20);
        // A value of -1 omits the filter; any other value, including 0, is sent.
        if (status!=-1){
            parms.put("status", status);
        }
        if (PayStatus!=-1){
            parms.put("payStatus", PayStatus);
        }
        // title is always put in, even when it is null or empty.
        parms.put("title", title);
        hashMap = PersenterUtils.setParameter(parms);
        addDisposable(apiServer.getMyProjectList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The view receives the whole BaseModel and must extract the data itself.
                baseView.getDataSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {

                baseView.showError(msg);
            }
        });
    }
}
