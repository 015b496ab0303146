/*
 * Loads earnings pages from two endpoints, team and personal, and parses both into
 * MoneyDetailsModel. Both deliver to the same getDataSuccess callback, so the view cannot tell
 * which list answered except by which method it called. Errors from either go to showError.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.model.MoneyDetailsModel;
import com.drametor.zzoa.activity.CRM.view.MoneyDetailsView;

import java.util.HashMap;

public class MoneyDetailsPresenter extends BasePresenter<MoneyDetailsView> {

    HashMap<String, String> hashMap;
    Gson gson = new Gson();

    public MoneyDetailsPresenter(MoneyDetailsView baseView) {
        super(baseView);
    }
    //团队收益明细列表
    public void getTeamMoneyList(int page){
        hashMap = new HashMap<>();
        HashMap hash = new HashMap();
        hash.put("page",page);
        // Page size is fixed at 20 here and in getMyMoneyList, so the two lists page the same way.
        hash.put("pageNumber",20);
        hashMap= PersenterUtils.setParameter(hash);
        addDisposable(apiServer.getTeamMoneyList(  hashMap ), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel m) {
                // The fastjson-then-Gson round trip requires the data to be a JSON object with
                // keys that match MoneyDetailsModel.
                JSONObject obj = (JSONObject) JSON.toJSON(m.getData());
                MoneyDetailsModel moneyDetailsModel = gson.fromJson(obj.toJSONString(), MoneyDetailsModel.class);
                baseView.getDataSuccess(moneyDetailsModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    //我的收益明细列表
    public void getMyMoneyList (int page){
        // Identical to getTeamMoneyList except for the endpoint, getMyMoneyList.
        hashMap = new HashMap<>();
        HashMap hash = new HashMap();
        hash.put("page",page);
        hash.put("pageNumber",20);
        hashMap= PersenterUtils.setParameter(hash);
        addDisposable(apiServer.getMyMoneyList(  hashMap ), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel m) {
                JSONObject obj = (JSONObject) JSON.toJSON(m.getData());
                MoneyDetailsModel moneyDetailsModel = gson.fromJson(obj.toJSONString(), MoneyDetailsModel.class);
                baseView.getDataSuccess(moneyDetailsModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

}
