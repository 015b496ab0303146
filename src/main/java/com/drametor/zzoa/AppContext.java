/*
 * Sets up process-wide services when the application starts: it publishes itself through a static
 * accessor, registers activity lifecycle callbacks, initializes key-value storage, installs a
 * Picasso singleton with disk and memory caches, wires the image-preview loader, applies global
 * video player settings, and sets screen-size adaptation and dialog styling. The lifecycle
 * callbacks count started activities, report foreground as 1 and background as 0 to ConfigUtils,
 * and record each resumed activity there.
 */
package com.drametor.zzoa;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.github.gzuliyujiang.dialog.DialogColor;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.previewlibrary.ZoomMediaLoader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.yc.kernel.utils.PlayerFactoryUtils;
import com.yc.video.config.VideoPlayerConfig;
import com.yc.video.player.VideoViewManager;
import com.drametor.common.CommonAppContext;
import com.drametor.common.Constants;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.L;
import com.drametor.zzoa.utils.ConfigUtils;
import com.drametor.zzoa.utils.PreviewImgLoader;

import java.io.File;

import me.jessyan.autosize.AutoSizeConfig;

public class AppContext extends CommonAppContext {

  /**
   * Assigned in onCreate, so getContext returns null if it is called before the application object
   * has been created.
   */
  private static AppContext mContext;

  @Override public void onCreate() {
    super.onCreate();
    mContext = this;
    registerActivityLifecycleCallbacks();
    KVUtils.get().init(this);
    initPicasso();
    ZoomMediaLoader.getInstance().init(new PreviewImgLoader());
    initPlayer();

    // AndroidAutoSize适配
    AutoSizeConfig.getInstance().setBaseOnWidth(true).setExcludeFontScale(true);

    DialogConfig.setDialogStyle(3); // 弹窗风格
    DialogColor dialogColor = new DialogColor();
    dialogColor.cancelTextColor(0xFF999999);
    dialogColor.okTextColor(0xFF1D1D1D);
    DialogConfig.setDialogColor(dialogColor);
  }

  public static AppContext getContext() {
    return mContext;
  }

  //configure the picasso
  private void initPicasso() {
    File dir = new File(Constants.IMG_CACHE_DIR);
    // mkdirs also creates missing parent directories; its boolean result is ignored.
    if (!dir.exists()) dir.mkdirs();
    L.i(Constants.IMG_CACHE_DIR);
    Picasso.Builder b = new Picasso.Builder(this)
        .downloader(new OkHttp3Downloader(dir)); // cache dir
    // The memory cache gets a tenth of the maximum heap in bytes; with a 256 MB heap that is
    // 26,843,545 bytes.
    int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);
    b.memoryCache(new LruCache(memoryCacheSize));
    // Picasso accepts a singleton only once and throws if one already exists, so this must run
    // before any code obtains the default instance.
    Picasso.setSingletonInstance(b.build());
  }

  private void initPlayer() {
    //播放器配置，注意：此为全局配置
    VideoViewManager.setConfig(VideoPlayerConfig.newBuilder()
        .setContext(this)
        .setLogEnabled(true)
        .setPlayerFactory(PlayerFactoryUtils.getPlayer(1))
        //移动网络下不自动播放
        .setPlayOnMobileNetwork(false)
        //监听系统中音频焦点改变
        .setEnableAudioFocus(false)
        //适配刘海屏
        .setAdaptCutout(true)
        //是否监听设备方向
        .setEnableOrientation(false)
        .build());
  }

  private void registerActivityLifecycleCallbacks() {
    registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

      }

      @Override
      public void onActivityStarted(Activity activity) {
        // mCount is the number of started but not yet stopped activities; when one activity opens
        // another, the new one starts before the old one stops, so the count does not reach zero
        // and no background report is sent.
        mCount++;
        if (!mFront) {
          mFront = true;
          L.e("AppContext------->处于前台");
          ConfigUtils.getInstance().setFrontGround(1);
        }
      }

      @Override
      public void onActivityResumed(Activity activity) {
        ConfigUtils.getInstance().setCurrentActivity(activity);
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
        mCount--;
        if (mCount == 0) {
          mFront = false;
          L.e("AppContext------->处于后台");
          ConfigUtils.getInstance().setFrontGround(0);
        }
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  private int mCount;
  /**
   * 应用是否处在前台,默认处于后台
   */
  private boolean mFront;

}
