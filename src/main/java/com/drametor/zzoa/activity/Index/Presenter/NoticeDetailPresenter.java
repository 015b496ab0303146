/*
 * Fetches one notice by id. getArticleInfo sends the id through setParameter to getNoticeInfo and
 * passes the raw BaseModel to the view on success, leaving parsing to the view; errors go to
 * showError.
 */
package com.drametor.zzoa.activity.Index.Presenter;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.Index.view.NoticeDetailView;

import java.util.HashMap;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailView> {
    HashMap<String, String> mHashMap;
    public NoticeDetailPresenter(NoticeDetailView baseView) {
        super(baseView);
    }

    /**
     * Each call rebuilds mHashMap, so the field only holds the parameters of the latest request.
     */
    public void getArticleInfo(String id){
        mHashMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        mHashMap = PersenterUtils.setParameter(params);
        addDisposable(apiServer.getNoticeInfo(mHashMap), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel data) {
                baseView.getDataSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
