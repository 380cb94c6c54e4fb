/*
 * Computes a display size for an image whose longer side is set to edge. Tall images get height
 * edge and a width from fitWidth; all others, squares included, get width edge and a height from
 * fitHeight.
 */
package com.ss.android.chat.message.size;

public class ImageSizeUtils {

    private static int fitWidth(int originW, int originH, int edge) {
        // Example: originW 100, originH 200 and edge 400 give ratioW (int)(112.5) = 112 and fitW
        // 400*100/200 = 200. The gap of 88 exceeds 10, so 200 is returned.
        int ratioW = (int) (0.5625 * originH);
        int fitW = edge * originW / originH;
        return Math.abs(ratioW - fitW) > 10 ? fitW : ratioW;
    }

    private static int fitHeight(int originW, int originH, int edge) {
        int ratioH = (int) (originW / 0.5625);
        // When both sizes are 0, this branch runs and the integer division by originW throws
        // ArithmeticException.
        int fitH = edge * originH / originW;
        return Math.abs(ratioH - fitH) > 10 ? fitH : ratioH;
    }

    /**
     * Returns {width, height}.
     */
    public static int[] getRealWidthAndHeight(int originW, int originH, int edge) {
        int[] sizes = new int[2];
        if (originH > originW) {
            sizes[0] = fitWidth(originW, originH, edge);
            sizes[1] = edge;
            return sizes;
        } else {
            sizes[0] = edge;
            sizes[1] = fitHeight(originW, originH, edge);
            return sizes;
        }
    }
}
