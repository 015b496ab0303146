/*
 * Declares the callbacks for customer input: a plain success, a list result tagged with an integer
 * type, a coded error and an add success.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface CRMCustomerInputView extends BaseView {

    void getSuccess();


    void getListSuccess(BaseModel model, int type);

    void getError(int code, String message);

    void getAddSuccess();
}
