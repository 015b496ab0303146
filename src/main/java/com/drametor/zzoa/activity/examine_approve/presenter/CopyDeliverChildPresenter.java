/*
 * Loads paged lists for the copy-and-deliver screen. Each method builds a parameter map with the
 * page, a fixed page size of 20 and an optional title. PersenterUtils.setParameter turns that map
 * into string parameters for an apiServer endpoint, and the call is registered through
 * addDisposable. A success hands the raw BaseModel to the view without decoding it, and a failure
 * passes only the message to showError.
 */
package com.drametor.zzoa.activity.examine_approve.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.examine_approve.view.CopyDeliverChildView;

import java.util.HashMap;

public class CopyDeliverChildPresenter extends BasePresenter<CopyDeliverChildView> {

    Gson gson;

    /**
     * Each request reassigns this map, so it holds only the parameters of the latest call.
     */
    HashMap<String, String> mHashMap;

    public CopyDeliverChildPresenter( CopyDeliverChildView baseView) {
        super(baseView);
         gson = new Gson();
    }

    //获取需要支付
    public void getNeedPayList(int page,String title) {
        mHashMap = new HashMap<String, String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        // The title key is sent only when StringUtil.ifNull rejects the value, so a missing title
        // means the list is not filtered by title.
        if (!StringUtil.ifNull(title)) {
            map.put("title", title);
        }
        mHashMap = PersenterUtils.setParameter(map);
        // The observer needs the view so it can report the result back on success or error.
        addDisposable(apiServer.getNeedPayList(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                // Decoding is left to the view, which gets the whole BaseModel.
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    //获取需要审批
    public void getAuditExamineList(int page,String title) {
        mHashMap = new HashMap<String, String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        if (!StringUtil.ifNull(title)) {
            map.put("title", title);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getAuditExamineList(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
