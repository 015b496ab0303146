/*
 * Fetches the details of one contract by id from either of two endpoints and passes the parsed
 * ContractDetailsModel to the ContractDetailsView. Both methods build an id-only parameter map
 * through PersenterUtils.setParameter and store it in the shared hashMap field. Both also report
 * success through the same getSuccess callback, so that callback alone does not show which
 * endpoint answered.
 */
package com.drametor.zzoa.activity.Staging.finance.persenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.finance.model.ContractDetailsModel;
import com.drametor.zzoa.activity.Staging.finance.view.ContractDetailsView;

import java.util.HashMap;

/*
         合同详情
 */
public class ContractDetailsPersenter extends BasePresenter<ContractDetailsView> {
    /**
     * Shared by both success callbacks to parse the reply text into a ContractDetailsModel.
     */
    Gson gson = new Gson();

    /*
   设置请求参数
  */
    HashMap<String, String> hashMap;

    public ContractDetailsPersenter(ContractDetailsView baseView) {
        super(baseView);
    }


    /**
     * Reads a contract by id through getContractInfo. The reply data must convert to a JSON object
     * for the cast in the callback to succeed.
     */
    public void getContractInfo(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getContractInfo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                ContractDetailsModel model = gson.fromJson(object.toJSONString(), ContractDetailsModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Follows the same flow as getContractInfo but calls getIncomeContractInfo. Both results are
     * parsed into the same model class.
     */
    public void getIncomeContractInfo(int id) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getIncomeContractInfo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                ContractDetailsModel model = gson.fromJson(object.toJSONString(), ContractDetailsModel.class);
                baseView.getSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
