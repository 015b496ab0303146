/*
 * Extends BaseView with one no-argument success callback that a presenter can invoke.
 */
package com.drametor.zzoa.activity.Index.view;

import com.drametor.common.base.BaseView;

public interface AddScheduleView extends BaseView {
    void getSuccess();
}
