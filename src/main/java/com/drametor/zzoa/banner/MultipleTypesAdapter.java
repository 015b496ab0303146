/*
 * Binds banner items of three kinds to banner pages: viewType 1 shows an image, 2 plays a video
 * and 3 shows a title on a random colour. getItemViewType reads the type from the item,
 * onCreateHolder inflates the matching holder, and the payload-aware onBindViewHolder fills it,
 * because onBindView is left empty. Bound image and title holders are recorded by adapter position
 * in a map that getVHMap exposes.
 */
package com.drametor.zzoa.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.video.ui.view.BasisVideoController;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.drametor.zzoa.R;
import com.drametor.zzoa.glide.ImgLoader;

import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<BannerDataBean, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Filled during full binds and keyed by adapter position; only image and title holders are
     * added, video holders are not.
     */
    private SparseArray<RecyclerView.ViewHolder> mVHMap  = new SparseArray<>();

    public MultipleTypesAdapter(Context context, List<BannerDataBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 2:
               return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            case 3:
                return new TitleHolder(BannerUtils.getView(parent, R.layout.banner_title));
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The page kind comes straight from the bean's viewType, so beans built with the
        // three-argument constructors choose their own layout.
        BannerDataBean bean = getRealData(position);
        return bean.viewType;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerDataBean data, int position, int size) {}

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The superclass binding runs first; the switch below acts only on a full bind, when the
        // payload list is empty.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            // The bean is picked with the converted realPosition, while the raw position is still
            // used as the mVHMap key.
            int realPosition = getRealPosition(position);
            final BannerDataBean bean = mDatas.get(realPosition);
            switch (holder.getItemViewType()) {
                case 1:
                    ImageHolder imageHolder = (ImageHolder) holder;
                    mVHMap.append(position, imageHolder);
                    ImgLoader.displayError(bean.imageUrl,imageHolder.imageView);
                    break;
                case 2:
                    VideoHolder videoHolder = (VideoHolder) holder;
                    BasisVideoController controller = new BasisVideoController(context);
                    //禁止手动横竖屏幕切换
                    controller.setEnableOrientation(false);
                    //去掉标题
                    controller.removeControlComponent(controller.getTitleView());
                    //将控制器添加到播放器中
                    videoHolder.player.setController(controller);
                    // For video items the imageUrl field carries the video address, and the
                    // thumbImageView string is loaded as the preview and completion image.
                    videoHolder.player.setUrl(bean.imageUrl);
                    //设置控制器图片，缩略图，循环播放画面缩略图
                    ImgLoader.displayError(bean.getThumbImageView(),controller.getThumb());
                    ImgLoader.displayError(bean.getThumbImageView(),controller.getCompleteImg());
                    videoHolder.player.setScreenScaleType(5);
                    videoHolder.player.start();
                    videoHolder.player.setMute(videoHolder.player.isMute());
                    break;
                case 3:
                    TitleHolder titleHolder = (TitleHolder) holder;
                    mVHMap.append(position, titleHolder);
                    titleHolder.title.setText(bean.title);
                    // A new random colour is chosen on every full bind, so a title page can change
                    // colour each time it is rebound.
                    titleHolder.title.setBackgroundColor(Color.parseColor(BannerDataBean.getRandColor()));
                    break;
                default:
                    // Reached for any type outside 1 to 3, for example a bean with viewType 0,
                    // which onCreateHolder had turned into an image page.
                    throw new IllegalStateException("Unexpected value: " + holder.getItemViewType());
            }
        }
    }
    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }
}
