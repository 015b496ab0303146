/*
 * Requests one page of fee-entry records and delivers them to the TravelExpensesView as a
 * TravelExpensesModel. The caller picks the page while the page size stays fixed. The parameters
 * pass through PersenterUtils.setParameter, and the response data is converted with fastjson and
 * then parsed by Gson.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.model.TravelExpensesModel;
import com.drametor.zzoa.activity.CRM.view.TravelExpensesView;

import java.util.HashMap;

public class TravelExpensesPresenter extends BasePresenter<TravelExpensesView> {
    public TravelExpensesPresenter(TravelExpensesView baseView) {
        super(baseView);
    }

    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    //费用录入--列表
    public void getTrainList(int page) {
        hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", page);
        // pageNumber is fixed at 20 for every request; the caller controls only page.
        data.put("pageNumber", 20);
        hashMap = PersenterUtils.setParameter(data);
        addDisposable(apiServer.getTrainList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // The cast expects the data to convert to a JSON object; Gson then maps that text
                // onto TravelExpensesModel.
                JSONObject data = (JSONObject) JSON.toJSON(model.getData());
                TravelExpensesModel mTravelExpensesModel = gson.fromJson(data.toJSONString(), TravelExpensesModel.class);
                baseView.getDataSuccess(mTravelExpensesModel);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
