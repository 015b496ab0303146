package com.drametor.zzoa.utils;

import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.activity.model.LoginBean;
import com.google.gson.Gson;

/**
 * Reads the logged-in user's data that login stored in KVUtils.
 */
public class LoginUtils {

    /** Logged in while a session token is stored. */
    public static boolean isLogin() {
        return !StringUtil.ifNull(KVUtils.get().getString("token"));
    }

    /** The stored login reply, or null when there is none. */
    public static LoginBean getUserInfo() {
        return read("userInfo", LoginBean.class);
    }

    /** Id of the selected company, 0 when none. */
    public static int getCompanyId() {
        LoginBean.CompanyList company = read("companyifo", LoginBean.CompanyList.class);
        return company == null ? 0 : company.id;
    }

    /** Name of the selected company, "" when none. */
    public static String getCompanyTitle() {
        LoginBean.CompanyList company = read("companyifo", LoginBean.CompanyList.class);
        return company == null || company.title == null ? "" : company.title;
    }

    /** Id of the user's department, 0 when none. */
    public static int getDepartmentId() {
        LoginBean.DepartmentList department = read("departmentInfo", LoginBean.DepartmentList.class);
        return department == null ? 0 : department.id;
    }

    /** The phone number used to log in, "" when none. */
    public static String getPhone() {
        return KVUtils.get().getString("mobile");
    }

    /** The user's tag from the profile (stored by MyFragment): 1 means true. */
    public static boolean getTAG() {
        return KVUtils.get().getInt("tag") == 1;
    }

    private static <T> T read(String key, Class<T> type) {
        String json = KVUtils.get().getString(key);
        return StringUtil.ifNull(json) ? null : new Gson().fromJson(json, type);
    }
}
