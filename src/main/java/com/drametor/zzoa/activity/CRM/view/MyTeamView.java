/*
 * Declares one success callback that receives the team data model.
 */
package com.drametor.zzoa.activity.CRM.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.CRM.model.MyTeamModel;

public interface MyTeamView extends BaseView {

    void geetDataSuccess(MyTeamModel model);


}
