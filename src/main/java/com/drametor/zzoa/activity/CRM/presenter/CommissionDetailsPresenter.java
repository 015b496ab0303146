/*
 * Fetches one page of the user's commission records and hands the parsed CommissionDetailsModel to
 * CommissionDetailsView, or hands the error message to showError.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.model.CommissionDetailsModel;
import com.drametor.zzoa.activity.CRM.view.CommissionDetailsView;

import java.util.HashMap;

public class CommissionDetailsPresenter extends BasePresenter<CommissionDetailsView> {

    HashMap<String, String> hashMap;
    Gson gson = new Gson();

    public CommissionDetailsPresenter(CommissionDetailsView baseView) {
        super(baseView);
    }

    public void getMyCommissionList(int page){
        hashMap = new HashMap<>();
        HashMap hash = new HashMap();
        hash.put("page",page);
        // Page size is fixed at 20 on every call, so callers step through results by changing page
        // alone. For page 3, the request carries page 3 and pageNumber 20.
        hash.put("pageNumber",20);
        hashMap= PersenterUtils.setParameter(hash);
        addDisposable(apiServer.getMyCommissionList( hashMap ), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel m) {
                // The data goes through fastjson into text and then through Gson, so rows land in
                // dataList only when the JSON keys match the model's field names.
                JSONObject obj = (JSONObject) JSON.toJSON(m.getData());
                CommissionDetailsModel commissionDetailsModel = gson.fromJson(obj.toJSONString(), CommissionDetailsModel.class);
                baseView.getDataSuccess(commissionDetailsModel);
            }

            @Override
            public void onError(int code, String msg) {
                 baseView.showError(msg);
            }
        });
    }


}
