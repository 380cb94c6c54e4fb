/*
 * Turns a media size and a container width into the width and height to display. Index 0 of the
 * result is the width and index 1 the height. The longer side is pinned to containerWidth. The
 * other side is either the value from the fixed 0.5625 ratio or the proportional one, whichever
 * the 10-unit tolerance selects.
 */
package com.ss.android.ugc.live.at.layout;

public class VideoSizeCalculator {

    private static final int ERROR_RANGE = 10;//误差范围

    /**
     * 图片宽高比例
     */
    private static final double RATIO = 0.5625;

    /**
     * Example with 720x1280 in a 1080 container: ideal = 720 and real = 1080*720/1280 = 607. They
     * differ by 113, which is more than 10, so the result is 607. The int product is computed
     * before the division, so the result truncates.
     */
    private static int computeFittedWidth(final int containerWidth, final int actualWidth, final int actualHeight) {

        final int idealWidth = (int)(actualHeight * RATIO);//按照理论高度计算的宽度
        final int realWidth = containerWidth * actualWidth / actualHeight;//按实际宽高和高度计算出来的宽度

        if (Math.abs(idealWidth - realWidth) > ERROR_RANGE) {//小于误差就直接手动适配
            return realWidth;
        }
        return idealWidth;
    }

    private static int computeFittedHeight(final int containerWidth, final int actualWidth, final int actualHeight) {
        // A zero width skips the division and returns the original height.
        if (actualWidth == 0) {
            return actualHeight;
        }
        final int idealHeight = (int)(actualWidth / RATIO); //按照理论宽度计算的高度
        final int realHeight = containerWidth * actualHeight / actualWidth;//按实际宽高和宽度计算出来的高度

        if (Math.abs(idealHeight - realHeight) > ERROR_RANGE) {//小于误差就直接手动适配
            return realHeight;
        }
        return idealHeight;
    }

    public static int[] getRealWidthAndHeight(final int actualWidth, final int actualHeight, final int containerWidth) {
        int[] calculateSize = new int[2];
        // Equal sides take the else branch: 1000x1000 in a 1080 container gives ideal 1777 and
        // real 1080, so the result is [1080, 1080].
        boolean heightHigher = actualHeight > actualWidth;
        if (heightHigher) {

            final int width = computeFittedWidth(containerWidth, actualWidth, actualHeight);

            calculateSize[0] = width;
            calculateSize[1] = containerWidth;
        } else {
            final int height = computeFittedHeight(containerWidth, actualWidth, actualHeight);
            calculateSize[0] = containerWidth;
            calculateSize[1] = height;
        }
        return calculateSize;
    }
}
