/*
 * Loads an image by URL and either picks a dominant color from it or produces a blurred copy
 * shrunk eight times, reporting through an ImageCallback. The URL methods validate the URL, then
 * on a new RxJava thread load the bitmap synchronously through Fresco. They hand the bitmap to
 * palette, fastBlur or blurWithRenderScript, each of which posts success to the Android main
 * thread. Failures go through onError with a numeric stage code, on whichever thread the failure
 * happened.
 */
package com.ss.android.ugc.live.feed.symphony;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SymphonyImageServiceImpl implements ISymphonyImageService {
    @Override
    public void palette(String url, int width, int height, int paletteType, ImageCallback callback) {
        // An empty or null URL fails at once with stage 0, on the caller's thread, and no
        // background work starts.
        if (TextUtils.isEmpty(url)) {
            onError(0, new IllegalArgumentException("Invalid url: " + url), callback);
            return;
        }

        // Observable.just(1) only triggers the body on a fresh thread, so the synchronous Fresco
        // load never blocks the caller. An exception thrown inside the body reaches the error
        // consumer as stage 4.
        Observable.just(1).observeOn(Schedulers.newThread()).subscribe(integer -> {
            FrescoImages.loadBitmapSynchronized(url, width, height, new ImageLoadUtils.ImageBitmapCallback() {
                @Override
                public void onFailed(Exception e) {
                    onError(1, e, callback);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // A load that reports success without a bitmap counts as a load failure, stage
                    // 1.
                    if (bitmap == null) {
                        onError(1, new IllegalArgumentException("Empty bitmap"), callback);
                        return;
                    }

                    palette(bitmap, paletteType, callback);
                }
            });
        }, e -> onError(4, e, callback));
    }

    @Override
    public void blur(String url, int width, int height, int blurMethod, int blurRadius, ImageCallback callback) {
        if (TextUtils.isEmpty(url)) {
            onError(0, new IllegalArgumentException("Invalid url: " + url), callback);
            return;
        }

        Observable.just(1).observeOn(Schedulers.newThread()).subscribe(integer -> {
            FrescoImages.loadBitmapSynchronized(url, width, height, new ImageLoadUtils.ImageBitmapCallback() {
                @Override
                public void onFailed(Exception e) {
                    onError(1, e, callback);
                }

                @Override
                public void onSuccess(final Bitmap bitmap) {
                    if (bitmap == null) {
                        onError(1, new IllegalArgumentException("Empty bitmap"), callback);
                        return;
                    }

                    // The RenderScript intrinsic blur runs only when blurMethod is 1 and the
                    // device is on API 17 or newer, where ScriptIntrinsicBlur exists. Every other
                    // method code, and older devices, use the Java stack blur.
                    if (blurMethod != 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        fastBlur(bitmap, width, height, blurRadius, callback);
                    } else {
                        blurWithRenderScript(bitmap, width, height, blurRadius, callback);
                    }
                }
            });
        }, e -> onError(4, e, callback));
    }

    /**
     * Generates the palette asynchronously, picks a swatch color by paletteType and posts it to
     * the main thread as the success color with a null bitmap. Types 0 to 5 select vibrant, dark
     * vibrant, light vibrant, muted, dark muted and light muted. Any other value, such as 9, falls
     * back to vibrant, and a missing swatch yields Color.BLACK rather than an error.
     */
    public void palette(Bitmap bitmap, int paletteType, ImageCallback callback) {
        Palette.from(bitmap).generate(palette -> {
            if (palette == null) {
                onError(2, new IllegalArgumentException("Empty palette"), callback);
                return;
            }

            final int backgroundColor;
            switch (paletteType) {
                case 0:
                    backgroundColor = palette.getVibrantColor(Color.BLACK);
                    break;
                case 1:
                    backgroundColor = palette.getDarkVibrantColor(Color.BLACK);
                    break;
                case 2:
                    backgroundColor = palette.getLightVibrantColor(Color.BLACK);
                    break;
                case 3:
                    backgroundColor = palette.getMutedColor(Color.BLACK);
                    break;
                case 4:
                    backgroundColor = palette.getDarkMutedColor(Color.BLACK);
                    break;
                case 5:
                    backgroundColor = palette.getLightMutedColor(Color.BLACK);
                    break;

                default:
                    backgroundColor = palette.getVibrantColor(Color.BLACK);
                    break;
            }

            // The color is posted to the main thread, so callers receive it there whatever thread
            // the palette listener ran on.
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                if (callback != null) {
                    callback.onSuccess(backgroundColor, null);
                }
            } , e -> onError(4, e, callback));
        });
    }

    /**
     * Blurs with ScriptIntrinsicBlur on a new thread after shrinking the bitmap eight times, then
     * posts the blurred bitmap with Color.BLACK to the main thread. The source bitmap is recycled
     * here, so the caller must not use the bitmap it passed in afterwards. A null callback ends
     * the work early because nothing would receive the result.
     */
    public void blurWithRenderScript(Bitmap bitmap, int width, int height, int blurRadius, ImageCallback callback) {
        Observable.just(1).observeOn(Schedulers.newThread()).subscribe(integer -> {
            if (bitmap == null) {
                onError(1, new IllegalArgumentException("Empty bitmap while blur"), callback);
                return;
            }

            if (callback == null) {
                return;
            }

            try {
                // Downscaling cuts the blur cost and widens the visible blur; for example, a 1080
                // by 1920 source becomes 135 by 240.
                float downsampleFactor = 8.0f;
                int blurWidth = Math.round(bitmap.getWidth() / downsampleFactor);
                int blurHeight = Math.round(bitmap.getHeight() / downsampleFactor);

                Bitmap overlay = Bitmap.createScaledBitmap(bitmap, blurWidth, blurHeight, false);

                RenderScript rs = RenderScript.create(GraphProvider.combinationGraph().application());

                final Allocation input = Allocation.createFromBitmap(rs, overlay);
                final Allocation output = Allocation.createTyped(rs, input.getType());
                final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                script.setInput(input);
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw, and
                // the catch below reports that as stage 3.
                script.setRadius(blurRadius);
                script.forEach(output);

                // The U8_4 element writes four 8-bit channels per pixel, which matches an
                // ARGB_8888 bitmap for the copy back.
                final Bitmap result = Bitmap.createBitmap(blurWidth, blurHeight, Bitmap.Config.ARGB_8888);
                output.copyTo(result);

                // Native RenderScript resources and both input bitmaps are released only after the
                // result has been copied out; the result bitmap is a separate object that the
                // callback receives.
                rs.destroy();
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (overlay != null) {
                    overlay.recycle();
                }

                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer1 -> {
                    if (callback != null) {
                        callback.onSuccess(Color.BLACK, result);
                    }
                }, e -> onError(4, e, callback));
            } catch (Throwable e) {
                // Any failure in scaling, RenderScript setup or the blur itself, including an
                // out-of-range radius, is reported as stage 3.
                onError(3, e, callback);
            }
        },e -> onError(4, e, callback));
    }

    /**
     * Runs a stack blur in plain Java on a new thread. It shrinks the bitmap eight times and blurs
     * the RGB channels in a horizontal pass and then a vertical pass, keeping each pixel's alpha.
     * It posts the result with Color.BLACK on the main thread, and like the RenderScript path it
     * recycles the source bitmap passed in.
     */
    public void fastBlur(Bitmap bitmap, int width, int height, int blurRadius, ImageCallback callback) {
        Observable.just(1).observeOn(Schedulers.newThread()).subscribe(integer -> {
            if (bitmap == null) {
                onError(1, new IllegalArgumentException("Empty bitmap while blur"), callback);
                return;
            }

            if (callback == null) {
                return;
            }

            float downSampleFactor = 8.0f;
            int targetWidth = Math.round(bitmap.getWidth() * 1.0f / downSampleFactor);
            int targetHeight = Math.round(bitmap.getHeight() * 1.0f / downSampleFactor);

            Bitmap overlay = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);

            Bitmap res = overlay;

            int w = res.getWidth();
            int h = res.getHeight();
            // Pixels are packed ARGB ints stored row by row, so index y*w + x addresses pixel (x,
            // y).
            int[] buffer = new int[w * h];
            res.getPixels(buffer, 0, w, 0, 0, w, h);

            // Stack blur: a horizontal pass into the channel arrays, then a vertical pass back into the buffer
            int wn = w - 1;
            int hn = h - 1;
            int pix = w * h;
            int radius = blurRadius;
            // The window spans div pixels centred on the current one; radius 2 gives a window of
            // 5.
            int div = radius + radius + 1;

            int sumRed, sumGreen, sumBlue;
            int rinSum, ginSum, binSum;
            int routSum, goutSum, boutSum;
            int p, x, y, i, yi, yw, yp;

            int[] redSum = new int[pix];
            int[] greenSum = new int[pix];
            int[] blueSum = new int[pix];
            int[] yDiff = new int[Math.max(w, h)];
            // divSum is the total of the triangular weights. For radius 2 the weights are
            // 1,2,3,2,1: (5+1)>>1 is 3, and 3 squared is 9, which equals 1+2+3+2+1.
            int divSum = (div + 1) >> 1;
            divSum *= divSum;
            // dv turns a weighted channel sum straight into its average, with no division per
            // pixel. The largest sum is 255 times divSum, so with divSum 9, dv[2295] is 255 and
            // dv[17] is 1.
            int[] dv = new int[256 * divSum];
            for (i = 0; i < 256 * divSum; i++) {
                dv[i] = (i / divSum);
            }

            yi = 0;
            yw = 0;

            // stack is a ring buffer holding the RGB of the div pixels now in the window;
            // stackPointer marks its centre.
            int[][] stack = new int[div][3];
            int stackPointer;
            int stackStart;
            int[] sir;
            int rbs;
            int r1 = radius + 1;

            for (y = 0; y < h; y++) {
                rinSum = ginSum = binSum = 0;
                routSum = goutSum = boutSum = sumRed = sumGreen = sumBlue = 0;
                // Primes the window for the row's first pixel. Positions left of the row repeat
                // pixel 0, and each entry is weighted by r1 minus its distance from the centre.
                // Entries at or left of the centre go into the out sums, and those to the right go
                // into the in sums.
                for (i = -radius; i <= radius; i++) {
                    p = buffer[yi + Math.min(wn, Math.max(i, 0))];
                    sir = stack[i + radius];
                    sir[0] = (p & 0x00ff0000) >> 16;
                    sir[1] = (p & 0x0000ff00) >> 8;
                    sir[2] = (p & 0x000000ff);
                    rbs = r1 - Math.abs(i);
                    sumRed += sir[0] * rbs;
                    sumGreen += sir[1] * rbs;
                    sumBlue += sir[2] * rbs;
                    if (i > 0) {
                        rinSum += sir[0];
                        ginSum += sir[1];
                        binSum += sir[2];
                    } else {
                        routSum += sir[0];
                        goutSum += sir[1];
                        boutSum += sir[2];
                    }
                }
                stackPointer = radius;

                // Slides the window one pixel right per step. The weighted sum drops the out sum,
                // and the ring slot of the pixel leaving on the left is refilled with the pixel
                // entering on the right. The centre then advances, moving one entry from the in
                // side to the out side.
                for (x = 0; x < w; x++) {
                    // Stores this pixel's averaged channels before the window moves; these arrays
                    // end up holding the horizontally blurred image.
                    redSum[yi] = dv[sumRed];
                    greenSum[yi] = dv[sumGreen];
                    blueSum[yi] = dv[sumBlue];

                    sumRed -= routSum;
                    sumGreen -= goutSum;
                    sumBlue -= boutSum;

                    stackStart = stackPointer - radius + div;
                    sir = stack[stackStart % div];

                    routSum -= sir[0];
                    goutSum -= sir[1];
                    boutSum -= sir[2];

                    if (y == 0) {
                        // The entering column is clamped to the last column, so the border pixel
                        // repeats at the edge. It depends only on x, so it is computed on the
                        // first row and reused for the rest.
                        yDiff[x] = Math.min(x + radius + 1, wn);
                    }
                    p = buffer[yw + yDiff[x]];

                    sir[0] = (p & 0x00ff0000) >> 16;
                    sir[1] = (p & 0x0000ff00) >> 8;
                    sir[2] = (p & 0x000000ff);

                    rinSum += sir[0];
                    ginSum += sir[1];
                    binSum += sir[2];

                    sumRed += rinSum;
                    sumGreen += ginSum;
                    sumBlue += binSum;

                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[(stackPointer) % div];

                    routSum += sir[0];
                    goutSum += sir[1];
                    boutSum += sir[2];

                    rinSum -= sir[0];
                    ginSum -= sir[1];
                    binSum -= sir[2];

                    yi++;
                }
                yw += w;
            }
            // The vertical pass runs the same sliding window down each column, reading the
            // horizontally blurred channels and writing finished pixels back into buffer.
            for (x = 0; x < w; x++) {
                rinSum = ginSum = binSum = 0;
                routSum = goutSum = boutSum = sumRed = sumGreen = sumBlue = 0;
                yp = -radius * w;
                for (i = -radius; i <= radius; i++) {
                    yi = Math.max(0, yp) + x;
                    sir = stack[i + radius];
                    sir[0] = redSum[yi];
                    sir[1] = greenSum[yi];
                    sir[2] = blueSum[yi];
                    rbs = r1 - Math.abs(i);
                    sumRed += redSum[yi] * rbs;
                    sumGreen += greenSum[yi] * rbs;
                    sumBlue += blueSum[yi] * rbs;
                    if (i > 0) {
                        rinSum += sir[0];
                        ginSum += sir[1];
                        binSum += sir[2];
                    } else {
                        routSum += sir[0];
                        goutSum += sir[1];
                        boutSum += sir[2];
                    }
                    // yp advances only while i is below hn, so on images shorter than the window
                    // the priming stays on the last row; for example, with h 3 and radius 5 it
                    // stops at row 2.
                    if (i < hn) {
                        yp += w;
                    }
                }
                yi = x;
                stackPointer = radius;
                for (y = 0; y < h; y++) {
                    // The original alpha byte is kept, and the three averaged channels are packed
                    // back into ARGB.
                    buffer[yi] = (0xff000000 & buffer[yi]) | (dv[sumRed] << 16)
                            | (dv[sumGreen] << 8) | dv[sumBlue];

                    sumRed -= routSum;
                    sumGreen -= goutSum;
                    sumBlue -= boutSum;

                    stackStart = stackPointer - radius + div;
                    sir = stack[stackStart % div];

                    routSum -= sir[0];
                    goutSum -= sir[1];
                    boutSum -= sir[2];

                    if (x == 0) {
                        // This is the row offset of the entering pixel, clamped to the last row
                        // and cached on column 0. Here yDiff holds row offsets, reusing the array
                        // that held column indexes in the horizontal pass; its size of max(w, h)
                        // fits both uses.
                        yDiff[y] = Math.min(y + r1, hn) * w;
                    }
                    p = x + yDiff[y];

                    sir[0] = redSum[p];
                    sir[1] = greenSum[p];
                    sir[2] = blueSum[p];

                    rinSum += sir[0];
                    ginSum += sir[1];
                    binSum += sir[2];

                    sumRed += rinSum;
                    sumGreen += ginSum;
                    sumBlue += binSum;

                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[stackPointer];

                    routSum += sir[0];
                    goutSum += sir[1];
                    boutSum += sir[2];

                    rinSum -= sir[0];
                    ginSum -= sir[1];
                    binSum -= sir[2];

                    yi += w;
                }
            }

            res.setPixels(buffer, 0, w, 0, 0, w, h);

            // Built at the downsampled size computed above, so the delivered bitmap is one eighth
            // of the source in each dimension.
            final Bitmap result = Bitmap.createScaledBitmap(res, targetWidth, targetHeight, false);
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer1 -> {
                if (callback != null) {
                    callback.onSuccess(Color.BLACK, result);
                }
            }, e -> onError(4, e, callback));

            // The source and the downsampled working bitmap are recycled only after the result has
            // been queued for main-thread delivery.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (overlay != null) {
                overlay.recycle();
            }
        }, e -> onError(4, e, callback));
    }

    // stage: 0 invalid url, 1 image load, 2 palette, 3 blur, 4 scheduled task
    public void onError(int stage, Throwable e, ImageCallback callback) {
        // A null callback drops the error silently, and a null throwable is reported with an empty
        // message. Unlike the success paths, this can run on a background thread.
        if (callback != null) {
            callback.onFailed(stage, e != null ? e.getMessage() : "");
        }
    }
}
