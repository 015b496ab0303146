/*
 * Callback with two getSuccess overloads, one delivering a HuiBaoDetailModel and one with no
 * payload, both added to BaseView.
 */
package com.drametor.zzoa.activity.Index.huibao.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.huibao.model.HuiBaoDetailModel;

public interface HuiBaoDetailView extends BaseView {

    void getSuccess(HuiBaoDetailModel model);

    void getSuccess();

}
