// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.entity.AddressEntity (JitPack only): a named,
// coded region.
package com.github.gzuliyujiang.wheelpicker.entity;

public class AddressEntity {
    private final String code;
    private final String name;

    public AddressEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
