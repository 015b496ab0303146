/*
 * View callbacks for a loaded BaseModel and for a confirm request that succeeded.
 */
package com.drametor.zzoa.activity.viewlayer;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface FragmentView extends BaseView {
    void getDataSuccess(BaseModel baseModel);
    void confirmDataSuccess();

}
