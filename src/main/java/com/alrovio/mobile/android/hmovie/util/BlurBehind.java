package com.alrovio.mobile.android.hmovie.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Takes a snapshot of an activity's window, blurs it off the main thread in plain Java (a box
 * blur run twice over the pixels of a downscaled copy) and keeps it, so the next activity can
 * show it as its window background.
 */
public class BlurBehind {

    private static final int SCALE = 4;
    private static final int RADIUS = 6;
    private static final BlurBehind instance = new BlurBehind();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Bitmap blurred;

    public static BlurBehind getInstance() {
        return instance;
    }

    /**
     * Must be called on the main thread; the runnable runs on the main thread once the blurred
     * image is ready.
     */
    public void execute(Activity activity, final Runnable onBlurred) {
        View decor = activity.getWindow().getDecorView();
        final Bitmap snapshot = Bitmap.createBitmap(Math.max(1, decor.getWidth() / SCALE),
                Math.max(1, decor.getHeight() / SCALE), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        canvas.scale(1f / SCALE, 1f / SCALE);
        decor.draw(canvas);
        new Thread(new Runnable() {
            @Override public void run() {
                int w = snapshot.getWidth(), h = snapshot.getHeight();
                int[] pixels = new int[w * h];
                int[] temp = new int[w * h];
                snapshot.getPixels(pixels, 0, w, 0, 0, w, h);
                for (int i = 0; i < 2; i++) {
                    blurRows(pixels, temp, w, h);
                    blurRows(temp, pixels, h, w);
                }
                snapshot.setPixels(pixels, 0, w, 0, 0, w, h);
                blurred = snapshot;
                mainHandler.post(onBlurred);
            }
        }).start();
    }

    /**
     * Shows the last blurred snapshot as the window background of the given activity.
     */
    public void setBackground(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blurred));
    }

    /**
     * Box-blurs each row of src (w x h) with a running sum and writes the result transposed into
     * dst (h x w), so two calls blur both directions.
     */
    private static void blurRows(int[] src, int[] dst, int w, int h) {
        int div = 2 * RADIUS + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w, a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = src[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | b / div;
                int in = src[row + Math.min(x + RADIUS + 1, w - 1)];
                int out = src[row + Math.max(x - RADIUS, 0)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
