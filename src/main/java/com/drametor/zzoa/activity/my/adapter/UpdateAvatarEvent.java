package com.drametor.zzoa.activity.my.adapter;

/**
 * Posted after the avatar upload with the new image URL.
 */
public class UpdateAvatarEvent {
    private final String url;

    public UpdateAvatarEvent(String imgUrl) {
        this.url = imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
