/*
 * Extends BaseView with a single success callback carrying an untyped BaseModel.
 */
package com.drametor.zzoa.activity.Index.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface ScheduleInfoView extends BaseView {
    void getDataSuccess(BaseModel model);
}
