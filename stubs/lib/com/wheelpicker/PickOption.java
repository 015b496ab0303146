// Stand-in for 3DWheelPicker's com.wheelpicker.PickOption (JitPack only): the look of the picker dialog. The wheel
// physics and shadow settings of the library's 3D wheel have no counterpart in the plain wheels used here.
package com.wheelpicker;

import android.content.Context;
import android.graphics.Color;

public final class PickOption {
    int itemTextColor = Color.BLACK;
    float itemTextSize;
    int verPadding;
    int backgroundColor = Color.WHITE;
    int titleBackground = Color.WHITE;
    int leftTitleColor = Color.BLACK;
    int rightTitleColor = Color.BLACK;
    String leftTitleText = "取消";
    String rightTitleText = "确定";

    private PickOption() {
    }

    public static Builder getPickDefaultOptionBuilder(Context context) {
        Builder b = new Builder();
        b.o.itemTextSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        b.o.verPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
        return b;
    }

    public static final class Builder {
        final PickOption o = new PickOption();

        /**
         * Ignored in this stub, as is setItemSpace: the NumberPicker wheels keep their own row
         * count and spacing, unlike the library, where these set how many rows show and the gap
         * between them.
         */
        public Builder setVisibleItemCount(int count) {
            return this;
        }

        public Builder setItemSpace(int space) {
            return this;
        }

        public Builder setItemTextColor(int color) {
            o.itemTextColor = color;
            return this;
        }

        public Builder setItemTextSize(int px) {
            o.itemTextSize = px;
            return this;
        }

        public Builder setVerPadding(int px) {
            o.verPadding = px;
            return this;
        }

        public Builder setShadowGravity(int gravity) {
            return this;
        }

        public Builder setShadowFactor(float factor) {
            return this;
        }

        public Builder setFingerMoveFactor(float factor) {
            return this;
        }

        public Builder setFlingAnimFactor(float factor) {
            return this;
        }

        public Builder setOverScrollOffset(int px) {
            return this;
        }

        public Builder setBackgroundColor(int color) {
            o.backgroundColor = color;
            return this;
        }

        public Builder setLeftTitleColor(int color) {
            o.leftTitleColor = color;
            return this;
        }

        public Builder setRightTitleColor(int color) {
            o.rightTitleColor = color;
            return this;
        }

        /** The dialog has no middle title. */
        public Builder setMiddleTitleColor(int color) {
            return this;
        }

        public Builder setTitleBackground(int color) {
            o.titleBackground = color;
            return this;
        }

        public Builder setLeftTitleText(String text) {
            o.leftTitleText = text;
            return this;
        }

        public Builder setRightTitleText(String text) {
            o.rightTitleText = text;
            return this;
        }

        public PickOption build() {
            return o;
        }
    }
}
