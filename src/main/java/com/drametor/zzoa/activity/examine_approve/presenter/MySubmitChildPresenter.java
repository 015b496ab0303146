/*
 * Loads the user's submitted items page by page. The request carries the page, a fixed page size
 * of 20, a status filter and an optional title. On success, the payload passes through fastjson as
 * JSON text and Gson binds it to MySubmitChildModel before getDataSuccess. Errors reach showError
 * with only the message, and the code is dropped.
 */
package com.drametor.zzoa.activity.examine_approve.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.examine_approve.model.MySubmitChildModel;
import com.drametor.zzoa.activity.examine_approve.view.MySubmitChildView;

import java.util.HashMap;

public class MySubmitChildPresenter extends BasePresenter<MySubmitChildView> {

    Gson gson;

    HashMap<String, String> mHashMap;
    public MySubmitChildPresenter( MySubmitChildView baseView) {
        super(baseView);
        gson=new Gson();
    }

    //获取我的提交
    public void getList(int page, int status, String title) {
        mHashMap = new HashMap<String, String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        // The status is always sent, so every request is filtered by it.
        map.put("status", status);
        if (!StringUtil.ifNull(title)) {
            map.put("title", title);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getList(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The cast requires the payload to be a JSON object. Any other shape throws
                // ClassCastException inside onSuccess.
                JSONObject jsonObject=(JSONObject) JSON.toJSON(baseModel.getData());

                MySubmitChildModel model=gson.fromJson(jsonObject.toJSONString(),MySubmitChildModel.class);
                baseView.getDataSuccess(model);
            }
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
