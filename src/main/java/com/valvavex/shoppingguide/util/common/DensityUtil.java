/*
 * Converts between dp and pixels using the density of the context's display.
 */
package com.valvavex.shoppingguide.util.common;

import android.content.Context;

/**
 * dp / px conversion with the display density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up: 11 dp at density 1.5 is 16.5, which gives 17.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
