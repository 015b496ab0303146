/*
 * View callbacks for loaded version data, for a File that was obtained successfully, and for a
 * file error with its code and message.
 */
package com.drametor.zzoa.activity.viewlayer;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

import java.io.File;

public interface VersionView extends BaseView {


    void getDataSuccess(BaseModel baseModel);


    void onFileSuccess(File file);


    void onFileError(int code, String msg);
}
