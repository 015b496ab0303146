/*
 * Declares the callbacks for visit records: the records model, a success tagged with an integer
 * status, pay-contract data and a training result passed as a plain base model.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.CRM.model.PayContractModel;
import com.drametor.zzoa.activity.CRM.model.VisitRecordsModel;

public interface VisitRecordsView extends BaseView {

    void geetDataSuccess(VisitRecordsModel visitRecordsModel);

    void getSuccess(int status);

    void getPayContractSuccess(PayContractModel model);

    void getTrainSuccess(BaseModel model);
}
