/*
 * View contract that receives an EngineeringModel when its data loads, plus BaseView's shared
 * callbacks.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.my.model.EngineeringModel;

public interface EngineeringView extends BaseView {
    void getDataSuccess(EngineeringModel model);
}
