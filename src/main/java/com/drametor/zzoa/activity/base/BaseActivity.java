package com.drametor.zzoa.activity.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drametor.common.base.BaseView;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;

/**
 * Base of every screen. onCreate sets the layout of getLayoutId(), mContext, mPresenter and
 * mDialogView, then calls initMain(). Subclasses bind ButterKnife and register with EventBus
 * themselves in initMain(), so this class does neither.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected Context mContext;
    protected P mPresenter;
    /** Public: fragments and other screens use the dialog of their host activity. */
    public DialogView mDialogView;
    private Dialog mLoadingDialog;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initMain();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        mPresenter = createPresenter();
        mDialogView = new DialogView(this);
        initMain();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * The permissions a screen asks for; screens that need others override it.
     */
    public String[] permissions() {
        return new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(intent(this, cls, bundle));
    }

    /**
     * An Intent for cls carrying the bundle's extras; BaseFragment starts its screens with it too.
     */
    static Intent intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Starts cls the same way as startActivity(Class, Bundle).
     */
    public void startActivity2(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intent(this, cls, bundle), requestCode);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A two-button prompt on mDialogView; the listener decides when it closes.
     */
    public void showDialogText(String content, String leftText, String rightText, DialogView.OnDialogClickListener listener) {
        mDialogView.showText(content, leftText, rightText, listener);
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    public boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Closes any loading dialog and shows msg as a toast.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        if (msg != null && msg.length() > 0) {
            showToast(msg);
        }
    }

    /**
     * Download progress in percent; screens that show it override this.
     */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void showLoading() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * Shows a modal spinner with msg under it (no text when msg is null) until hideLoading().
     */
    public void showLoadingDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(R.layout.dialog_base_loading);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        TextView tvMsg = mLoadingDialog.findViewById(R.id.tv_base_loading_msg);
        tvMsg.setText(msg);
        tvMsg.setVisibility(msg == null || msg.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
