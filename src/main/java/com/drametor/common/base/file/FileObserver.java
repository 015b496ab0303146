package com.drametor.common.base.file;

import com.drametor.common.base.BaseView;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a file download: the saved path goes to onSuccess, a failure to onError(msg).
 */
public abstract class FileObserver<T> extends DisposableObserver<T> {

    private final BaseView mView;

    public FileObserver(BaseView view) {
        mView = view;
    }

    @Override
    public void onNext(T o) {
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof IOException ? "下载失败，请检查网络" : "文件保存失败");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);
}
