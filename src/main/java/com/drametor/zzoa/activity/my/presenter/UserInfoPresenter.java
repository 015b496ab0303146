/*
 * Requests user info for a UserView: getUserInfo calls apiServer.getUserInfo and passes the
 * unparsed BaseModel to getSuccess on success, or the error message to showError on failure.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.activity.my.view.UserView;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public UserInfoPresenter(UserView baseView) {
        super(baseView);
    }

    public void getUserInfo() {
        JSONObject jsonobj = new JSONObject();

        // The map stays empty, so this request carries no parameters and, unlike the other
        // presenters, skips PersenterUtils.setParameter.
        hashMap = new HashMap<>();
        addDisposable(apiServer.getUserInfo(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                UserInfoPresenter.this.baseView.getSuccess(o);
            }

            @Override
            public void onError(int errorCode, String msg) {
                UserInfoPresenter.this.baseView.showError(msg);
            }
        });
    }
}
