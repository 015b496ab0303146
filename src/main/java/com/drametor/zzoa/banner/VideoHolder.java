/*
 * Holds a banner video page and finds the VideoPlayer by the player id inside the inflated view;
 * the adapter attaches a controller and a video URL to it at bind time.
 */
package com.drametor.zzoa.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.video.player.VideoPlayer;
import com.drametor.zzoa.R;

public class VideoHolder extends RecyclerView.ViewHolder {
    public VideoPlayer player;

    public VideoHolder(@NonNull View view) {
        super(view);
        this.player = (VideoPlayer) view.findViewById(R.id.player);
    }
}
