/*
 * Declares one success callback that receives the travel expenses model.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.CRM.model.TravelExpensesModel;

public interface TravelExpensesView extends BaseView {

    void getDataSuccess(TravelExpensesModel model);


}
