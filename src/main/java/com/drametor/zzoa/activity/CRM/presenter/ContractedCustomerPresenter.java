/*
 * Queries one page of customers with optional status and salesman filters, parses the reply into
 * ContractedCustomerModel for ContractedCustomerView, and sends failures to showError.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.model.ContractedCustomerModel;
import com.drametor.zzoa.activity.CRM.view.ContractedCustomerView;

import java.util.HashMap;

public class ContractedCustomerPresenter extends BasePresenter<ContractedCustomerView> {

    HashMap<String , String> hashMap;
    Gson gson = new Gson();
    public ContractedCustomerPresenter(ContractedCustomerView baseView) {
        super(baseView);
    }

    /**
     * page, pageNumber 20, title and me are always sent, and title is sent even when null. status
     * and team are sent only when non-zero. For example, page 1, status 0, me 1 and team 0 send
     * just page, pageNumber, title and me.
     */
    public void getCustomerList(int page, String title, boolean show, int status, int me, int team){
        hashMap = new HashMap<>();
        HashMap map = new HashMap();
        map.put("page",page);
        map.put("pageNumber",20);
        map.put("title",title);
        // A status of 0 means no status filter, so the key is left out.
        if(status != 0){
           map.put("status",status);
        }
        map.put("me",me);
        // A team of 0 adds no salesman filter; any other value is sent under the key salesmanId.
        if(team != 0){
          map.put("salesmanId",team);}
        hashMap= PersenterUtils.setParameter(map);
        // The show flag is passed only to BaseObserver, together with the view.
        addDisposable(apiServer.getCustomerList( hashMap ), new BaseObserver(baseView,show) {

            @Override
            public void onSuccess(BaseModel m) {
                JSONObject obj = (JSONObject) JSON.toJSON(m.getData());
                ContractedCustomerModel contractedCustomerModel = gson.fromJson(obj.toJSONString(), ContractedCustomerModel.class);
                baseView.geetDataSuccess(contractedCustomerModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }


}
