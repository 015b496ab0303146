// Stand-in for AndroidPicker's com.github.gzuliyujiang.dialog.DialogConfig (JitPack only): app-wide picker dialog
// settings. Every style is shown here as a dialog at the bottom of the screen; the colours are applied.
package com.github.gzuliyujiang.dialog;

public final class DialogConfig {
    private static int dialogStyle;
    private static DialogColor dialogColor = new DialogColor();

    private DialogConfig() {
    }

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }

    public static void setDialogColor(DialogColor color) {
        dialogColor = color != null ? color : new DialogColor();
    }

    public static DialogColor getDialogColor() {
        return dialogColor;
    }
}
