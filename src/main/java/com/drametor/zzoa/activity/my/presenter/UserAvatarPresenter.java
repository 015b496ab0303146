/*
 * Uploads avatar images as a multipart request and reports the resulting file URL to the view;
 * separately, it saves an avatar value to the user profile. The upload sends path_name as a
 * RequestBody field next to the image parts. Its response data is converted first to a fastjson
 * JSONObject and then through Gson into an UploadFileModel. Unlike the other presenters here, it
 * keeps no Gson or map fields, and each call creates what it needs.
 */
package com.drametor.zzoa.activity.my.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.my.view.UserAvatarView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserAvatarPresenter extends BasePresenter<UserAvatarView> {

    public UserAvatarPresenter(UserAvatarView baseView) {
        super(baseView);
    }

    public void uploadAvatar(String path_name, List<MultipartBody.Part> image) {

        HashMap<String, RequestBody> data = new HashMap<>();
        data.put("path_name", RetrofitUtil.convertToRequestBody(path_name));
        addDisposable(apiServer.uploadFile(data, image), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The cast requires the data to convert to a JSON object; a JSON array or a plain
                // value would throw ClassCastException here.
                JSONObject jsonObject = (JSONObject) JSON.toJSON(o.getData());
                Gson gson1 = new Gson();
                UploadFileModel uploadFileModel = gson1.fromJson(jsonObject.toJSONString(), UploadFileModel.class);
                baseView.editAvatarSuccess(uploadFileModel.fileUrl);
            }

            @Override
            public void onError(int code, String msg) {

                // Only the upload's error path checks that the view is still set before calling
                // it.
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void updateUserInfo(String avatar) {
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> parameter = new HashMap();
        HashMap<String, Object> params = new HashMap<>();
        // Only the avatar key is put into the map, whereas UpdateInfoPresenter also sends nickname
        // and work sign.
        params.put("avatar", avatar);
        parameter = PersenterUtils.setParameter(params);
        addDisposable(apiServer.updateUserInfo(parameter), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
