/*
 * View contract that receives an ExpenseOverviewModel once loaded; the error and other shared
 * callbacks come from BaseView.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.my.model.ExpenseOverviewModel;

public interface ExpenseOverviewView extends BaseView {
    void getDataSuccess(ExpenseOverviewModel model);
}
