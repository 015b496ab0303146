/*
 * Fetches one page of a filtered list for a ShareView: getSPList sends page, a fixed page size of
 * 20, type and title, then passes the raw reply to getDataSuccess or the error message to
 * showError.
 */
package com.drametor.zzoa.activity.Staging.presenter;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.HashMap;

public class ExamineListPresenter extends BasePresenter<ShareView> {
    HashMap<String, String> hashMap;
    Gson gson = new Gson();

    public ExamineListPresenter(ShareView baseView) {
        super(baseView);
    }

    /**
     * title is put in even when null, and show goes unchanged to BaseObserver; callers track the
     * page number, since the presenter keeps no paging state.
     */
    public void getSPList(int page, int type, String title, boolean show) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageNumber", 20);
        map.put("type", type);
        map.put("title", title);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getSPList(hashMap), new BaseObserver(baseView, show) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getDataSuccess(o);

            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
