/*
 * Callback that MySubmitChildPresenter's getList calls with the decoded MySubmitChildModel page it
 * built.
 */
package com.drametor.zzoa.activity.examine_approve.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.examine_approve.model.MySubmitChildModel;

public interface MySubmitChildView  extends BaseView {

    void getDataSuccess(MySubmitChildModel data);
}
