/*
 * Loads the approval list, in two variants that call the same getExamineProject endpoint. Both
 * send the page, a page size of 20, the type argument under the key "model" and an optional title.
 * One filters by status and the other by readStatus. On success, fastjson turns the untyped
 * payload into a JSONObject and then into text, and Gson binds that text to MyApproveChildModel
 * before passing it to the view. The shared mHashMap is overwritten by each call.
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
import com.drametor.zzoa.activity.examine_approve.model.MyApproveChildModel;
import com.drametor.zzoa.activity.examine_approve.view.MyApproveCHildView;

import java.util.HashMap;

public class MyApproveChildPresenter extends BasePresenter<MyApproveCHildView> {

    Gson gson;

    HashMap<String, String> mHashMap;

    public MyApproveChildPresenter(MyApproveCHildView baseView) {
        super(baseView);
        gson = new Gson();
    }

    //我的审批
    public void getExamineProject(int page, int status, String title, final int type) {
        mHashMap = new HashMap<String, String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        // Passing status 1 sends "status"=1 alongside page, pageNumber=20 and model=type, and no
        // readStatus key.
        map.put("status", status);
        map.put("model", type);
        if (!StringUtil.ifNull(title)) {
            map.put("title", title);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getExamineProject(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The cast assumes the payload becomes a JSON object. An array or a scalar would
                // throw ClassCastException here, before the view is told anything.
                JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                // The fastjson text round trip lets Gson build the typed model from data that
                // BaseModel holds without a type.
                MyApproveChildModel model = gson.fromJson(jsonObject.toJSONString(), MyApproveChildModel.class);
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
    //已阅
    public void getExamineProject1(int page, int readStatus, String title, int type) {
        mHashMap = new HashMap<String, String>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        // Passing readStatus 0 sends "readStatus"=0 with no status key, and the rest of the
        // parameters match the other variant.
        map.put("readStatus", readStatus);
        map.put("model", type);
        if (!StringUtil.ifNull(title)) {
            map.put("title", title);
        }
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getExamineProject(mHashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel baseModel) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(baseModel.getData());
                MyApproveChildModel model = gson.fromJson(jsonObject.toJSONString(), MyApproveChildModel.class);
                baseView.getDataSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
