/*
 * Callbacks for a contract list screen: a company list as ProjectModel, payment contracts as
 * ContarctListModel and collection records as CollectionListModel.
 */
package com.drametor.zzoa.activity.Staging.finance.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.model.CollectionListModel;

public interface ContractView extends BaseView {

    public void getCompanySuccess(ProjectModel model);

    public void getPaymentSuccess(ContarctListModel model);

    public void getCollectionSuccess(CollectionListModel model);
}
