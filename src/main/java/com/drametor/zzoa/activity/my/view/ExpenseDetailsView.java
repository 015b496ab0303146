/*
 * View contract with two success callbacks that both take an unparsed BaseModel, plus the
 * callbacks inherited from BaseView.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface ExpenseDetailsView extends BaseView {
    void getSuccess(BaseModel o);

    void getDataSuccess(BaseModel o);
}
