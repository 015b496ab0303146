/*
 * Runs sign-up for a RegisterView: getCode asks for a verification code, register submits the
 * account details with that code, and login signs in with a mobile number and password. Each call
 * builds an Object map, converts it with PersenterUtils.setParameter into the shared hashMap
 * field, and registers the API observable with a BaseObserver through addDisposable. Every failure
 * is passed, with the server's numeric code and message, to a view callback for that method. A
 * successful login has its response data parsed into a LoginBean.
 */
package com.drametor.zzoa.activity.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.model.LoginBean;
import com.drametor.zzoa.activity.viewlayer.RegisterView;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public RegisterPresenter(RegisterView baseView) {
        super(baseView);
    }

    /**
     * send_type is sent unchanged as "type"; the same getCode endpoint is also called by the login
     * and payment password presenters.
     */
    public void getCode(String phone, int send_type) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", send_type);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCode(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                RegisterPresenter.this.baseView.getCodeSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                RegisterPresenter.this.baseView.getCodeError(code, msg);
            }
        });
    }

    /**
     * The parameter names do not match the keys: phone is sent as "mobile", while the argument
     * named mobile is sent as "up_uuid".
     */
    public void register(String username, String phone, String code, String mobile, String pwd) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("mobile", phone);
        map.put("code", code);
        map.put("up_uuid", mobile);
        map.put("password", pwd);
        hashMap = PersenterUtils.setParameter(map);
        // Success carries no data to the view; only the fact that the account was registered is
        // reported.
        addDisposable(apiServer.userRegister(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                RegisterPresenter.this.baseView.userRegisterSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                RegisterPresenter.this.baseView.userRegisterError(code, msg);
            }
        });
    }

    /**
     * Login here sends the number under "mobile", while LoginPresenter sends it under "phone", and
     * both presenters call the same userLogin endpoint.
     */
    public void login(String phone, String pwd) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", pwd);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.userLogin(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // fastjson turns the data into a JSONObject, and Gson then parses its text into
                // LoginBean; this needs the data to be a JSON object.
                JSONObject jsonobj = (JSONObject) JSON.toJSON(o.getData());
                LoginBean loginBean = gson.fromJson(jsonobj.toJSONString(),
                        LoginBean.class);
                RegisterPresenter.this.baseView.userLoginSuccess(loginBean);
            }

            @Override
            public void onError(int code, String msg) {
                // The error path keeps the numeric code so that the view can tell failure cases
                // apart.
                RegisterPresenter.this.baseView.userLoginError(code, msg);
            }
        });
    }

}
