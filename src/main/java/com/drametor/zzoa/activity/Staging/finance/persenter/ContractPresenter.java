/*
 * Loads contract settlement lists, and the fee company list used to filter them, for a
 * ContractView. Each list method asks for pages of 20 and always sends title and status. type and
 * feeCompanyId are added only when they are non-zero, so zero means no filter. Parameters pass
 * through PersenterUtils.setParameter into the shared hashMap field, replies are parsed with Gson
 * after a fastjson round trip, and errors go to showError. Payment lists go to getPaymentSuccess,
 * while income lists and other contract lists both go to getCollectionSuccess.
 */
package com.drametor.zzoa.activity.Staging.finance.persenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.model.CollectionListModel;
import com.drametor.zzoa.activity.Staging.finance.view.ContractView;

import java.util.HashMap;

/*
    合同结算列表
 */
public class ContractPresenter extends BasePresenter<ContractView> {

    Gson gson = new Gson();

    /*
  设置请求参数
 */
    HashMap<String, String> hashMap;
    public ContractPresenter(ContractView baseView) {
        super(baseView);
    }

    /**
     * Fixed to page 1, so only the first page of companies arrives, as a ProjectModel, through
     * getCompanySuccess.
     */
    public void getFeeCompanyList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getFeeCompanyList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                ProjectModel model = gson.fromJson(object.toJSONString(), ProjectModel.class);
                baseView.getCompanySuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

        });
    }

    /*
      获取付款列表
      */
    public void getContractList(int page, String title, int feeCompanyId, int type,int status) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Page size stays at 20 whichever page is asked for.
        map.put("pageNumber", 20);
        map.put("title", title);

        // A type of 0 leaves the key out. For example, page 2, type 0, feeCompanyId 5 and status 1
        // send page 2, pageNumber 20, title, status 1 and feeCompanyId 5, with no type key.
        if(type!=0){
            map.put("type", type);
        }

        // status is sent even when it is 0, unlike type and feeCompanyId.
        map.put("status", status);

        if (feeCompanyId != 0) {
            map.put("feeCompanyId", feeCompanyId);
        }

        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getContractList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                // Payment lists parse into ContarctListModel, a different model from the
                // CollectionListModel used for the income list.
                ContarctListModel model = gson.fromJson(object.toJSONString(), ContarctListModel.class);
                baseView.getPaymentSuccess(model);

            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /*
       获取收款列表
      */
    public void getIncomeContractList(int page, String title,  int feeCompanyId, int type, int status) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        map.put("title", title);

        // Uses the same rule as getContractList: a zero type or feeCompanyId is left out of the
        // request.
        if (type != 0) {
            map.put("type", type);
        }
        map.put("status", status);
        if (feeCompanyId != 0) {
            map.put("feeCompanyId", feeCompanyId);
        }
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getIncomeContractList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                CollectionListModel model = gson.fromJson(object.toJSONString(), CollectionListModel.class);
                baseView.getCollectionSuccess(model);

            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /*
     获取其他合同结算列表
    */
    public void getOtherContractList(int page, String title,  int feeCompanyId,int status) {
        // Takes no type argument, so only page, page size, title, status and an optional
        // feeCompanyId are sent.
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        map.put("title", title);
        map.put("status", status);
        if (feeCompanyId != 0) {
        map.put("feeCompanyId", feeCompanyId);
    }
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getOtherContractList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                JSONObject object = (JSONObject) JSON.toJSON(o.getData());
                // Parsed into the same CollectionListModel and sent to the same
                // getCollectionSuccess as the income list, so the view receives both kinds of list
                // through one callback.
                CollectionListModel model = gson.fromJson(object.toJSONString(), CollectionListModel.class);
                baseView.getCollectionSuccess(model);

            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
