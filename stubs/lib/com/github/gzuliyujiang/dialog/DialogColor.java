// Stand-in for AndroidPicker's com.github.gzuliyujiang.dialog.DialogColor (JitPack only): button text colours of
// the picker dialogs.
package com.github.gzuliyujiang.dialog;

import android.graphics.Color;

public class DialogColor {
    private int cancelTextColor = Color.DKGRAY;
    private int okTextColor = Color.BLACK;

    public DialogColor cancelTextColor(int color) {
        cancelTextColor = color;
        return this;
    }

    public int cancelTextColor() {
        return cancelTextColor;
    }

    public DialogColor okTextColor(int color) {
        okTextColor = color;
        return this;
    }

    public int okTextColor() {
        return okTextColor;
    }
}
