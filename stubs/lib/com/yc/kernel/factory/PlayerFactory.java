// Stand-in for YCVideoPlayer's PlayerFactory (not served by the registry): names the player kernel; the stand-in
// VideoPlayer decodes nothing, so no kernel is made from it.
package com.yc.kernel.factory;

public class PlayerFactory {
    final int type;

    public PlayerFactory(int type) {
        this.type = type;
    }
}
