/*
 * Holds one small conversion helper.
 */
package com.beldaza.reader.core.util;

/**
 * Small numeric conversions.
 */
public class NumberUtils {

    /**
     * Turns a percentage into a fraction of one, e.g. 8 gives 0.08.
     */
    public static float percentToFraction(float percent) {
        // There is no range check: 150 gives 1.5, and a negative percent stays negative.
        return percent / 100f;
    }
}
