/*
 * Renders a view and its children without colour, by drawing it through a hardware layer whose
 * paint has a zero-saturation colour filter.
 */
package com.alrovio.mobile.android.hmovie.core;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class GrayScale {
    public static void setGrayScale(View view) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
