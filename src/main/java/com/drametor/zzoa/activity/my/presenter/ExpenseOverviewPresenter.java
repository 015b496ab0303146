/*
 * Requests the expense overview for an optional time range and decodes it into an
 * ExpenseOverviewModel for the view. Start and end are each added only when StringUtil.ifNull
 * returns false, so either bound can be left open. The parameter map then passes through
 * PersenterUtils.setParameter. On success, the shared Gson instance re-encodes the untyped
 * response data and decodes it. On failure, only the message reaches showError.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.model.ExpenseOverviewModel;
import com.drametor.zzoa.activity.my.view.ExpenseOverviewView;

import java.util.HashMap;

public class ExpenseOverviewPresenter extends BasePresenter<ExpenseOverviewView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public ExpenseOverviewPresenter(ExpenseOverviewView baseView) {
        super(baseView);
    }

    /**
     * 报销概览
     */
    public void getExpenseOverview(String startTime, String endTime) {
        JSONObject jsonObject = new JSONObject();
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        if(!StringUtil.ifNull(startTime)){
            params.put("startTime", startTime);
        }if(!StringUtil.ifNull(endTime)){
            params.put("endTime",endTime);
        }

        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getExpenseOverview(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // If the response carries no data object, Gson decodes null and the view receives
                // null.
                ExpenseOverviewModel expenseOverviewModel = gson.fromJson(gson.toJson(o.getData()), ExpenseOverviewModel.class);
                baseView.getDataSuccess(expenseOverviewModel);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
