/*
 * Callback for a contract detail screen, which receives the decoded ContractDetailsModel.
 */
package com.drametor.zzoa.activity.Staging.finance.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.finance.model.ContractDetailsModel;

public interface ContractDetailsView extends BaseView {
    public void getSuccess(ContractDetailsModel model);

}
