/*
 * Rotates Rects with android.graphics.Matrix. Each rect is replaced by the axis-aligned bounds of
 * its rotated form, truncated to ints. One method rotates a pair of rects about the origin and
 * re-anchors both to the first; the other rotates a single rect about a given pivot point.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void rotateRectForOrientation(int orientation, Rect half, Rect other) {
        if (PatchProxy.isSupport(new Object[]{new Integer(orientation), half, other}, null, changeQuickRedirect, true, 17573, new Class[]{Integer.TYPE, Rect.class, Rect.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(orientation), half, other}, null, changeQuickRedirect, true, 17573, new Class[]{Integer.TYPE, Rect.class, Rect.class}, Void.TYPE);
            return;
        }
        Matrix transform = new Matrix();
        // Rotating by minus the orientation undoes a rotation of that many degrees. Example:
        // orientation 90 maps half (0,0,100,50) to the bounds (0,-100,50,0).
        transform.setRotate((float) (-orientation));
        RectF halfRect = new RectF(half);
        RectF otherRect = new RectF(other);
        transform.mapRect(halfRect);
        transform.mapRect(otherRect);
        transform.reset();
        // The translation moves half's top-left corner to the origin and shifts other by the same
        // amount, keeping their relative position. In the example, half becomes (0,0,50,100).
        transform.setTranslate(-halfRect.left, -halfRect.top);
        transform.mapRect(halfRect);
        transform.mapRect(otherRect);
        // The int casts truncate toward zero.
        half.set((int) halfRect.left, (int) halfRect.top, (int) halfRect.right, (int) halfRect.bottom);
        other.set((int) otherRect.left, (int) otherRect.top, (int) otherRect.right, (int) otherRect.bottom);
    }

    public static void rotateRect(int orientation, int half, int other, Rect rect) {
        if (PatchProxy.isSupport(new Object[]{new Integer(orientation), new Integer(half), new Integer(other), rect}, null, changeQuickRedirect, true, 17574, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Rect.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(orientation), new Integer(half), new Integer(other), rect}, null, changeQuickRedirect, true, 17574, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Rect.class}, Void.TYPE);
            return;
        }
        RectF rf = new RectF(rect);
        Matrix matrix = new Matrix();
        // Here the angle is positive, and the pivot is the point (half, other) rather than two
        // rects. Example: rect (0,0,100,50), orientation 90 and pivot (0,0) give (-50,0,0,100).
        matrix.setRotate((float) orientation, (float) half, (float) other);
        matrix.mapRect(rf);
        rect.set((int) rf.left, (int) rf.top, (int) rf.right, (int) rf.bottom);
    }
}
