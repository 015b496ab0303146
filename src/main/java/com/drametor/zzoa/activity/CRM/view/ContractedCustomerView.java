/*
 * Declares one success callback that receives the contracted customer data model.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.CRM.model.ContractedCustomerModel;

public interface ContractedCustomerView extends BaseView {

    void geetDataSuccess(ContractedCustomerModel model);


}
