/*
 * Callback contract for a corporate payment form. It receives approvers, copy recipients, matter
 * parameters, departments, contracts, customer companies, payment methods, settings, upload and
 * create replies, each as a decoded model.
 */
package com.drametor.zzoa.activity.Staging.finance.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.ExamineModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

public interface CorporatePaymentsView extends BaseView {

    public void getMatterSuccess(MatterParamsModel model);
    public void getFeeDepartmentSuccess(FeeDepartmentModel model);
    /**
     * This takes FeeDepartmentModel, the same type as getFeeDepartmentSuccess, so an
     * implementation can tell the two results apart only by which method is called.
     */
    public void getContractListSuccess(FeeDepartmentModel model);
    public void getSuccess(CopyModel model);

    public void getDataSuccess(ExamineModel model);

    /**
     * Customer companies, payment methods and the company list all arrive as ProjectModel, so the
     * method called is the only thing that tells them apart.
     */
    public void getCustomerCompanyListSuccess(ProjectModel model);

    public void getPaymentMethodSuccess(ProjectModel model);

    public void getPaymentSuccess(ContarctListModel model);
    public void getCompanySuccess(ProjectModel model);
    public void getReimburseSetSuccess(ReimbursesetModel model);

    public void editAvatarSuccess(UploadFileModel model);

    public void getCreateSuccess(DaKaClockModel model);

    public void getCheHuiSucces();
}
