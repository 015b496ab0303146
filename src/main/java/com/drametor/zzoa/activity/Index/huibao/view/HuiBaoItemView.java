/*
 * Callback that hands a HuiBaoItemModel to the implementing view through getSuccess, alongside
 * BaseView.
 */
package com.drametor.zzoa.activity.Index.huibao.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.huibao.model.HuiBaoItemModel;

public interface HuiBaoItemView extends BaseView {
    void getSuccess(HuiBaoItemModel model);
}
