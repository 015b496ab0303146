/*
 * Holds a banner title page and finds its TextView by the bannerTitle id inside the inflated view,
 * so the adapter can set the text and background colour at bind time.
 */
package com.drametor.zzoa.banner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.zzoa.R;

public class TitleHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TitleHolder(@NonNull View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.bannerTitle);
    }
}
