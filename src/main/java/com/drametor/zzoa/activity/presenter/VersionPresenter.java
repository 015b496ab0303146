/*
 * Checks for an app update and downloads a file for a VersionView. getVersion requests the entry
 * tagged "software" and forwards the raw BaseModel. downFile fetches a URL through the separate
 * file Retrofit instance, writes the body to disk inside the map step, and hands the view a File
 * for the saved path. The two calls share no state.
 */
package com.drametor.zzoa.activity.presenter;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.ApiRetrofit;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.base.file.FileObserver;
import com.drametor.common.base.file.FileUtil;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.viewlayer.VersionView;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class VersionPresenter extends BasePresenter<VersionView> {
    /**
     * Holds only the parameters of the latest getVersion request; downFile does not use it.
     */
    HashMap<String, String> mHashMap;

    public VersionPresenter(VersionView baseView) {
        super(baseView);
    }

    public void getVersion() {
        mHashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("tag", "software");
        mHashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getVersion(mHashMap), new BaseObserver(baseView, false) {
            @Override
            public void onSuccess(BaseModel o) {
                VersionPresenter.this.baseView.getDataSuccess(o);
            }

            @Override
            public void onError(int code, String msg) {
                VersionPresenter.this.baseView.showError(msg);
            }
        });
    }

    /**
     * fileDir and fileName are joined with plain concatenation, so fileDir must end with a
     * separator: "dir/" plus "a.apk" gives "dir/a.apk", whereas "dir" would give "dira.apk".
     */
    public void downFile(String url, final String fileDir, final String fileName) {
        addFileDisposable(ApiRetrofit.getFileInstance(baseView).getApiService().downloadFile(url)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // Because the file is saved inside map, the observer gets only the path
                        // string, and an exception thrown while saving moves the stream to its
                        // error path instead of onSuccess.
                        File file = FileUtil.saveFile(fileDir + fileName, responseBody);
                        return file.getPath();
                    }
                }), new FileObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // o is the path string returned by the map step, and it is rebuilt into a File
                // here.
                VersionPresenter.this.baseView.onFileSuccess(new File(o.toString()));
            }

            @Override
            public void onError(String msg) {
                // Only this callback checks baseView for null, so a failure that arrives after the
                // view is gone does not throw here.
                if (VersionPresenter.this.baseView != null)
                    VersionPresenter.this.baseView.showError(msg);
            }
        });
    }

}
