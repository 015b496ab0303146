package com.drametor.common.base.api.base;

import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.BaseView;
import com.drametor.common.base.api.ApiRetrofit;
import com.drametor.common.base.api.ApiServer;
import com.drametor.common.base.file.FileObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every presenter: holds the view and the API, runs requests on an io thread and
 * delivers the replies on the main thread.
 */
public class BasePresenter<V extends BaseView> {

    protected V baseView;
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * Called when the screen goes away: drops the view and cancels running requests.
     */
    public void detachView() {
        baseView = null;
        mDisposables.clear();
    }

    @SuppressWarnings("unchecked")
    protected void addDisposable(Observable<?> observable, BaseObserver observer) {
        ((Observable) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        mDisposables.add(observer);
    }

    @SuppressWarnings("unchecked")
    protected void addFileDisposable(Observable<?> observable, FileObserver observer) {
        ((Observable) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        mDisposables.add(observer);
    }
}
