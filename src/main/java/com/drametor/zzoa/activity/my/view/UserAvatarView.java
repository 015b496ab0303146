/*
 * View contract with a plain success callback and editAvatarSuccess, which receives a link string.
 */
package com.drametor.zzoa.activity.my.view;

import com.drametor.common.base.BaseView;

public interface UserAvatarView extends BaseView {
    void getSuccess();

    void editAvatarSuccess(String link);
}
