/*
 * Requests one page of engineering projects for a status, with a fixed page size of 20. The raw
 * response goes to ShareView.getDataSuccess unparsed, and AllEngineerFragment converts it into
 * AllengineerModel; errors go to showError.
 */
package com.drametor.zzoa.activity.Staging.engineering.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

public class AllEngineerPresenter extends BasePresenter<ShareView> {
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public AllEngineerPresenter(ShareView baseView) {
        super(baseView);
    }
    public void getEngineerList(int page ,int status){
        hashMap = new HashMap<>();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("page", page);
        // AllEngineerFragment relies on this page size of 20 for its short-first-page check and
        // for refreshComplete, so the two values must stay the same.
        parameters.put("pageNumber", 20);
        // AllEngineerFragment passes its mType here.
        parameters.put("status", status);
        hashMap = PersenterUtils.setParameter(parameters);
        addDisposable(apiServer.getEngineerList(hashMap), new BaseObserver(baseView) {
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
