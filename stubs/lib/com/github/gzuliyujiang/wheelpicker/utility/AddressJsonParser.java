// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser (JitPack only): reads
// a JSON array of provinces, each holding its cities, each holding its counties, under the field names set on the
// Builder.
package com.github.gzuliyujiang.wheelpicker.utility;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressJsonParser implements AddressParser {
    private final Builder b;

    private AddressJsonParser(Builder b) {
        this.b = b;
    }

    @Override
    public List<ProvinceEntity> parseData(String text) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try {
            JSONArray pa = new JSONArray(text);
            for (int i = 0; i < pa.length(); i++) {
                JSONObject p = pa.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity(p.optString(b.provinceCode), p.optString(b.provinceName));
                JSONArray ca = p.optJSONArray(b.provinceChild);
                for (int j = 0; ca != null && j < ca.length(); j++) {
                    JSONObject c = ca.getJSONObject(j);
                    CityEntity city = new CityEntity(c.optString(b.cityCode), c.optString(b.cityName));
                    JSONArray ka = c.optJSONArray(b.cityChild);
                    for (int k = 0; ka != null && k < ka.length(); k++) {
                        JSONObject o = ka.getJSONObject(k);
                        city.getCountyList().add(new CountyEntity(o.optString(b.countyCode), o.optString(b.countyName)));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            provinces.clear();
        }
        return provinces;
    }

    public static class Builder {
        private String provinceCode = "code", provinceName = "name", provinceChild = "city";
        private String cityCode = "code", cityName = "name", cityChild = "area";
        private String countyCode = "code", countyName = "name";

        public Builder provinceCodeField(String field) {
            provinceCode = field;
            return this;
        }

        public Builder provinceNameField(String field) {
            provinceName = field;
            return this;
        }

        public Builder provinceChildField(String field) {
            provinceChild = field;
            return this;
        }

        public Builder cityCodeField(String field) {
            cityCode = field;
            return this;
        }

        public Builder cityNameField(String field) {
            cityName = field;
            return this;
        }

        public Builder cityChildField(String field) {
            cityChild = field;
            return this;
        }

        public Builder countyCodeField(String field) {
            countyCode = field;
            return this;
        }

        public Builder countyNameField(String field) {
            countyName = field;
            return this;
        }

        public AddressJsonParser build() {
            return new AddressJsonParser(this);
        }
    }
}
