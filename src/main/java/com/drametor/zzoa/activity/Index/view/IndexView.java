/*
 * Extends BaseView with one callback that hands an IndexModel result to the view.
 */
package com.drametor.zzoa.activity.Index.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.model.IndexModel;

public interface IndexView extends BaseView {
    void geetDataSuccess(IndexModel model);
}
