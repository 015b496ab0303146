/*
 * UserInfoPresenter passes the unparsed BaseModel to getSuccess and reports errors through
 * showError, which comes from BaseView.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface UserView extends BaseView {
    void getSuccess(BaseModel o);
}
