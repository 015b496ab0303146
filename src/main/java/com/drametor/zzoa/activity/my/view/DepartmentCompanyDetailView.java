/*
 * View contract that receives a parsed DepartmentCompanyDetailModel when its data loads; the
 * shared callbacks come from BaseView.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.my.model.DepartmentCompanyDetailModel;

public interface DepartmentCompanyDetailView extends BaseView {
    void getDataSuccess(DepartmentCompanyDetailModel model);
}
