/*
 * Converts dp to pixels with the display density, and sp to pixels with the scaled density, which
 * also includes the user's font size setting.
 */
package com.tordafen.miao.model;

import android.content.Context;

/**
 * Converts dp and sp values to pixels for the context's display.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
