/*
 * Loads one report's detail and posts reviews on it. Each method builds an object map, converts it
 * with PersenterUtils.setParameter into the string map stored in hashMap, and hands the API call
 * and a BaseObserver to addDisposable. Results return to the view through getSuccess or showError.
 */
package com.drametor.zzoa.activity.Index.huibao.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.huibao.model.HuiBaoDetailModel;
import com.drametor.zzoa.activity.Index.huibao.view.HuiBaoDetailView;

import java.util.HashMap;

public class HuiBaoDetailPresenter extends BasePresenter<HuiBaoDetailView> {

    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public HuiBaoDetailPresenter(HuiBaoDetailView view) {
        super(view);
    }

    /**
     * showDialog is passed straight to the observer, so the caller decides per load. addReview
     * always passes false.
     */
    public void getHuiBaoInfo(int id, boolean showDialog){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getHuiBaoInfo(hashMap), new BaseObserver<BaseModel>(baseView, showDialog) {
            @Override
            public void onSuccess(BaseModel response) {
                // The untyped response data is round-tripped through JSON into a
                // HuiBaoDetailModel, whose info.reviewList feeds HuiBaoDetailAdapter.
                HuiBaoDetailModel model = gson.fromJson(gson.toJson(response.getData()), HuiBaoDetailModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends only the report id and the review text.
     */
    public void addReview(int id, String content){
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("content", content);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.addReview(hashMap), new BaseObserver<BaseModel>(baseView, false) {
            @Override
            public void onSuccess(BaseModel response) {
                // Success carries no data, so nothing here updates an already loaded
                // HuiBaoDetailModel. A new review list comes only from calling getHuiBaoInfo
                // again.
                baseView.getSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
