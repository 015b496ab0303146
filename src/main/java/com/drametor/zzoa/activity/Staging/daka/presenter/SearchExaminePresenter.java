package com.drametor.zzoa.activity.Staging.daka.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.TemplateUserModel;
import com.drametor.zzoa.activity.Staging.daka.view.SearchExamineView;

import java.util.HashMap;

/**
 * Searches the users available to a template by type, model, a list of user ids and a name, and
 * passes the parsed TemplateUserModel to the view. Unlike the other presenters here, it builds its
 * observer with an extra false argument.
 */
public class SearchExaminePresenter extends BasePresenter<SearchExamineView> {
    Gson gson = new Gson();
    /**
     * Holds the parameters of the latest search; each call replaces it.
     */
    HashMap<String, String> hashMap;
    public SearchExaminePresenter(SearchExamineView baseView) {
        super(baseView);
    }
    //模板
    public void getTemplateUserList(int type,int model,int[] userList,String userName) {
        // All four values are always sent, including a null userName or userList, and setParameter
        // decides how they are encoded.
        hashMap = new HashMap<>();
        HashMap<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("type", type);
        hashMaps.put("model", model);
        hashMaps.put("userList", userList);
        hashMaps.put("userName", userName);
        hashMap = PersenterUtils.setParameter(hashMaps);
        // This observer is built with the two-argument BaseObserver constructor, passing false,
        // unlike the single-argument form used elsewhere in these presenters.
        addDisposable(apiServer.getTemplateUserList(hashMap), new BaseObserver(baseView,false) {
            @Override
            public void onSuccess(BaseModel model) {
                // The payload must be a JSON object for the cast; its text is then parsed by Gson
                // into TemplateUserModel for getDataSuccess.
                JSONObject jsonObject= (JSONObject) JSON.toJSON(model.getData());
                TemplateUserModel entity=gson.fromJson(jsonObject.toJSONString(), TemplateUserModel.class);
                baseView.getDataSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

}
