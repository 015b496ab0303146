/*
 * Callback contract through which a presenter hands a loaded ApplyForHistoryModel to its view.
 */
package com.drametor.zzoa.activity.Staging.daka.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.ApplyForHistoryModel;

public interface ApplyForHistoryView extends BaseView {
    void getDataSuccess(ApplyForHistoryModel model);
}
