/*
 * Declares one success callback that receives the commission details model.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.CRM.model.CommissionDetailsModel;

public interface CommissionDetailsView extends BaseView {

    void getDataSuccess(CommissionDetailsModel model);


}
