package com.drametor.zzoa.activity.my;

import android.graphics.Bitmap;

import com.drametor.common.utils.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchLTest {
    @Test
    public void t() throws Exception {
        Bitmap bm = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        System.out.println("main " + BitmapUtil.savePhoto(RuntimeEnvironment.getApplication(), bm));
        Thread t = new Thread(() -> {
            try {
                System.out.println("thread " + BitmapUtil.savePhoto(RuntimeEnvironment.getApplication(), bm));
            } catch (Throwable e) { e.printStackTrace(); }
        });
        t.start(); t.join();
    }
}
