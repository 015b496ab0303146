// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener (JitPack
// only): the items under the three wheels whenever one of them changes.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
