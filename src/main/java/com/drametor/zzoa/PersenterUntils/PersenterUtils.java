package com.drametor.zzoa.PersenterUntils;

import com.alibaba.fastjson.JSON;
import com.drametor.common.utils.DES;

import java.util.HashMap;

/**
 * Turns a presenter's parameter map into the form the server takes: one field "param" holding
 * the DES-encoded JSON text of the map. Null values are left out; lists, arrays and models go in
 * as JSON values.
 */
public class PersenterUtils {

    public static HashMap<String, String> setParameter(HashMap<String, Object> params) {
        HashMap<String, String> form = new HashMap<>();
        form.put("param", DES.encrypt(JSON.toJSONString(params)));
        return form;
    }
}
