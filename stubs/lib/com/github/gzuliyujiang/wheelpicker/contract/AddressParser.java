// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.contract.AddressParser (JitPack only): turns the
// address data text into provinces.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

public interface AddressParser {
    List<ProvinceEntity> parseData(String text);
}
