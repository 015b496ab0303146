package com.drametor.common.base;

import com.drametor.common.event.LoginOutEvent;
import com.drametor.common.event.NetworkErrorEvent;
import com.drametor.common.utils.KVUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Splits a reply into onSuccess (code 200) and onError(code, msg) (every other code and every
 * failure). Code 401 (session no longer valid) also posts LoginOutEvent(1) while a token is kept; a failed connection
 * posts NetworkErrorEvent. Presenters subclass it anonymously and refer to their own members
 * (baseView, gson, ...) unqualified, so this class keeps every member of its own private.
 */
public abstract class BaseObserver<T extends BaseModel> extends DisposableObserver<T> {

    private final BaseView mView;
    private final boolean mShowDialog;

    public BaseObserver(BaseView view) {
        this(view, true);
    }

    public BaseObserver(BaseView view, boolean isShowDialog) {
        mView = view;
        mShowDialog = isShowDialog;
    }

    @Override
    protected void onStart() {
        if (mShowDialog && mView != null) mView.showLoading();
    }

    @Override
    public void onNext(T o) {
        hide();
        if (o.getCode() == 200) {
            onSuccess(o);
        } else {
            fail(o.getCode(), o.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hide();
        if (e instanceof HttpException) {
            fail(((HttpException) e).code(), "服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            EventBus.getDefault().post(new NetworkErrorEvent());
            onError(-1, "网络连接失败，请检查网络");
        } else {
            onError(-2, "数据解析失败");
        }
    }

    @Override
    public void onComplete() {
        // Loading was hidden in onNext, before a success handler may start the next request.
    }

    private void fail(int code, String msg) {
        if (code == 401) {
            if (msg == null || msg.isEmpty()) msg = "登录失效";
            onError(code, msg);
            // Only a session that was sent has expired: after a logout a late reply brings no second login screen.
            if (!KVUtils.get().getString("token").isEmpty()) EventBus.getDefault().post(new LoginOutEvent(1));
        } else {
            onError(code, msg == null ? "" : msg);
        }
    }

    private void hide() {
        if (mShowDialog && mView != null) mView.hideLoading();
    }

    public abstract void onSuccess(T o);

    public abstract void onError(int code, String msg);
}
