/*
 * Extends BaseView with one callback that delivers a SupplierModel to the view.
 */
package com.drametor.zzoa.activity.Index.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.model.SupplierModel;

public interface SupplierView extends BaseView {
    void geetDataSuccess(SupplierModel model);
}
