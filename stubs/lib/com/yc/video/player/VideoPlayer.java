// Stand-in for YCVideoPlayer's VideoPlayer (not served by the registry): a video is a renderer and nothing decodes it
// here, so the player shows its controller (the cover image) and keeps url, started and mute state.
package com.yc.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yc.video.ui.view.BasisVideoController;

public class VideoPlayer extends FrameLayout {
    private String mUrl;
    private boolean mStarted, mMute;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(BasisVideoController controller) {
        removeAllViews();
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Scaling applies to decoded frames, of which there are none here. */
    public void setScreenScaleType(int type) {
    }

    public void start() {
        mStarted = true;
    }

    public boolean isMute() {
        return mMute;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }
}
