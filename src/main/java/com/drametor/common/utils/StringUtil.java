package com.drametor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * String checks and the names of approval (matter) types.
 */
public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for null or empty text. */
    public static boolean ifNull(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for an 11-digit mainland mobile number. */
    public static boolean phone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    /** A random base name for a file: time stamp plus four random digits. */
    public static String getRandomName() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", new Random().nextInt(10000));
    }

    /**
     * Display name of an approval type code; "" for an unknown code. 19 must stay exactly "补卡":
     * resubmitting such a matter routes by this name.
     */
    public static String getStatusType(int type) {
        switch (type) {
            case 2: return "出差";
            case 3: return "请假";
            case 4: return "外出";
            case 5: return "加班";
            case 6: return "用车";
            case 7: return "物品领用";
            case 8: return "用章";
            case 9: return "关联报销";
            case 10: return "费用";
            case 11: return "付款";
            case 12: return "活动经费";
            case 13: return "合同";
            case 14: return "采购";
            case 15: return "入职";
            case 16: return "转正";
            case 17: return "离职";
            case 18: return "调动";
            case 19: return "补卡";
            case 20: return "供应商";
            case 21: return "工程完结";
            case 22: return "工程款支出";
            case 23: return "招聘";
            case 24: return "工程合同";
            case 25: return "合同付款";
            case 26: return "零星报销";
            case 27: return "通用审批";
            case 28: return "借支";
            case 29: return "成交归档";
            case 30: return "全部工程";
            case 31: return "新建工程";
            case 32: return "供应商列表";
            case 33: return "补卡";
            case 34: return "付款合同";
            case 35: return "收款合同";
            default: return "";
        }
    }
}
