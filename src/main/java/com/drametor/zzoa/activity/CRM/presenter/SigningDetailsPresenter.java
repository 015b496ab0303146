/*
 * Loads one customer's signing details by id, parses them into SigningDetailsModel for
 * SigningDetailsView, and reports failures through getError.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.model.SigningDetailsModel;
import com.drametor.zzoa.activity.CRM.view.SigningDetailsView;

import java.util.HashMap;

public class SigningDetailsPresenter extends BasePresenter<SigningDetailsView> {

    HashMap<String , String> hashMap;
    Gson gson = new Gson();

    public SigningDetailsPresenter(SigningDetailsView baseView) {
        super(baseView);
    }

    public void getSigningDetails(int customerId){
        hashMap = new HashMap<>();
        HashMap map = new HashMap();
        // The customer id is sent under the key id.
        map.put("id",customerId);
        hashMap= PersenterUtils.setParameter(map);
        addDisposable(apiServer.getSigningDetails( hashMap ), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel m) {
                // Gson maps the customer summary and contract list by key name, including the
                // nested file entries typed from SupplierModel.
                JSONObject obj = (JSONObject) JSON.toJSON(m.getData());
                SigningDetailsModel signingDetailsModel = gson.fromJson(obj.toJSONString(), SigningDetailsModel.class);
                baseView.geetDataSuccess(signingDetailsModel);
            }

            @Override
            public void onError(int code, String msg) {
                // Errors go to getError with the message only; the code is dropped.
                baseView.getError(msg);
            }
        });
    }
}
