/*
 * Loads the CRM home data with an empty parameter map and delivers it to CRMIndexView as a
 * CRMIndexModel, or delivers the error message through showError.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.model.CRMIndexModel;
import com.drametor.zzoa.activity.CRM.view.CRMIndexView;

import java.util.HashMap;

public class CRMIndexPresenter extends BasePresenter<CRMIndexView> {

    HashMap<String , String> hashMap;
    Gson gson = new Gson();
    public CRMIndexPresenter(CRMIndexView baseView) {
        super(baseView);
    }

    public void getCRMIndexData(){
        hashMap = new HashMap<>();
        HashMap map = new HashMap();
        // Even with no parameters, the empty map passes through setParameter, unlike the category
        // lookup in CRMCustomerInputPresenter.
        hashMap= PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCRMIndexData( hashMap ), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel m) {
                // The data becomes a fastjson JSONObject and then text for Gson. The cast requires
                // the data to be a JSON object, and Gson fills the CRMIndexModel fields by
                // matching key names.
                JSONObject obj = (JSONObject) JSON.toJSON(m.getData());
                CRMIndexModel model = gson.fromJson(obj.toJSONString(), CRMIndexModel.class);
                baseView.geetDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


}
