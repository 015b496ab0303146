/*
 * Requests one page of the request history and hands the parsed result to the view. getList builds
 * the query map, turns it into string parameters with PersenterUtils.setParameter, sends it
 * through apiServer and registers the subscription with addDisposable. On success, fastjson turns
 * the response data into JSON and Gson parses it into ApplyForHistoryModel.
 */
package com.drametor.zzoa.activity.Staging.daka.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.ApplyForHistoryModel;
import com.drametor.zzoa.activity.Staging.daka.view.ApplyForHistoryView;

import java.util.HashMap;

public class ApplyForHistoryPresenter extends BasePresenter<ApplyForHistoryView> {

    Gson gson = new Gson();

    HashMap<String, String> hashMap;

    public ApplyForHistoryPresenter(ApplyForHistoryView baseView) {
        super(baseView);
    }

    public void getList(int page, int type, String searchContent) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size is fixed at 20 per request, whatever page is asked for.
        map.put("pageNumber", 20);
        map.put("type", type);
        map.put("title", searchContent);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(
                apiServer.getList(hashMap),
                new BaseObserver(baseView,false) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        // The data goes through fastjson to a JSON string so that Gson can bind it
                        // to the model class; the cast needs the data to be a JSON object.
                        JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                        ApplyForHistoryModel model = gson.fromJson(object.toJSONString(), ApplyForHistoryModel.class);
                        baseView.getDataSuccess(model);
                    }
                    @Override
                    public void onError(int code, String msg) {
                        // Only the message reaches the view; the error code is dropped.
                        baseView.showError(msg);
                    }
                }
        );
    }
}
