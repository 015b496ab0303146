/*
 * Declares a success callback carrying the signing details model and an error callback carrying a
 * message.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.CRM.model.SigningDetailsModel;

public interface SigningDetailsView extends BaseView {

    void getError(String message);

    void geetDataSuccess(SigningDetailsModel model);


}
