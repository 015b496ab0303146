/*
 * Static helpers for app screens. They clear stored login keys, open an app-store page, show
 * weights as kg or tonnes, and turn money amounts into Chinese-unit text (千/万/亿 with 元) whose unit
 * characters are drawn smaller through AbsoluteSizeSpan. They also return today's date, share a
 * WeChat mini-program card, set up pickers and lists, and run a counting animation. Each money
 * formatter formats to two decimals, splits at the dot and slices the integer digits into groups
 * of four. getAnimator ends by handing its amount to setChangeNum, so the counted number is
 * replaced by the formatted text. The class has no fields; the only shared state touched is the
 * KVUtils store that login_out clears.
 */
package com.drametor.zzoa.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wheelpicker.PickOption;
import com.drametor.common.base.BaseContent;
import com.drametor.common.utils.BitmapUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.TextDisplayUtils;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.MyAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareUtil {


    /**
     * Removes the four login-related entries (user info, token, mobile, user id) from the KVUtils
     * store; any other keys stay, and later reads of these four find nothing.
     */
    public static void login_out() {
        KVUtils.get().remove("userInfo");
        KVUtils.get().remove("token");
        KVUtils.get().remove("mobile");
        KVUtils.get().remove("userId");
    }

    /**
     * Opens the store details page for the package id given as url, through a market: URI.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. startActivity is not guarded,
     * so if no installed app handles market: links, the ActivityNotFoundException reaches the
     * caller.
     */
    public static void Next_url(Context context, String url) {
        Uri uri = Uri.parse("market://details?id=" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * Chooses the unit by size: 1000 or more is divided by 1000, rounded to four places and shown
     * with 吨; anything smaller is shown unchanged with kg. Example: 2500 becomes "2.5" 吨 and 999.5
     * stays "999.5" kg. The digits come from String.valueOf(double), so whole values keep a
     * trailing ".0".
     */
    public static SpannableStringBuilder ChangeCompany(double quality, int MinSize, int Max, String Color) {
        SpannableStringBuilder text = null;
        if (quality >= 1000) {
            text = TextDisplayUtils.showText("", String.valueOf(round(quality / 1000,4)), "吨", MinSize, Max, Color, Color);
        } else {
            text = TextDisplayUtils.showText("", String.valueOf(quality), "kg", MinSize, Max, Color, Color);
        }
        return text;
    }

    /**
     * Always divides by 1000, with no threshold, and rounds to four places; for example 1234.5f
     * gives 1.2345. The float is widened to double before dividing.
     */
    public static double ChangeCompany(float quality) {
        return round((double) quality / 1000, 4);
    }

    /**
     * Picks the number the same way as the kg/吨 overload but with empty unit text. String.valueOf
     * turns the span into its plain characters, so the size and colour styling is lost and only
     * the digits come back. ChangeCompany2 supplies the matching unit.
     */
    public static String ChangeCompany1(double quality, int MinSize, int Max, String Color) {
        Spannable text = null;
        if (quality >= 1000) {
            text = TextDisplayUtils.showText("", String.valueOf(round(quality / 1000,4)), "", MinSize, Max, Color, Color);
        } else {
            text = TextDisplayUtils.showText("", String.valueOf(quality), "", MinSize, Max, Color, Color);
        }
        return String.valueOf(text);
    }

    /**
     * Rounds half-up to scale decimal places. Building the BigDecimal from Double.toString keeps
     * the short decimal form, so 1.005 is read as "1.005" rather than as its longer binary value
     * and rounds to 1.01 at scale 2. Dividing by one is only the means of applying the scale and
     * rounding mode. Examples: round(1234.56789, 4) gives 1234.5679; null gives 0.0; a negative
     * scale throws.
     */
    public static double round(Double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b;
        if (v == null) {
            b = new BigDecimal("0.0");
        } else {
            b = new BigDecimal(Double.toString(v));
        }
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Uses the same 1000 threshold as ChangeCompany1, so the unit matches the number that method
     * returns.
     */
    public static String ChangeCompany2(double quality) {
        if (quality >= 1000) {
            return "吨";
        } else {
            return "kg";
        }
    }

    /**
     * Formats money in four ranges. Below 1000 the work is delegated to
     * TextDisplayUtils.showMoneyText8; 1000 up to 10000 uses 千; 10000 up to 1e8 uses 万; 1e8 up to
     * 1e11 uses 亿 and 万. Amounts of 1e11 or more, and NaN, match no branch and null is returned.
     * In the built strings, each unit character and the trailing decimal part with 元 get
     * AbsoluteSizeSpan(size1) in dip; size2 is used only in the first range.
     */
    public static SpannableStringBuilder setChangeNum1(double number, String color, int size1, int size2) {
        SpannableStringBuilder moneyText = null;
        // Negative amounts also land here. This call formats with the default locale, while the
        // branches below use Locale.US because their split on "." needs a dot separator.
        if (number < 1000) {
            moneyText = TextDisplayUtils.showMoneyText8(String.format("%.2f", number), "元", size1, size2, color);
        } else if (number >= 1000 && number < 10000) {
            // With four integer digits, the first character is the thousands digit and the rest is
            // split at the dot. Example: 1234.56 gives qian "1" and parts ["234","56"], producing
            // "1千234.56元".
            String money = String.format(Locale.US, "%.2f", number);
            String qian = money.substring(0, 1);
            String qian_after = money.substring(1);
            String[] money_split = qian_after.split("\\.");

            // parseInt drops leading zeros, so 1050.00 gives 50 and the text "1千50元".
            int qian_before = Integer.parseInt(money_split[0]);
            String money_wan = "";//转化后的金额
            // When the last three digits are all zero, a nonzero fraction keeps a literal 0, e.g.
            // 1000.50 gives "1千0.50元". An exact thousand gives only "1千", with no 元.
            if (qian_before == 0) {
                if (Integer.parseInt(money_split[1]) != 0) {
                    //根据小数点分割
                    money_wan = qian.concat("千").concat(String.valueOf(qian_before)).concat(".").concat(money_split[1]).concat("元");
                } else {
                    money_wan = qian.concat("千");
                }
            } else {
                money_wan = qian.concat("千").concat(String.valueOf(qian_before));
                if (Integer.parseInt(money_split[1]) != 0) {
                    money_wan = money_wan.concat(".").concat(money_split[1]).concat("元");
                } else {
                    money_wan = money_wan.concat("元");
                }
            }

            // The 千 is always at index 1 because the prefix here is a single digit.
            moneyText = new SpannableStringBuilder(money_wan);
            //设置“千”字号变小
            moneyText.setSpan(new AbsoluteSizeSpan(size1, true), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置“元”字号变小
            if (qian_before == 0) {
                //根据小数点分割
                if (Integer.parseInt(money_split[1]) != 0) {
                    // The span covers the fraction digits plus two characters, the dot and the 元.
                    // For the 7-character "1千0.50元" it starts at 7 - 4 = 3 and covers ".50元". Text
                    // ending in 千 gets no second span.
                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                //根据小数点分割
                if (Integer.parseInt(money_split[1]) != 0) {
                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // With a zero fraction, only the final 元 is made smaller.
                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - 1, money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        } else if (number >= 10000 && number < 100000000) {
            // Locale.US guarantees the dot that this split relies on.
            String[] money_split = String.format(Locale.US, "%.2f", number).split("\\.");
            //第一组分解数字xxxx万xxxx
            String wan = money_split[0].substring(0, money_split[0].length() - 4);
            int wan_after = Integer.parseInt(money_split[0].substring(money_split[0].length() - 4));
            int wan_after1 = wan_after;
            String money_wan = "";
            if (wan_after1 == 0) {
                if (Integer.parseInt(money_split[1]) != 0) {
                    //根据小数点分割
                    money_wan = wan.concat("万").concat(String.valueOf(wan_after1)).concat(".").concat(money_split[1]).concat("元");
                } else {
                    money_wan = wan.concat("万");
                }
            } else {
                money_wan = wan.concat("万").concat(String.valueOf(wan_after1));
                if (Integer.parseInt(money_split[1]) != 0) {
                    money_wan = money_wan.concat(".").concat(money_split[1]).concat("元");
                } else {
                    money_wan = money_wan.concat("元");
                }
            }
            moneyText = new SpannableStringBuilder(money_wan);
            //设置“万”字号变小
            moneyText.setSpan(new AbsoluteSizeSpan(size1, true), wan.length(), wan.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //根据小数点分割
            if (wan_after1 == 0) {

                if (Integer.parseInt(money_split[1]) != 0) {

                    // Same rule as in the 千 range: the dot, the fraction digits and 元 are made
                    // smaller together.
                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (Integer.parseInt(money_split[1]) != 0) {

                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - 1, money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        } else if (number >= 100000000 && number < 100000000000L) {
            //第一组分解数字xxxx亿xxxx万xxxx
            String[] money_split = String.format(Locale.US, "%.2f", number).split("\\.");
            // Digits above the last eight form the 亿 part, the next four the 万 part and the last
            // four the yuan part. Example: 123456789.00 gives "1", 2345 and 6789, producing
            // "1亿2345万6789元".
            String yi = money_split[0].substring(0, money_split[0].length() - 8);
            int wan = Integer.parseInt(money_split[0].substring(money_split[0].length() - 8, money_split[0].length() - 4));
            int yuan = Integer.parseInt(money_split[0].substring(money_split[0].length() - 4));
            String money_wan = "";
            // A zero 万 group leaves out 万 entirely: 100006789.00 gives "1亿6789元". A zero yuan
            // group with no fraction ends without 元: 120000000.00 gives "1亿2000万". A zero 万 group
            // with a fraction keeps a 0: 100000000.50 gives "1亿0.50元".
            if (yuan == 0) {
                if (Integer.parseInt(money_split[1]) != 0) {
                    //根据小数点分割
                    if (wan != 0) {

                        money_wan = yi.concat("亿").concat(String.valueOf(wan)).concat("万").concat(String.valueOf(yuan)).concat(".").concat(money_split[1]).concat("元");
                    } else {
                        money_wan = yi.concat("亿").concat(String.valueOf(yuan)).concat(".").concat(money_split[1]).concat("元");
                    }
                } else {
                    if (wan == 0) {
                        money_wan = yi.concat("亿");
                    } else {
                        money_wan = yi.concat("亿").concat(String.valueOf(wan)).concat("万");
                    }

                }
            } else {
                if (wan == 0) {
                    money_wan = yi.concat("亿").concat(String.valueOf(yuan));
                    if (Integer.parseInt(money_split[1]) != 0) {
                        money_wan = money_wan.concat(".").concat(money_split[1]).concat("元");
                    } else {
                        money_wan = money_wan.concat("元");
                    }
                } else {
                    money_wan = yi.concat("亿").concat(String.valueOf(wan)).concat("万").concat(String.valueOf(yuan));
                    if (Integer.parseInt(money_split[1]) != 0) {
                        money_wan = money_wan.concat(".").concat(money_split[1]).concat("元");
                    } else {
                        money_wan = money_wan.concat("元");
                    }
                }

            }

            // The 亿 always sits directly after the yi digits, at index yi.length().
            moneyText = new SpannableStringBuilder(money_wan);
            //设置“亿”字号变小
            moneyText.setSpan(new AbsoluteSizeSpan(size1, true), yi.length(), yi.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (yuan == 0) {
                if (Integer.parseInt(money_split[1]) != 0) {
                    //根据小数点分割
                    if (wan != 0) {
                        // The 万 follows the 亿 and the decimal digits of wan, so its index is
                        // yi.length()+1+digits of wan; in "1亿2345万…" that is 1+1+4 = 6.
                        moneyText.setSpan(new AbsoluteSizeSpan(size1, true), yi.length() + 1 + String.valueOf(wan).length(), yi.length() + 1 + String.valueOf(wan).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (wan != 0) {
                        moneyText.setSpan(new AbsoluteSizeSpan(size1, true), yi.length() + 1 + String.valueOf(wan).length(), yi.length() + 1 + String.valueOf(wan).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                if (wan == 0) {
                    if (Integer.parseInt(money_split[1]) != 0) {
                        moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - 1, money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // The 万 is present here because wan is nonzero, so it is always made smaller
                    // before the trailing part.
                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), yi.length() + 1 + String.valueOf(wan).length(), yi.length() + 1 + String.valueOf(wan).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (Integer.parseInt(money_split[1]) != 0) {
                        moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - 1, money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }


        }
        // Still null when the amount matched no range.
        return moneyText;
    }

    /**
     * Uses the same 万 layout as the middle range of setChangeNum1 but with no upper bound, so
     * every higher digit stays before 万: 123456789.00 gives "12345万6789元". Below 10000 the work is
     * delegated to showMoneyText8 in the default locale. NaN fails both tests and yields null.
     */
    public static SpannableStringBuilder setChangeNum(double number, String color, int size1, int size2) {
        SpannableStringBuilder moneyText = null;
        if (number < 10000) {
            moneyText = TextDisplayUtils.showMoneyText8(String.format("%.2f", number), "元", size1, size2, color);

        } else if (number >= 10000) {

            //第一组分解数字xxxx万xxxx
            String[] money_split = String.format(Locale.US, "%.2f", number).split("\\.");
            // Example: 20000.50 gives wan "2" and wan_after 0, producing "2万0.50元"; an exact
            // 20000.00 gives "2万" with no 元.
            String wan = money_split[0].substring(0, money_split[0].length() - 4);
            int wan_after = Integer.parseInt(money_split[0].substring(money_split[0].length() - 4));
            int wan_after1 = wan_after;
            String money_wan = "";
            if (wan_after1 == 0) {
                if (Integer.parseInt(money_split[1]) != 0) {
                    //根据小数点分割
                    money_wan = wan.concat("万").concat(String.valueOf(wan_after1)).concat(".").concat(money_split[1]).concat("元");
                } else {
                    money_wan = wan.concat("万");
                }
            } else {
                money_wan = wan.concat("万").concat(String.valueOf(wan_after1));
                if (Integer.parseInt(money_split[1]) != 0) {
                    money_wan = money_wan.concat(".").concat(money_split[1]).concat("元");
                } else {
                    money_wan = money_wan.concat("元");
                }
            }

            // Spans are applied to the 万 at wan.length() and then to one trailing part: either the
            // dot, fraction and 元 (fraction digits + 2 characters from the end) or only the final
            // 元. Text ending in 万 gets no trailing span.
            moneyText = new SpannableStringBuilder(money_wan);
            //设置“万”字号变小
            moneyText.setSpan(new AbsoluteSizeSpan(size1, true), wan.length(), wan.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //根据小数点分割
            if (wan_after1 == 0) {

                if (Integer.parseInt(money_split[1]) != 0) {

                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (Integer.parseInt(money_split[1]) != 0) {

                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - (money_split[1].length() + 2), money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    moneyText.setSpan(new AbsoluteSizeSpan(size1, true), money_wan.length() - 1, money_wan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return moneyText;
    }

    /**
     * Reads the clock once. num equal to 1 returns today as yyyy-MM-dd in the default time zone.
     * Any other value parses that string back, which gives local midnight today, and returns its
     * epoch milliseconds as a string. The empty string is returned only if that parse fails.
     */
    public static String getTimeDate(int num) {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(now);
        if (num == 1) {
            return date;
        } else {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date d = format.parse(date);
                return String.valueOf(d.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    //小程序分享
    public static void shareXCX(final Context mContext, int id, int type, String title) {
        // The mini-program card carries webpageUrl as its fallback page; the page path passes id
        // as examineId.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = BaseContent.baseUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // type 1 opens the project details page; every other value opens the process page.
        if (type == 1) {
            miniProgramObj.path = "/approvePage/projectdetails/projectdetails?examineId=" + id;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        } else {
            miniProgramObj.path = "/approvePage/process/process?examineId=" + id;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        }

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = title;                    // 小程序消息title
        msg.description = "";               // 小程序消息desc

        // Decoding the icon, compressing it into thumbData and sending all run on a new plain
        // thread, and shareXCX returns at once. The thumbnail is set on msg inside that thread
        // before sendReq. The boolean returned by sendReq is not checked.
        new Thread() {
            @Override
            public void run() {
                final IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_share_wx);
                msg.thumbData = BitmapUtil.bitmap2Bytes(mBitmap, 128);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                api.sendReq(req);
            }
        }.start();
    }

    /**
     * Fills a horizontal RecyclerView with MyAdapter. Each string goes into a one-entry map and is
     * read straight back, so the list holds the same strings in the same order. An empty array
     * gives an empty adapter; a null element throws a NullPointerException at toString.
     */
    public static void initOther(RecyclerView mRv_new_qrbz, String[] str, Context context) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            Map<String, Object> vo = new ArrayMap<>();
            vo.put("name", str[i]);
            list.add(vo.get("name").toString());
        }
        mRv_new_qrbz.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRv_new_qrbz.setAdapter(new MyAdapter(list));
    }

    /**
     * Counts the text up from 0 to money over one second with accelerate-decelerate easing, then
     * replaces it with setChangeNum(money, color, sin, max), so sin and max become size1 and
     * size2. The animated value is a float, so large amounts lose precision while counting; the
     * final text uses the original double.
     */
    public static void getAnimator(double money, TextView money_zjlr, String color, int sin, int max) {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, (float) money);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        //设置估值器属性
        // 估值器的作用：根据动画执行的比例系数 fraction 以及开始值、结束值计算出当前的属性值
        valueAnimator.setEvaluator(new FloatEvaluator() {
            // 只需重写 evaluate(float fraction,Number startValue,Number endValue)
            // 该方法形参值来自
            // fraction：动画的比例系数值，会根据时间的推移而递增（比如2秒时间内100像素，1秒到了，fraction为0.5，自动计算）。
            // startValue：动画开始值
            // endValue：动画结束值

            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {


                // 通过对估值器原理的了解，列出动画开始值 和 动画结束值，再根据动画执行时间因子fraction动态算出对应时刻下的属性值用于显示在图像上
                // 此处仅需要简单的根据初中数学等比例缩放（b/a = y/x ）原理计算
                float fractionFloat = super.evaluate(fraction, startValue, endValue);
                // US symbols force a dot separator so that Float.parseFloat can read the result
                // back. A comma-decimal locale would produce text that parseFloat rejects with
                // NumberFormatException.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//显示保留两位小数的  默认12.566666666666666
                String result = decimalFormat.format(fractionFloat);//显示12.57 就是四舍五入的原理
                return Float.parseFloat(result);
            }
        });


        //通过addUpdateListener()进行更新监听
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // String.valueOf(float) prints the shortest form, so a value of 12.50 appears as
                // "12.5" while counting.
                float currentValue = (float) animation.getAnimatedValue();
                money_zjlr.setText(String.valueOf(currentValue));
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                // setText receives the SpannableStringBuilder itself, so the final text keeps its
                // size spans.
                money_zjlr.setText(setChangeNum(money, color, sin, max));
            }
        });
        valueAnimator.start();

    }

    /**
     * Builds a new wheel-picker option set on each call. It shows nine visible rows, converts
     * spacing and padding from dp, reads text size and overscroll from dimension resources, and
     * uses 取消 and 确定 as the left and right titles.
     */
    public static PickOption getOption(Context mContext) {
        return PickOption.getPickDefaultOptionBuilder(mContext)
                .setVisibleItemCount(9)
                .setItemSpace(DpUtil.dp2px(mContext, 20))
                .setItemTextColor(mContext.getResources().getColor(R.color.font_black))
                .setItemTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_36px))
                .setVerPadding(DpUtil.dp2px(mContext, 10))
                .setShadowGravity(2)
                .setShadowFactor(0.5f)
                .setFingerMoveFactor(0.8f)
                .setFlingAnimFactor(0.7f)
                .setOverScrollOffset(mContext.getResources().getDimensionPixelSize(R.dimen.px36))
                .setBackgroundColor(R.drawable.bg_radius_15_top_bg)
                .setLeftTitleColor(ViewUtil.getColor(mContext, R.color.color_main))
                .setRightTitleColor(ViewUtil.getColor(mContext, R.color.white))
                .setMiddleTitleColor(0xFF333333)
                .setBackgroundColor(ViewUtil.getColor(mContext, R.color.white))
                .setTitleBackground(ViewUtil.getColor(mContext, R.color.white))
                .setLeftTitleText("取消")
                .setRightTitleText("确定")
                .build();
    }


}
