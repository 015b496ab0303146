/*
 * Sends a profile update of avatar, nickname and work signature. On success it calls getSuccess
 * without reading the response data; on failure it forwards only the message to showError.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.UpdateInfoView;

import java.util.HashMap;

public class UpdateInfoPresenter extends BasePresenter<UpdateInfoView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public UpdateInfoPresenter(UpdateInfoView baseView) {
        super(baseView);
    }

    public void updateUserInfo(String avatar,String nickName,String workSign) {
        JSONObject jsonObject = new JSONObject();
        hashMap = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        // All three values are put into the map as given, with no null or empty check.
        params.put("avatar", avatar);
        params.put("nickName", nickName);
        params.put("workSign", workSign);
        hashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.updateUserInfo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
