// Stand-in for YCVideoPlayer's VideoViewManager (not served by the registry): holds the global player config.
package com.yc.video.player;

import com.yc.video.config.VideoPlayerConfig;

public class VideoViewManager {
    private static VideoPlayerConfig sConfig;

    public static void setConfig(VideoPlayerConfig config) {
        sConfig = config;
    }
}
