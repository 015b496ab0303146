package com.drametor.zzoa.activity.viewlayer;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.model.LoginBean;

/**
 * Combines registration, login and verification-code callbacks. Each request has its own success
 * and error method.
 */
public interface RegisterView extends BaseView {
    /**
     * 注册成功
     */
    void userRegisterSuccess();

    /**
     * 注册失败
     *
     * @param code
     * @param msg
     */
    void userRegisterError(int code, String msg);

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

    void getCodeError(int code, String msg);
}
