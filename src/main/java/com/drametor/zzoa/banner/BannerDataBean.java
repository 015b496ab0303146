/*
 * Holds one banner item for the multi-type banner adapter: an image URL or resource id, a title,
 * an optional web link and video thumbnail, and a viewType code that picks the page layout.
 * getRandColor supplies a random background colour for title pages.
 */
package com.drametor.zzoa.banner;

import java.util.Random;

public class BannerDataBean {
    public String imageUrl;
    public Integer imageRes;
    public String title;
    private String webUrl;
    private String thumbImageView;
    //1、图片   2、视频   3、标题
    public int viewType;

    public BannerDataBean() {
    }

    public BannerDataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public BannerDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getThumbImageView() {
        return thumbImageView;
    }

    public void setThumbImageView(String thumbImageView) {
        this.thumbImageView = thumbImageView;
    }

    /**
     * Builds a "#RRGGBB" string from three random values from 0 to 255, padding each hex part to
     * two digits, so 10, 255 and 0 give "#0AFF00", a form Color.parseColor accepts.
     */
    public static String getRandColor() {
         Random random = new Random();
        String r, g, b;
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        return "#" + r + g + b;
    }
}
