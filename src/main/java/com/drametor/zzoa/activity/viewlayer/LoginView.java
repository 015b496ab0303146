/*
 * Login callbacks: success carries a LoginBean, failure carries a code and a message, and
 * getCodeSuccess reports a code request that succeeded.
 */
package com.drametor.zzoa.activity.viewlayer;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.model.LoginBean;

public interface LoginView extends BaseView {

    /**
     * 登录成功
     *
     * @param loginBean
     */
    void userLoginSuccess(LoginBean loginBean);

    /**
     * 登录失败
     *
     * @param code
     * @param msg
     */
    void userLoginError(int code, String msg);

    void getCodeSuccess();
}
