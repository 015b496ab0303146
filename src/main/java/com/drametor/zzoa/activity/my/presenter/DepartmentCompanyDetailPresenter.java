/*
 * Fetches a cost breakdown for one company or for one department over an optional time range, and
 * hands the result to the view as a DepartmentCompanyDetailModel. Both methods build a parameter
 * map, pass it through PersenterUtils.setParameter and subscribe through addDisposable with a
 * BaseObserver. On success, the shared Gson instance re-encodes the response data and decodes it
 * into the model. On failure, only the message goes to showError; the error code is not passed on.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.model.DepartmentCompanyDetailModel;
import com.drametor.zzoa.activity.my.view.DepartmentCompanyDetailView;

import java.util.HashMap;

public class DepartmentCompanyDetailPresenter extends BasePresenter<DepartmentCompanyDetailView> {
    Gson gson = new Gson();
    /**
     * Reassigned on every request, so it holds only the most recent call's parameters.
     */
    HashMap<String, String> hashMap;


    public DepartmentCompanyDetailPresenter(DepartmentCompanyDetailView baseView) {
        super(baseView);
    }

    /**
     * 获取公司费用详情列表
     */
    public void getCompanyDetailList(String startTime, String endTime, int payCompanyId) {
        JSONObject jsonObject = new JSONObject();
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        // Each time bound is added only when StringUtil.ifNull returns false for it; otherwise
        // that key is left out of the request.
        if(!StringUtil.ifNull(startTime)){
            params.put("startTime", startTime);
        }if(!StringUtil.ifNull(endTime)){
            params.put("endTime",endTime);
        }
        // The company id is always sent, including 0.
        params.put("payCompanyId", payCompanyId);

        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getCompanyDetailList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // This is a Gson round trip: the untyped data object is serialized back to JSON
                // and then decoded into the model, so model field names must match the response
                // keys.
                DepartmentCompanyDetailModel companyDetailListModel = gson.fromJson(gson.toJson(o.getData()), DepartmentCompanyDetailModel.class);
                baseView.getDataSuccess(companyDetailListModel);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * 获取部门费用详情列表
     */
    public void getDepartmentDetailList( String startTime, String endTime, int payCompanyId) {
        JSONObject jsonObject = new JSONObject();
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        if(!StringUtil.ifNull(startTime)){
            params.put("startTime", startTime);
        }if(!StringUtil.ifNull(endTime)){
            params.put("endTime",endTime);
        }

        // The id argument, despite its name, is sent under the payDepartmentId key, and that key
        // is what makes this the department variant.
        params.put("payDepartmentId", payCompanyId);

        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getDepartmentDetailList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                DepartmentCompanyDetailModel companyDetailListModel = gson.fromJson(gson.toJson(o.getData()), DepartmentCompanyDetailModel.class);
                baseView.getDataSuccess(companyDetailListModel);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
