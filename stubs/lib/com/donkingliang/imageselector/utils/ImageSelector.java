// Stand-in for ImageSelector (com.github.donkingliang:ImageSelector, JitPack only): start() opens
// ImageSelectorActivity, which runs the system camera / gallery and returns the chosen images as file paths in
// the ArrayList<String> extra SELECT_RESULT of the caller's onActivityResult.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.donkingliang.imageselector.ImageSelectorActivity;

public final class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    private ImageSelector() {
    }

    /** The library loads the gallery index ahead of time; the system gallery used here needs no preloading. */
    public static void preload(Context context) {
    }

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static final class ImageSelectorBuilder {
        private boolean useCamera = true;
        private boolean single;
        private boolean onlyTakePhoto;
        private boolean crop;
        private int maxSelectCount;

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** Previewing happens in the system gallery here. */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        /** With a single selection, crops the picture to a centred square. */
        public ImageSelectorBuilder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
        }

        private Intent intent(Context context) {
            return new Intent(context, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.EXTRA_CAMERA, useCamera || onlyTakePhoto)
                    .putExtra(ImageSelectorActivity.EXTRA_ONLY_CAMERA, onlyTakePhoto)
                    .putExtra(ImageSelectorActivity.EXTRA_CROP, crop && single)
                    .putExtra(ImageSelectorActivity.EXTRA_MAX, single ? 1 : maxSelectCount <= 0 ? Integer.MAX_VALUE : maxSelectCount);
        }
    }
}
