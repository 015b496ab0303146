// Stand-in for YCVideoPlayer's BasisVideoController (not served by the registry): the controls over a video; here the
// cover image (getThumb), the end-of-play image (getCompleteImg, hidden) and a title strip that can be removed.
package com.yc.video.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class BasisVideoController extends FrameLayout {
    private final ImageView mThumb, mCompleteImg;
    private final TextView mTitle;

    public BasisVideoController(Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCompleteImg = new ImageView(context);
        mCompleteImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCompleteImg.setVisibility(GONE);
        addView(mCompleteImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The stand-in does not rotate the screen. */
    public void setEnableOrientation(boolean enabled) {
    }

    public View getTitleView() {
        return mTitle;
    }

    public void removeControlComponent(View component) {
        removeView(component);
    }

    public ImageView getThumb() {
        return mThumb;
    }

    public ImageView getCompleteImg() {
        return mCompleteImg;
    }
}
