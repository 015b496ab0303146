package com.drametor.common.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametor.common.base.OnClickListener;
import com.drametor.zzoa.R;

/**
 * A prompt drawn over the activity's content (layout dialog_base_view): an optional title, a
 * message and one or two buttons, or a menu of items. The buttons only report the click; the
 * caller hides the prompt. Back presses still reach the activity, which checks ifShow().
 */
public class DialogView {

    private final Activity mActivity;
    private View mRoot;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvLeft;
    private TextView mTvRight;
    private View mLineButton;
    private View mLlButtons;
    private LinearLayout mLlMenu;
    private boolean mTouchHide = true;

    public DialogView(Activity activity) {
        mActivity = activity;
    }

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * The prompt's view, added over android.R.id.content the first time it is shown.
     */
    private void ensureRoot() {
        if (mRoot != null) {
            return;
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        mRoot = LayoutInflater.from(mActivity).inflate(R.layout.dialog_base_view, content, false);
        mTvTitle = mRoot.findViewById(R.id.tv_base_dialog_title);
        mTvContent = mRoot.findViewById(R.id.tv_base_dialog_content);
        mTvLeft = mRoot.findViewById(R.id.tv_base_dialog_left);
        mTvRight = mRoot.findViewById(R.id.tv_base_dialog_right);
        mLineButton = mRoot.findViewById(R.id.v_base_dialog_button_line);
        mLlButtons = mRoot.findViewById(R.id.ll_base_dialog_buttons);
        mLlMenu = mRoot.findViewById(R.id.ll_base_dialog_menu);
        // A tap on the dimmed area hides the prompt unless modeTouchHide(false) was set; the card
        // itself swallows taps.
        mRoot.setOnClickListener(v -> {
            if (mTouchHide) {
                hide();
            }
        });
        mRoot.findViewById(R.id.ll_base_dialog_card).setOnClickListener(v -> {
        });
        mRoot.setVisibility(View.GONE);
        // Above any raised view of the screen's own layout.
        mRoot.setElevation(1000f);
        content.addView(mRoot);
    }

    public void showText(String content, String leftText, String rightText, OnDialogClickListener listener) {
        showText(null, content, leftText, rightText, listener);
    }

    /**
     * A null or empty title leaves the title out; a null leftText gives a single (right) button.
     */
    public void showText(String title, String content, String leftText, String rightText, OnDialogClickListener listener) {
        ensureRoot();
        mLlMenu.setVisibility(View.GONE);
        mTvTitle.setText(title);
        mTvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        mTvContent.setText(content);
        mTvContent.setVisibility(View.VISIBLE);
        mLlButtons.setVisibility(View.VISIBLE);
        mTvLeft.setText(leftText);
        mTvLeft.setVisibility(leftText == null ? View.GONE : View.VISIBLE);
        mLineButton.setVisibility(leftText == null ? View.GONE : View.VISIBLE);
        mTvRight.setText(rightText);
        mTvLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
            }
        });
        mTvRight.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });
        mRoot.setVisibility(View.VISIBLE);
        mRoot.bringToFront();
    }

    /**
     * A list of items; a tap on item i runs listeners[i].
     */
    public void showMenu(String[] items, OnClickListener[] listeners) {
        ensureRoot();
        mTvTitle.setVisibility(View.GONE);
        mTvContent.setVisibility(View.GONE);
        mLlButtons.setVisibility(View.GONE);
        mLlMenu.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.dialog_base_view_item, mLlMenu, false);
            item.setText(items[i]);
            if (listeners != null && i < listeners.length) {
                item.setOnClickListener(listeners[i]);
            }
            mLlMenu.addView(item);
        }
        mLlMenu.setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
        mRoot.bringToFront();
    }

    public void hide() {
        if (mRoot != null) {
            mRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Whether a tap outside the card hides the prompt (it does until this is set false).
     */
    public void modeTouchHide(boolean touchHide) {
        mTouchHide = touchHide;
    }

    public boolean ifShow() {
        return mRoot != null && mRoot.getVisibility() == View.VISIBLE;
    }
}
