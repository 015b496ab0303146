// Stand-in for ImagePreview's com.previewlibrary.GPreviewBuilder (com.ycjiang:ImagePreview, not served). start()
// shows a full-screen DialogFragment (no manifest entry) with a ViewPager of the images, loaded through the loader
// held by ZoomMediaLoader, and an "n/total" (Number) or dot indicator. A tap closes it when singleFling is set; a
// vertical drag of more than a quarter of the height closes it when drag is set.
package com.previewlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
    public enum IndicatorType { Dot, Number }

    private final Activity activity;
    private final Bundle args = new Bundle();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        args.putParcelableArrayList("data", new ArrayList<>(data));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        args.putInt("index", index);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        args.putBoolean("singleFling", singleFling);
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        args.putBoolean("drag", drag);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        args.putBoolean("number", type == IndicatorType.Number);
        return this;
    }

    /**
     * start() shows a DialogFragment over the given activity instead of opening the library's own
     * preview Activity, so the activity must be a FragmentActivity or the cast throws
     * ClassCastException.
     */
    public void start() {
        PreviewFragment f = new PreviewFragment();
        f.setArguments(args);
        f.show(((FragmentActivity) activity).getSupportFragmentManager(), "GPreview");
    }

    /** The viewer. */
    public static class PreviewFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle a = requireArguments();
            List<IThumbViewInfo> data = a.getParcelableArrayList("data");
            if (data == null) data = new ArrayList<>();
            Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(requireContext());
            root.setBackgroundColor(Color.BLACK);
            ViewPager pager = new ViewPager(requireContext());
            TextView indicator = new TextView(requireContext());
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(16);
            root.addView(pager);
            root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            List<IThumbViewInfo> items = data;
            boolean number = a.getBoolean("number");
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return items.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Each page is a plain ImageView, so unlike the library's viewer there is no
                    // pinch zoom, and getBounds() of the items is never read, so the viewer does
                    // not zoom in from the thumbnail.
                    ImageView iv = new ImageView(container.getContext());
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv.setOnTouchListener(new CloseTouch(a.getBoolean("singleFling"), a.getBoolean("drag")));
                    container.addView(iv);
                    load(items.get(position).getUrl(), iv);
                    return iv;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            ViewPager.SimpleOnPageChangeListener onPage = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    StringBuilder s = new StringBuilder();
                    if (number) {
                        s.append(position + 1).append('/').append(items.size());
                    } else {
                        for (int i = 0; i < items.size(); i++) s.append(i == position ? '●' : '○');
                    }
                    indicator.setText(items.size() > 1 ? s : "");
                }
            };
            pager.addOnPageChangeListener(onPage);
            int index = Math.max(0, Math.min(a.getInt("index"), items.size() - 1));
            pager.setCurrentItem(index, false);
            onPage.onPageSelected(index);
            dialog.setContentView(root);
            return dialog;
        }

        private void load(String url, ImageView iv) {
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader == null || url == null) return;
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorDrawable != null) iv.setImageDrawable(errorDrawable);
                }
            };
            if (url.toLowerCase().endsWith(".gif")) {
                loader.displayGifImage(this, url, iv, target);
            } else {
                loader.displayImage(this, url, iv, target);
            }
        }

        @Override
        public void onStop() {
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) loader.onStop(this);
            super.onStop();
        }

        @Override
        public void onDestroy() {
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null && getContext() != null) loader.clearMemory(requireContext());
            super.onDestroy();
        }

        /** Tap to close (singleFling) and vertical drag to close (drag). */
        private final class CloseTouch implements View.OnTouchListener {
            private final boolean tapCloses;
            private final boolean dragCloses;
            private float downY;
            private boolean moved;

            CloseTouch(boolean tapCloses, boolean dragCloses) {
                this.tapCloses = tapCloses;
                this.dragCloses = dragCloses;
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                float dy = e.getRawY() - downY;
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = e.getRawY();
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        moved |= Math.abs(dy) > 20;
                        if (dragCloses) v.setTranslationY(dy);
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (moved ? dragCloses && Math.abs(dy) > v.getHeight() / 4f : tapCloses) {
                            dismissAllowingStateLoss();
                        }
                        v.setTranslationY(0);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        v.setTranslationY(0);
                        return true;
                    default:
                        return false;
                }
            }
        }
    }
}
