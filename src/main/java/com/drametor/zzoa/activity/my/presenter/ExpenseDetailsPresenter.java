/*
 * Requests one page of expense payment records, filtered by time, type, amount range, title,
 * company and department. It passes the raw BaseModel to a ShareView without decoding it, so any
 * conversion happens in the view. On failure, only the message reaches showError.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

public class ExpenseDetailsPresenter extends BasePresenter<ShareView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public ExpenseDetailsPresenter(ShareView baseView) {
        super(baseView);
    }

    public void getPayRecordList(int page, String startTime, String endTime, int type, String minMoney, String maxMoney, String title, int payCompanyId, int payDepartmentId) {
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size key is fixed at 20, whatever page is asked for.
        params.put("pageNumber", 20);
        // Unlike the optional filters below, both times and the type are always put into the map,
        // even when null or 0.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("type", type);
        // Each amount bound and the title are added only when StringUtil.ifNull returns false for
        // them.
        if(!StringUtil.ifNull(minMoney)){
            params.put("minMoney", minMoney);
        }if(!StringUtil.ifNull(maxMoney)){
            params.put("maxMoney", maxMoney);
        } if(!StringUtil.ifNull(title)){
            params.put("title", title);
        }
        // Zero means no filter. For example, with payCompanyId 0 and payDepartmentId 5, only
        // payDepartmentId is sent.
        if(payCompanyId!=0){
            params.put("payCompanyId", payCompanyId);
        }
        if(payDepartmentId!=0){
            params.put("payDepartmentId", payDepartmentId);
        }
        hashMap = PersenterUtils.setParameter(params);

        addDisposable(apiServer.getPayRecordList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getDataSuccess(o);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
