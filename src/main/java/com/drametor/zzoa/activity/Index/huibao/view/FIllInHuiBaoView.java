/*
 * Callback for a view that receives a FillInHuiBaoModel through getSuccess, on top of the shared
 * BaseView contract.
 */
package com.drametor.zzoa.activity.Index.huibao.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.huibao.model.FillInHuiBaoModel;

public interface FIllInHuiBaoView extends BaseView {

    void getSuccess(FillInHuiBaoModel model);
}
