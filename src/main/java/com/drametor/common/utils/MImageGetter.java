package com.drametor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the images of Html.fromHtml text. Each <img> first gets an empty drawable; when its
 * picture arrives it is put in, scaled down to the text view's width, and the text is set again so
 * that the view lays out around it.
 */
public class MImageGetter implements Html.ImageGetter {

    private final TextView mTextView;
    private final Context mContext;
    /** Picasso holds targets weakly, so they are kept here until loaded. */
    private final List<Target> mTargets = new ArrayList<>();

    public MImageGetter(TextView textView, Context context) {
        mTextView = textView;
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        holder.setBounds(0, 0, 0, 0);
        if (source == null || source.trim().length() == 0) {
            return holder;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mTargets.remove(this);
                Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                holder.addLevel(1, 1, drawable);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                mTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        mTargets.add(target);
        Picasso.get().load(source).into(target);
        return holder;
    }
}
