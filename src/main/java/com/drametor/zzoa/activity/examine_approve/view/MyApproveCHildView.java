/*
 * Callback that MyApproveChildPresenter calls with the Gson-decoded MyApproveChildModel from
 * either of its list requests.
 */
package com.drametor.zzoa.activity.examine_approve.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.examine_approve.model.MyApproveChildModel;

public interface MyApproveCHildView extends BaseView {
    void getDataSuccess(MyApproveChildModel data);
}
