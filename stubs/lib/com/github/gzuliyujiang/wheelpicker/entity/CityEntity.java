// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.entity.CityEntity (JitPack only).
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class CityEntity extends AddressEntity {
    private final List<CountyEntity> countyList = new ArrayList<>();

    public CityEntity(String code, String name) {
        super(code, name);
    }

    public List<CountyEntity> getCountyList() {
        return countyList;
    }
}
