/*
 * Shows a consent dialog that the user cannot cancel, with privacy notice text and a colored,
 * tappable 《隐私政策》 link that opens WebActivity with a URL and a title. The two buttons send true
 * (agree) or false (disagree) to the registered OnBtnClick and then close the dialog. The listener
 * must be set with setOnBtnClick before either button is tapped, because neither handler checks it
 * for null.
 */
package com.drametor.zzoa.activity.start;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drametor.common.dialog.AbsDialogFragment;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.WebActivity;

public class PrivacyAgreementDialog extends AbsDialogFragment {

    private OnBtnClick mBtnClick;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ysxy;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(final Window window) {
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final TextView tvContent = (TextView) findViewById(R.id.tv_content);
        final TextView tvAgree = (TextView) findViewById(R.id.tv_agree);
        final TextView tvUnAgree = (TextView) findViewById(R.id.tv_unAgree);
        final String content = "为了更好的保护您的权益，同时遵守相关监管要求。我们将通过《隐私政策》向您说明我们会如何收集、存储、保护您的信息。\n"
                + "点击“同意”按钮，表示您已知情并同意以上协议和以下约定。\n"
                + "1.上传文件或拍摄图片、视频，需要使用您的存储、相机、麦克风权限。";
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        // range of 《隐私政策》 in the text above
        final int start = 28;
        // These are hard-coded character offsets: 28 is the 0-based index of 《 in content, and 34
        // - 28 = 6 covers the six characters 《隐私政策》, with the end exclusive. Any edit to the text
        // before or inside the link must move both values.
        final int end = 34;
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("URL", "https://privacy.example/agreement");
                intent.putExtra("Title", "隐私政策");
                startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color uses the same range as the ClickableSpan so that exactly the tappable
        // characters appear as a link.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0263D4")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan's
        // onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(ssb);

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The listener runs before dismiss, so it sees the choice while the dialog is
                // still attached.
                mBtnClick.onBtnBClick(true);
                dismiss();
            }
        });
        tvUnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mBtnClick.onBtnBClick(false);
                dismiss();
            }
        });
    }

    //设置底部按钮
    public void setOnBtnClick(final OnBtnClick listener) {
        this.mBtnClick = listener;
    }

    public interface OnBtnClick {
        /**
         * @param clickType 点击类型 false:否 true:是
         */
        void onBtnBClick(final boolean clickType);
    }
}
