/*
 * View contract that receives an unparsed BaseModel on success; the other callbacks come from
 * BaseView.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface ShareView extends BaseView {
    void getDataSuccess(BaseModel o);
}
