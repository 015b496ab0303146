/*
 * Handles changing the payment password for a PaymentPwdView: getCode requests a verification code
 * for a mobile number, and updatePayPwd submits that code with the new password and its
 * confirmation. Both calls pass type to the server unchanged and report results through dedicated
 * view callbacks, which receive the server's code and message on failure instead of going through
 * showError.
 */
package com.drametor.zzoa.activity.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.PaymentPwdView;

import java.util.HashMap;

public class PaymentPwdPresenter extends BasePresenter<PaymentPwdView> {
    Gson gson = new Gson();
    HashMap<String, String> hashMap;

    public PaymentPwdPresenter(PaymentPwdView baseView) {
        super(baseView);
    }

    /**
     * type is forwarded untouched as the "type" parameter; this class gives it no meaning of its
     * own.
     */
    public void getCode(String phone, int type) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", type);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCode(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                PaymentPwdPresenter.this.baseView.getCodeSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                PaymentPwdPresenter.this.baseView.getCodeError(code, msg);
            }
        });
    }

    /**
     * The new password goes under the key "new" and confirm under "confirm". This method never
     * compares the two, so any check that they match happens outside it. The code argument is
     * expected to be the one delivered after getCode.
     */
    public void updatePayPwd(int type, String code, String npwd, String confirm, String phone, String username) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        map.put("new", npwd);
        map.put("confirm", confirm);
        map.put("mobile", phone);
        map.put("username", username);
        // setParameter turns this mixed map, which holds an int type and string values, into the
        // HashMap<String, String> that apiServer takes.
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.updatePayPwd(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                PaymentPwdPresenter.this.baseView.updatePwdSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                PaymentPwdPresenter.this.baseView.updatePwdError(code, msg);
            }
        });
    }

}
