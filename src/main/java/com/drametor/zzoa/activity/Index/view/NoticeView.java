/*
 * Extends BaseView with one callback that delivers a NoticeModel to the view.
 */
package com.drametor.zzoa.activity.Index.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Index.model.NoticeModel;

public interface NoticeView extends BaseView {
    void geetNoticeSuccess(NoticeModel model);
}
