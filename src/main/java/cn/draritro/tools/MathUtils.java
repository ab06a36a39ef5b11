package cn.draritro.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic without binary floating-point drift.
 */
public class MathUtils {

    private static final int DIV_SCALE = 10;

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 / v2, rounded half-up to DIV_SCALE decimal places.
     */
    public static double div(double v1, double v2) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
