/*
 * View contract with a success callback that takes no arguments and another that receives a loaded
 * RealNameModel, plus BaseView's callbacks.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.my.model.RealNameModel;

public interface RealNameView extends BaseView {
    void getSuccess();

    void getDataSuccess(RealNameModel model);
}
