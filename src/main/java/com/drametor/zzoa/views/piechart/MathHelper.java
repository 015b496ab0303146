package com.drametor.zzoa.views.piechart;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal division for the percentages on progress bars and rings. A zero divisor gives 0,
 * so a project with no amount shows an empty bar.
 */
public class MathHelper {

    /**
     * Decimal places kept by div(double, double).
     */
    private static final int DEF_SCALE = 10;

    private static final MathHelper INSTANCE = new MathHelper();

    private MathHelper() {
    }

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    /**
     * v1 / v2 to 10 decimals, for example 300 / 1200 = 0.25.
     */
    public double div(double v1, double v2) {
        if (v2 == 0) return 0;
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to scale decimals, for example 2500 / 10000 at scale 2 = 0.25.
     */
    public float div(float v1, float v2, int scale) {
        if (v2 == 0) return 0;
        return new BigDecimal(Float.toString(v1)).divide(new BigDecimal(Float.toString(v2)), Math.max(scale, 0), RoundingMode.HALF_UP).floatValue();
    }
}
