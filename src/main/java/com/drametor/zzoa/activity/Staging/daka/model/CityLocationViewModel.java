/*
 * Loads the city list from DistrictDB, sorts it by each entry's "key" value and builds a letter
 * index over it, then filters it by text on request. The lookup helpers each open a fresh
 * DistrictDB, query it and close it. init must run before search, because search reads mListCity.
 * Results are left in the public lists rather than returned, so callers read mListIndex and
 * mListSearch after the calls.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

import android.content.Context;
import android.util.ArrayMap;

import com.drametor.common.DistrictDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class CityLocationViewModel {

    public ArrayList<ArrayMap<String, String>> mListCity;//城市
    /**
     * Holds the first city of each distinct upper-cased key, tagged with its position in mListCity
     * under "index"; these are the same map objects held in mListCity.
     */
    public ArrayList<ArrayMap<String, String>> mListIndex;//索引
    public ArrayList<ArrayMap<String, String>> mListSearch;//搜索列表

    /*
     * 初始化城市
     */
    public void init(Context mContext) {
        DistrictDB mDB = new DistrictDB(mContext);
        mListCity = mDB.getCity();
        mListIndex = new ArrayList<>();
        mDB.close();

        // Sorting by key puts cities with the same key next to each other, and the index loop
        // below relies on that to record only the first of each group.
        Collections.sort(mListCity, new Comparator<Object>() {
            @Override
            public int compare(Object arg0, Object arg1) {
                String str0 = ((ArrayMap<String, String>) arg0).get("key");
                String str1 = ((ArrayMap<String, String>) arg1).get("key");
                return str0.compareTo(str1);
            }
        });

        String tempStr = "";
        int size = mListCity.size();

        for (int i = 0; i < size; i++) {
            ArrayMap<String, String> map = mListCity.get(i);
            String key = map.get("key").toUpperCase(Locale.getDefault());

            // Example: sorted keys a, a, b give index entries for positions 0 and 2 only.
            if (!tempStr.equals(key)) {
                tempStr = key;
                map.put("index", String.valueOf(i));
                mListIndex.add(map);
            }
        }
    }


    public void search(String text) {
        ArrayList<ArrayMap<String, String>> mList = new ArrayList<>();

        // Blank or whitespace-only text yields an empty result list, not the full list.
        if (text.trim().length() == 0) {
            mListSearch = mList;
        } else {
            String strKey = text.toLowerCase(Locale.getDefault());
            int size = mListCity.size();
            for (int i = 0; i < size; i++) {
                ArrayMap<String, String> item = mListCity.get(i);
                String name = item.get("name");
                name = name.toLowerCase(Locale.getDefault());

                String py = item.get("py").toLowerCase(Locale.getDefault());
                String pinyin = item.get("pinyin").toLowerCase(Locale.getDefault());

                // A city matches if the lower-cased query is a substring of its name, its py value
                // or its pinyin value.
                if (name.contains(strKey) || py.contains(strKey) || pinyin.contains(strKey)) {
                    mList.add(item);
                }
            }
            mListSearch = mList;
        }
    }

    public String getCityLocation(String cityName, Context context) {
        DistrictDB mDB = new DistrictDB(context);
        mDB.cityToProvince(cityName);

        mDB.close();
        return cityName;
    }


    //通过选择的城市名显示id
    public String getCityId(String cityName, Context context) {
        DistrictDB mDB = new DistrictDB(context);
        String city = mDB.cityToId(cityName);
        mDB.close();
        return city;
    }



    //通过选择的城市名显示所属城市的省份id
    public String getProvinceId(String cityName, Context context) {
        DistrictDB mDB = new DistrictDB(context);
        String city = mDB.cityToProvinceID(cityName);
        mDB.close();
        return city;
    }

}
