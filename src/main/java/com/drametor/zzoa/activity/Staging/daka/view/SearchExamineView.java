/*
 * Single success callback that passes a loaded TemplateUserModel to the implementing view.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.TemplateUserModel;

public interface SearchExamineView extends BaseView {
    void getDataSuccess(TemplateUserModel model);
}
