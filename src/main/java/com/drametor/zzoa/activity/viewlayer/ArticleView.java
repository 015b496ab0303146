/*
 * Callback through which a successfully loaded BaseModel is handed to the view.
 */
package com.drametor.zzoa.activity.viewlayer;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface ArticleView extends BaseView {

    void getDataSuccess(BaseModel baseModel);
}
