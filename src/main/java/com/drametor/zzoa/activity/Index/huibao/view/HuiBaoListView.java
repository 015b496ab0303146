/*
 * Callback adding a single argument-free getSuccess to BaseView.
 */
package com.drametor.zzoa.activity.Index.huibao.view;

import com.drametor.common.base.BaseView;

public interface HuiBaoListView extends BaseView {
    void getSuccess();

}
