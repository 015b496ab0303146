/*
 * Fetches the team member list filtered by a title string, parses it into MyTeamModel for
 * MyTeamView, and sends failures to showError.
 */
package com.drametor.zzoa.activity.CRM.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.CRM.model.MyTeamModel;
import com.drametor.zzoa.activity.CRM.view.MyTeamView;

import java.util.HashMap;

public class MyTeamPresenter extends BasePresenter<MyTeamView> {

    HashMap<String, String> hashMap;
    Gson gson = new Gson();
    public MyTeamPresenter(MyTeamView baseView) {
        super(baseView);
    }

    public void getTeamList(String title){
        hashMap = new HashMap<>();
        HashMap map = new HashMap();
        // title is the only parameter and is sent even when null or empty; unlike the paged lists,
        // no page or page size is sent.
        map.put("title",title);
        hashMap= PersenterUtils.setParameter(map);
        addDisposable(apiServer.getTeamList(  hashMap ), new BaseObserver(baseView) {

            @Override
            public void onSuccess(BaseModel m) {
                // The data must be a JSON object for the cast, and Gson fills MyTeamModel.dataList
                // from the matching key.
                JSONObject obj = (JSONObject) JSON.toJSON(m.getData());
                MyTeamModel myTeamModel = gson.fromJson(obj.toJSONString(), MyTeamModel.class);
                baseView.geetDataSuccess(myTeamModel);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
