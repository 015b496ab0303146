/*
 * Loads pages of suppliers for a user id and a title filter. getSupplierList builds the query with
 * a fixed page size of 20, disposes any list request still pending, and subscribes a fresh
 * observer that it keeps in mListObserver. A successful reply is converted into a SupplierModel,
 * through fastjson and then Gson, for geetDataSuccess; errors go to showError.
 */
package com.drametor.zzoa.activity.Index.Presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.model.SupplierModel;
import com.drametor.zzoa.activity.Index.view.SupplierView;

import java.util.HashMap;

public class SupplierPresenter extends BasePresenter<SupplierView> {
    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    /** The list request still running, if any. */
    private BaseObserver<BaseModel> mListObserver;

    public SupplierPresenter(SupplierView baseView) {
        super(baseView);
    }

    public void getSupplierList(int page, String title, boolean isUI, int userID) {
        hashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageNumber", 20);
        // A null title goes into the map as given; setParameter then decides whether the server
        // sees the key at all.
        params.put("title", title);
        params.put("userId", userID);

        hashMap = PersenterUtils.setParameter(params);

        // A new query or page replaces the request still running, so its late reply cannot land
        // on top of the current one.
        if (mListObserver != null) mListObserver.dispose();
        // isUI is passed on as the observer's second argument; the activity passes true only for
        // its first load.
        addDisposable(apiServer.getSupplierList(hashMap), mListObserver = new BaseObserver<BaseModel>(baseView, isUI) {
            @Override
            public void onSuccess(BaseModel response) {
                JSONObject jsonve = (JSONObject) JSON.toJSON(response.getData());
                SupplierModel bean = gson.fromJson(jsonve.toJSONString(), SupplierModel.class);
                baseView.geetDataSuccess(bean);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
