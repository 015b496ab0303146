// Stand-in for YCVideoPlayer's VideoPlayerConfig (not served by the registry): the global player settings the app
// makes. The stand-in VideoPlayer plays nothing, so it reads none of them.
package com.yc.video.config;

import android.content.Context;

import com.yc.kernel.factory.PlayerFactory;

public class VideoPlayerConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory factory) {
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean play) {
            return this;
        }

        public Builder setEnableAudioFocus(boolean enabled) {
            return this;
        }

        public Builder setAdaptCutout(boolean adapt) {
            return this;
        }

        public Builder setEnableOrientation(boolean enabled) {
            return this;
        }

        public VideoPlayerConfig build() {
            return new VideoPlayerConfig();
        }
    }
}
