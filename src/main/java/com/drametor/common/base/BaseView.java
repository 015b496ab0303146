package com.drametor.common.base;

/**
 * What every screen offers its presenter and the common networking classes.
 */
public interface BaseView {
    /** Shows a failure message. */
    void showError(String msg);

    /** Download progress in percent, delivered on the main thread. */
    void onProgress(int progress);

    /** Shows the loading indicator while a request runs. */
    void showLoading();

    /** Hides the loading indicator. */
    void hideLoading();
}
