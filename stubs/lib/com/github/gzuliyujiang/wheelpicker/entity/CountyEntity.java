// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.entity.CountyEntity (JitPack only).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
    public CountyEntity(String code, String name) {
        super(code, name);
    }
}
