/*
 * Declares one callback that receives the CRM index data model on success.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.CRM.model.CRMIndexModel;

public interface CRMIndexView extends BaseView {

    /**
     * 获取CRM首页数据成功.
     */
    void geetDataSuccess(CRMIndexModel crmIndexModel);

}
