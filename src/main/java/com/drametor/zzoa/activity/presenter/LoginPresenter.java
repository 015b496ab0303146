/*
 * Drives phone login for a LoginView: getCode asks the server to send a code to a phone number,
 * and login posts the phone with a password, a code or both. Each method builds an Object map,
 * converts it into the string map held in hashMap with PersenterUtils.setParameter, and gives the
 * API observable and a BaseObserver to addDisposable. On success the login data is turned into a
 * LoginBean for the view; getCode failures go to showError, while login failures go to
 * userLoginError with the numeric code.
 */
package com.drametor.zzoa.activity.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.model.LoginBean;
import com.drametor.zzoa.activity.viewlayer.LoginView;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginView> {
    Gson gson = new Gson();
    /**
     * Replaced on every request, so it only ever holds the parameters of the most recent call.
     */
    HashMap<String, String> hashMap;

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    public void getCode(String phone) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCode(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                LoginPresenter.this.baseView.getCodeSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                LoginPresenter.this.baseView.showError(msg);
            }
        });
    }

    public void login(String phone, String pwd, String code) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Each optional key is added only when StringUtil.ifNull returns false for its value, so a
        // password login can omit code and a code login can omit password.
        if (!StringUtil.ifNull(pwd))
            map.put("password", pwd);
        if (!StringUtil.ifNull(code))
            map.put("code", code);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.userLogin(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The data is converted with fastjson into a JSONObject and serialised back to
                // text so that Gson can bind it to LoginBean; the cast needs the data to be a JSON
                // object.
                JSONObject jsonobj = (JSONObject) JSON.toJSON(o.getData());
                LoginBean loginBean = gson.fromJson(jsonobj.toJSONString(),
                        LoginBean.class);
                LoginPresenter.this.baseView.userLoginSuccess(loginBean);
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike getCode, which only shows the message, login errors keep the server's
                // numeric code for the view.
                LoginPresenter.this.baseView.userLoginError(code, msg);
            }
        });
    }
}
