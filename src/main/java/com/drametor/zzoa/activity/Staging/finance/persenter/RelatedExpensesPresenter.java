/*
 * Fetches earlier requests that a new form can be linked to. getUserCostPay lists cost requests of
 * one type filtered by title, and getTripApplyList lists trip requests. Both pass the raw
 * BaseModel straight to ShareView.getDataSuccess without parsing, forward the caller's flush flag
 * to BaseObserver, and report failures through showError.
 */
package com.drametor.zzoa.activity.Staging.finance.persenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

/**
 * 功 能: 关联费用申请
 */
public class RelatedExpensesPresenter extends BasePresenter<ShareView> {

    Gson          gson = new Gson();
    HashMap<String, String> hashMap;

    public RelatedExpensesPresenter(ShareView baseView) {
        super(baseView);
    }

    /**
     * @功能：根据费用类型查询该类型相关费用申请
     * @param   type         费用申请类型id
     * @param   title        标题
     */
    public void getUserCostPay(int type, String title, boolean flush) {
        hashMap = new HashMap<String, String>();
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("type",type);
        // The title filter is added as given, with no null or empty check.
        mapParam.put("title",title);
        hashMap = PersenterUtils.setParameter(mapParam);

        addDisposable(apiServer.getUserCostPay(hashMap), new BaseObserver(baseView,flush) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The response is not converted here, so the view receives the whole BaseModel and
                // must read its data itself.
                baseView.getDataSuccess(baseModel);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }

   /**
    * @功能：获取出差申请关联
    */
    public void getTripApplyList(boolean flush) {

        hashMap = new HashMap<String, String>();
        // No parameters are added, so the request carries only what setParameter produces from an
        // empty map.
        HashMap<String, Object> mapParam = new HashMap<>();

        hashMap = PersenterUtils.setParameter(mapParam);
        addDisposable(apiServer.getTripApplyList(hashMap), new BaseObserver(baseView,flush) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                baseView.getDataSuccess(baseModel);
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }



}
