/*
 * Callback that receives the undecoded BaseModel from CopyDeliverChildPresenter and leaves parsing
 * to the implementer.
 */
package com.drametor.zzoa.activity.examine_approve.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface CopyDeliverChildView extends BaseView {
    void getDataSuccess(BaseModel data);
}
