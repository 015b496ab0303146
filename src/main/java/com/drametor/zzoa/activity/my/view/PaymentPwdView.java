/*
 * Receives PaymentPwdPresenter's results as two success and error pairs, one for sending a
 * verification code and one for updating the password, with the server's code and message.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseView;

public interface PaymentPwdView extends BaseView {
    void getCodeSuccess();

    void getCodeError(int code, String msg);

    void updatePwdSuccess();

    void updatePwdError(int code, String msg);
}
