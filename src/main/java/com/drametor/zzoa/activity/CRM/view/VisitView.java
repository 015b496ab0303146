/*
 * Declares the callbacks for a visit: a plain success and the result of a file upload.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;

public interface VisitView extends BaseView {

    void getSuccess();

    void editAvatarSuccess(UploadFileModel model);
}
