/*
 * Declares one success callback that receives the money details model.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.CRM.model.MoneyDetailsModel;

public interface MoneyDetailsView extends BaseView {

    void getDataSuccess(MoneyDetailsModel model);


}
