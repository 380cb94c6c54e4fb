/*
 * Picks camera preview and picture sizes and fps ranges from device-supported lists, and maps a
 * screen tap to a metering rectangle in the -1000 to 1000 range. Size selection scores each
 * candidate with computeSizeDistance and keeps the lowest score. getBestPreviewByPictureMatchSize
 * chains the helpers: it picks a preview, looks for a picture size with the same aspect ratio, and
 * retries with 16:9 and then 4:3 preview targets when none exists.
 */
package com.ss.android.medialib.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import com.ss.android.medialib.util.OrientationUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeUtils {

    private static Pair<Point, Point> findPreviewAndPictureSizes(List<Point> supportPreviewList, int previewWidth, int previewHeight, List<Point> supportPicList, int picWidth, int picHeight) {
        Point previewSize = getBestPreviewMatchSize(supportPreviewList, previewWidth, previewHeight);
        // The picture target height follows the preview's aspect ratio, so only picture sizes
        // shaped like the preview qualify; preview 1280x720 with picWidth 1920 gives a 1920x1080
        // target.
        Point pictureSize = getBestMatchSize(supportPicList, previewSize, picWidth, (float) picWidth * previewSize.y / previewSize.x);
        return new Pair<>(previewSize, pictureSize);
    }

    public static int clamp(int x) {
        return clamp(x, -1000, 1000);
    }

    public static float dip2Px(Context context, float dpValue) {
        // The added 0.5 makes a later int truncation round to nearest; the returned float itself
        // is not rounded.
        return (context.getResources().getDisplayMetrics().density * dpValue) + 0.5f;
    }

    /**
     * Collections.min throws NoSuchElementException for an empty list, so fpsRanges needs at least
     * one entry.
     */
    public static int[] getClosestFpsRange(final int[] target, List<int[]> fpsRanges) {
        return Collections.min(fpsRanges, new Comparator<int[]>() {
            private int distance(int[] range) {
                // A lower bound below the target costs 2 per unit and one above it costs 3; for
                // target [30,30], range [24,30] scores 12 and [30,60] scores 30, so [24,30] wins.
                int a = target[0] > range[0] ? (target[0] - range[0]) * 2 : (range[0] - target[0]) * 3;
                // An upper bound below the target costs 5 per unit, one above it only 1, so ranges
                // that fall short of the target maximum are penalised most.
                int b = target[1] > range[1] ? (target[1] - range[1]) * 5 : (range[1] - target[1]) * 1;
                return a + b;
            }

            @Override
            public int compare(int[] range1, int[] range2) {
                return distance(range1) - distance(range2);
            }
        });
    }

    /**
     * Returns null only when either list is null; otherwise it returns the preview from the last
     * attempt, even if no matching picture size was found.
     */
    public static Point getBestPreviewByPictureMatchSize(List<Point> previewSizes, int previewWidth, int previewHeight, List<Point> picSizes, int pictureWidth, int pictureHeight) {
        if (previewSizes == null || picSizes == null) {
            return null;
        }
        Pair<Point, Point> pair = findPreviewAndPictureSizes(previewSizes, previewWidth, previewHeight, picSizes, pictureWidth, pictureHeight);
        // If no picture size matched and the preview is not already 16:9, retry with a 16:9 target
        // height; previewWidth 1280 gives 720.
        if (pair.second == null && ((Point) pair.first).x * 9 != ((Point) pair.first).y * 16) {
            pair = findPreviewAndPictureSizes(previewSizes, previewWidth, (previewWidth * 9) / 16, picSizes, pictureWidth, pictureHeight);
        }
        // Still unmatched and not 4:3, so retry with a 4:3 target (1280 gives 960); this check
        // sees the pair from the 16:9 retry when that ran.
        if (pair.second == null && ((Point) pair.first).x * 3 != ((Point) pair.first).y * 4) {
            pair = findPreviewAndPictureSizes(previewSizes, previewWidth, (previewWidth * 3) / 4, picSizes, pictureWidth, pictureHeight);
        }
        return (Point) pair.first;
    }

    /**
     * An exact width and height match returns immediately; otherwise the lowest-scoring size wins,
     * and a null or empty list or a non-positive target gives null.
     */
    public static Point getBestPreviewMatchSize(List<Point> sizeList, int targetWidth, int targetHeight) {
        if (sizeList == null || sizeList.isEmpty() || targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Point bestSize = new Point(0, 0);
        float bestDist = Float.MAX_VALUE;
        for (Point point : sizeList) {
            int candidateWidth = point.x;
            int candidateHeight = point.y;
            if (candidateWidth == targetWidth && candidateHeight == targetHeight) {
                return point;
            }
            float distance = computeSizeDistance(targetWidth, targetHeight, candidateWidth, candidateHeight);
            if (distance < bestDist) {
                bestDist = distance;
                bestSize.x = candidateWidth;
                bestSize.y = candidateHeight;
            }
        }
        // bestSize stays non-positive when no score fell below Float.MAX_VALUE, for example when a
        // zero candidate height makes the ratio infinite or NaN.
        if (bestSize.x > 0 && bestSize.y > 0) {
            return bestSize;
        }
        // Fall back to the median size by area
        Collections.sort(sizeList, new Comparator<Point>() {
            @Override
            public int compare(Point point1, Point point2) {
                return (point1.x * point1.y) - (point2.x * point2.y);
            }
        });
        // The sort above reorders the caller's list in place; size()/2 takes the upper middle for
        // even counts, index 2 of 4.
        return sizeList.get(sizeList.size() / 2);
    }

    public static Rect calculateTapArea(View focusWidget, float[] touchPoint, float coefficient, int cameraOrientation) {
        float touchX = touchPoint[0];
        float touchY = touchPoint[1];
        // At density 3 and coefficient 1, dip2Px gives 180.5, which truncates to an area of 180.
        int areaSize = Float.valueOf(dip2Px(focusWidget.getContext(), 60.0f) * coefficient).intValue();
        // The touch is scaled to 0..2000 and shifted to -1000..1000, so x 540 in a 1080-wide view
        // maps to 0.
        int centerX = (int) ((touchX * 2000.0f) / focusWidget.getWidth()) - 1000;
        int centerY = (int) ((touchY * 2000.0f) / focusWidget.getHeight()) - 1000;
        // Each edge is clamped on its own, so an area near an edge shrinks rather than moving
        // inward: centerX 990 with size 200 gives left 890 and right 1000.
        int left = clamp(centerX - (areaSize / 2), -1000, 1000);
        int top = clamp(centerY - (areaSize / 2), -1000, 1000);
        RectF rectF = new RectF(left, top, clamp(left + areaSize), clamp(top + areaSize));
        Rect bounds = new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
        OrientationUtils.rotateRectForOrientation(cameraOrientation, new Rect(-1000, -1000, 1000, 1000), bounds);
        // After the rotation, each edge is shifted by -1000 and clamped on its own, so the result
        // stays within -1000..1000 but can be narrower than areaSize.
        Rect rect = new Rect(bounds.left - 1000, bounds.top - 1000, bounds.right - 1000, bounds.bottom - 1000);
        rect.left = clamp(rect.left);
        rect.right = clamp(rect.right);
        rect.top = clamp(rect.top);
        rect.bottom = clamp(rect.bottom);
        return rect;
    }

    public static int clamp(int x, int min, int max) {
        return x > max ? max : x < min ? min : x;
    }

    /**
     * Sizes smaller in area than the target get weight 1.2, and the ratio gap counts 1000 per
     * unit. For target 1280x720, 1024x768 scores 1.2*304+444.4=809.2 and beats 1920x1080 at 1000.
     */
    private static float computeSizeDistance(float targetWidth, float targetHeight, float candidateWidth, float candidateHeight) {
        float weight = candidateWidth * candidateHeight > targetWidth * targetHeight ? 1.0f : 1.2f;
        float diffRate = Math.abs((targetWidth / targetHeight) - (candidateWidth / candidateHeight)) * 1000.0f;
        return (weight * (Math.abs(targetWidth - candidateWidth) + Math.abs(targetHeight - candidateHeight))) + diffRate;
    }

    /**
     * Gives null for a missing list, non-positive inputs, or when no size shares the target aspect
     * ratio; resMax is only checked for presence and positive dimensions.
     */
    public static Point getBestMatchSize(List<Point> sizes, Point resMax, float targetWidth, float targetHeight) {
        if (sizes == null || sizes.isEmpty() || resMax == null || resMax.x <= 0 || resMax.y <= 0 || targetWidth <= 0.0f || targetHeight <= 0.0f) {
            return null;
        }
        Point bestSize = new Point(0, 0);
        float bestDist = Float.MAX_VALUE;
        for (Point size : sizes) {
            // Only sizes with the same aspect ratio as the target are considered
            if (!(Math.abs((size.x * targetHeight) - (size.y * targetWidth)) > 1e-05)) {
                // The cross-multiplied test accepts 1920x1080 for a 1280x720 target, because
                // 1920*720 and 1080*1280 both equal 1382400.
                int candidateWidth = size.x;
                int candidateHeight = size.y;
                float distance = computeSizeDistance(targetWidth, targetHeight, candidateWidth, candidateHeight);
                if (distance < bestDist) {
                    bestDist = distance;
                    bestSize.x = candidateWidth;
                    bestSize.y = candidateHeight;
                }
            }
        }
        if (bestSize.x > 0 && bestSize.y > 0) {
            return bestSize;
        }
        return null;
    }

    /**
     * Tries, in order, sizes shaped like preSize at targetWidth, then sizes with the exact target
     * aspect, then the nearest size of any aspect.
     */
    public static Point getBestPictureMatchSize(List<Point> sizeList, Point preSize, float targetWidth, float targetHeight) {
        // The height follows preSize's ratio: preSize 1280x720 with targetWidth 1920 gives 1080.
        Point size = getBestMatchSize(sizeList, preSize, targetWidth, (preSize.y * targetWidth) / preSize.x);
        if (size != null) {
            return size;
        }
        Point size2 = getBestMatchSize(sizeList, preSize, targetWidth, targetHeight);
        if (size2 != null) {
            return size2;
        }
        // The last resort ignores aspect ratio, truncates the float targets to int, and may
        // reorder sizeList.
        Point size3 = getBestPreviewMatchSize(sizeList, (int) targetWidth, (int) targetHeight);
        return size3;
    }
}
