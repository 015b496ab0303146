/*
 * View contract with a single success callback that takes no arguments, on top of BaseView.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseView;

public interface UpdateInfoView extends BaseView {
    void getSuccess();
}
