/*
 * Holds the on-screen geometry of one caption sticker's edit box: the sticker area, a padded
 * outline, three icons (delete at top-left, time at top-right, rotate at bottom-right) and
 * enlarged touch areas around each icon. initDrawDataByItem must run before drawing or any update,
 * since it creates every rectangle and the matrix. updatePos, updateScale and updateRotation then
 * move these rectangles in step with the matrix. The touch areas are rotated by the sticker's
 * angle, while the drawn outline and icons stay axis-aligned and are turned on the canvas at draw
 * time. Equality and hashing come from the caption item, and the three icon bitmaps are decoded
 * once and shared by all instances.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.util.Pair;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.GeometryUtils;

public class CaptionStickerBox implements Cloneable {
    /**
     * Static, so decoded on the first construction and then reused by every box.
     */
    private static Bitmap deleteIcon;
    private static Bitmap rotateIcon;
    private static Bitmap timeIcon;
    //贴纸图标大小静态变量
    private static final float minSizePx = UIUtils.dip2Px(EnvUtils.graph().getLiveStreamService().getApplicationContext(), 20);
    private static final int helpBoxPadding = (int) UIUtils.dip2Px(EnvUtils.graph().getLiveStreamService().getApplicationContext(), 12);

    private static final int iconHalfSize = (int) UIUtils.dip2Px(EnvUtils.graph().getLiveStreamService().getApplicationContext(), 14);
    private static final int iconPadding = (int) UIUtils.dip2Px(EnvUtils.graph().getLiveStreamService().getApplicationContext(), 8);
    //3个动态按钮
    private RectF deleteIconRect;
    private RectF rotateIconRect;
    private RectF timeIconRect;
    //贴纸边框
    private RectF helpBoxRect;
    //贴纸的区域
    private RectF box;
    private Matrix matrix;
    private Rect iconSrcRect;
    /**
     * Wall-clock millis of the last time the edit tools were drawn or a rotate/scale drag was
     * computed.
     */
    private long lastEditBoxShowTime;

    /**
     * Touch areas: each icon rect grown by iconPadding on every side and, unlike the icon rects,
     * rotated with the sticker.
     */
    private RectF detectDeleteRect;
    private RectF detectRotateRect;
    private RectF detectTimeRect;

    /**
     * Defaults to 0.15 until initDrawDataByItem replaces it with a value derived from the item's
     * size.
     */
    private float minScale = 0.15f;
    private boolean drawOperationTool;

    private Paint paint = new Paint();

    private CaptionItemModel stickerItem;

    public RectF getDetectDeleteRect() {
        return detectDeleteRect;
    }

    public RectF getDetectRotateRect() {
        return detectRotateRect;
    }

    public RectF getDetectTimeRect() {
        return detectTimeRect;
    }

    public RectF getHelpBoxRect() {
        return helpBoxRect;
    }

    public long getLastEditBoxShowTime() {
        return lastEditBoxShowTime;
    }

    public float getMinScale() {
        return minScale;
    }

    public CaptionItemModel getStickerItem() {
        return stickerItem;
    }

    public boolean isDrawOperationTool() {
        return drawOperationTool;
    }

    /**
     * Delegates to copy, a shallow field copy, so the clone shares the rects, matrix, paint and
     * caption item with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public int getEndTime() {
        return stickerItem.endTime;
    }

    public float getRotateAngle() {
        return stickerItem.rotateAngle;
    }

    public int getStartTime() {
        return stickerItem.startTime;
    }

    @Override
    public int hashCode() {
        // Matches equals: both depend only on the caption item, so geometry never affects hashing.
        return stickerItem.hashCode();
    }

    /**
     * super.clone cannot throw here because the class implements Cloneable, so the null fallback
     * is not reached.
     */
    protected CaptionStickerBox copy() {
        CaptionStickerBox copy = null;
        try {
            copy = (CaptionStickerBox) super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    /**
     * Keeps the outline helpBoxPadding outside the sticker area on every side; the icons are
     * anchored to this outline, not to box.
     */
    private void enlargeHelpBox() {
        helpBoxRect.left -= helpBoxPadding;
        helpBoxRect.right += helpBoxPadding;
        helpBoxRect.top -= helpBoxPadding;
        helpBoxRect.bottom += helpBoxPadding;
    }

    public void setDetectDeleteRect(RectF detectDeleteRect) {
        this.detectDeleteRect = detectDeleteRect;
    }

    public void setDetectRotateRect(RectF detectRotateRect) {
        this.detectRotateRect = detectRotateRect;
    }

    public void setDetectTimeRect(RectF detectTimeRect) {
        this.detectTimeRect = detectTimeRect;
    }

    public void setDrawOperationTool(boolean drawOperationTool) {
        this.drawOperationTool = drawOperationTool;
    }

    public void setHelpBoxRect(RectF helpBoxRect) {
        this.helpBoxRect = helpBoxRect;
    }

    public void setLastEditBoxShowTime(long lastEditBoxShowTime) {
        this.lastEditBoxShowTime = lastEditBoxShowTime;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CaptionStickerBox)) {
            return false;
        }

        CaptionStickerBox box = (CaptionStickerBox) obj;

        return stickerItem.equals(box.getStickerItem());
    }

    private void initPaint(Context context) {

        paint.setColor(context.getResources().getColor(R.color.auk));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(UIUtils.dip2Px(context, 1));
    }

    /**
     * Each bitmap is decoded only while its static field is still null.
     */
    private void loadIcons(Context context) {
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs6);
        }
        if (rotateIcon == null) {
            rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs5);
        }
        if (timeIcon == null) {
            timeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cs7);
        }
    }

    public void draw(Canvas canvas) {

        // Rotates the canvas about the outline's centre by the item's angle, so the unrotated
        // outline and icons appear turned with the sticker; save and restore keep that rotation
        // out of later drawing.
        canvas.save();
        canvas.rotate(stickerItem.rotateAngle, helpBoxRect.centerX(), helpBoxRect.centerY());
        if (drawOperationTool) {
            if (helpBoxRect != null) {
                canvas.drawRect(helpBoxRect, paint);

                canvas.drawBitmap(deleteIcon, iconSrcRect, deleteIconRect, null);
                canvas.drawBitmap(rotateIcon, iconSrcRect, rotateIconRect, null);
                canvas.drawBitmap(timeIcon, iconSrcRect, timeIconRect, null);

                // Refreshed on every frame in which the tools are drawn.
                lastEditBoxShowTime = System.currentTimeMillis();
            }
        }
        canvas.restore();

        drawDetectRects(canvas, false);
    }
    /**
     * 按旋转角度执行旋转变换
     *
     * @param angle 旋转角度
     */
    public void updateRotation(float angle) {
        // Rotates only the matrix and the three touch areas about the sticker centre; the outline
        // and icons are left as they are and turned by the canvas in draw. A zero angle changes
        // nothing.
        if (angle != 0) {
            matrix.postRotate(angle, box.centerX(), box.centerY());
            GeometryUtils.rotateRect(detectRotateRect, box.centerX(), box.centerY(), angle);
            GeometryUtils.rotateRect(detectDeleteRect, box.centerX(), box.centerY(), angle);
            GeometryUtils.rotateRect(detectTimeRect, box.centerX(), box.centerY(), angle);
        }
    }
    /**
     * Used only to make the touch areas larger than the icons they surround.
     */
    private void enlargeRect(RectF rect) {
        rect.left -= iconPadding;
        rect.right += iconPadding;
        rect.top -= iconPadding;
        rect.bottom += iconPadding;
    }
    //缩放 和 旋转 图片
    public void updateScale(float scaleFactor) {
        // Scales the sticker area about its centre, rebuilds the outline from it and re-anchors
        // each icon on its corner. Each touch area is then moved back to iconPadding outside its
        // icon and rotated by the item's current angle; offsetTo keeps every icon and touch area
        // at its original size. Before initDrawDataByItem creates box, this does nothing.
        if (box != null) {
            matrix.postScale(scaleFactor, scaleFactor, box.centerX(), box.centerY());
            GeometryUtils.scaleRect(box, scaleFactor);

            helpBoxRect.set(box);
            enlargeHelpBox();

            rotateIconRect.offsetTo(helpBoxRect.right - iconHalfSize, helpBoxRect.bottom - iconHalfSize);
            deleteIconRect.offsetTo(helpBoxRect.left - iconHalfSize, helpBoxRect.top - iconHalfSize);
            timeIconRect.offsetTo(helpBoxRect.right - iconHalfSize, helpBoxRect.top - iconHalfSize);

            detectRotateRect.offsetTo(rotateIconRect.left - iconPadding, rotateIconRect.top - iconPadding);
            detectDeleteRect.offsetTo(deleteIconRect.left - iconPadding, deleteIconRect.top - iconPadding);
            detectTimeRect.offsetTo(timeIconRect.left - iconPadding, timeIconRect.top - iconPadding);

            GeometryUtils.rotateRect(detectRotateRect, box.centerX(), box.centerY(), stickerItem.rotateAngle);
            GeometryUtils.rotateRect(detectDeleteRect, box.centerX(), box.centerY(), stickerItem.rotateAngle);
            GeometryUtils.rotateRect(detectTimeRect, box.centerX(), box.centerY(), stickerItem.rotateAngle);
        }
    }

    /**
     * Prepares only the paint and icons; all geometry stays null until initDrawDataByItem runs.
     */
    public CaptionStickerBox(Context context, CaptionItemModel item) {
        stickerItem = item;

        initPaint(context);

        loadIcons(context);

    }
    //图片平移
    public void updatePos(float dx, float dy) {
        // Applies the same delta to every rect, including the already-rotated touch areas, since a
        // translation leaves orientation unchanged.
        matrix.postTranslate(dx, dy);

        box.offset(dx, dy);
        helpBoxRect.offset(dx, dy);
        deleteIconRect.offset(dx, dy);
        rotateIconRect.offset(dx, dy);
        timeIconRect.offset(dx, dy);

        detectRotateRect.offset(dx, dy);
        detectDeleteRect.offset(dx, dy);
        detectTimeRect.offset(dx, dy);
    }

    private void drawDetectRects(Canvas canvas, boolean debug) {
        if (debug) {
            Paint paint2 = new Paint();
            paint2.setColor(Color.RED);
            paint2.setAlpha(120);

            Paint paint3 = new Paint();
            paint3.setColor(Color.GREEN);
            paint3.setAlpha(120);

            canvas.drawRect(detectTimeRect, paint3);
            canvas.drawRect(detectRotateRect, paint3);
            canvas.drawRect(detectDeleteRect, paint3);
            canvas.drawRect(helpBoxRect, paint3);
            canvas.drawRect(timeIconRect, paint2);
            canvas.drawRect(rotateIconRect, paint2);
            canvas.drawRect(deleteIconRect, paint2);
        }
    }

    /**
     * Treats a drag of the rotate handle by (dx, dy) as two vectors from the sticker centre: scale
     * is their length ratio, and the angle is the acos of their normalised dot product, signed by
     * the cross product. With centre (0,0), handle (100,0) and drag (0,100), lengths are 100 and
     * about 141.4, so scale is about 1.414; the cosine is about 0.707, giving 45, and the positive
     * cross product makes it +45. A cosine pushed outside [-1, 1] by rounding yields angle 0.
     */
    public Pair<Float, Float> computeRotateAndScale(float dx, float dy) {
        Pair<Float, Float> ret;

        lastEditBoxShowTime = System.currentTimeMillis();

        float c_x = box.centerX();
        float c_y = box.centerY();

        float r_x = detectRotateRect.centerX();
        float r_y = detectRotateRect.centerY();

        float v1_x = r_x - c_x;
        float v1_y = r_y - c_y;

        float v2_x = r_x + dx - c_x;
        float v2_y = r_y + dy - c_y;

        float sDistance = (float) Math.sqrt(v1_x * v1_x + v1_y * v1_y);
        float tDistance = (float) Math.sqrt(v2_x * v2_x + v2_y * v2_y);

        float s = tDistance / sDistance;

        double val = (v1_x * v2_x + v1_y * v2_y) / (sDistance * tDistance);
        if (val > 1.0 || val < -1.0) {
            ret = Pair.create(s, 0f);
        } else {
            float a = (float) Math.toDegrees(Math.acos(val));

            float tmp = v1_x * v2_y - v2_x * v1_y;
            a *= (tmp > 0 ? 1 : -1);

            ret = Pair.create(s, a);
        }
        return ret;
    }

    public boolean initDrawDataByItem(int width, int height, int dx, int dy, float scaleFactor, float scaleY) {
        // Returns false and builds nothing when the item has no initial size, which also avoids
        // dividing by zero in minScale.
        if (stickerItem.initWidth == 0 || stickerItem.initHeight == 0) {
            return false;
        }

        // Centres a box of the item's initial size at (width * scaleFactor + dx, height * scaleY +
        // dy): with width 1080, scaleFactor 0.5, initWidth 200 and dx 0, left is 440 and right is
        // 640.
        float left = width * scaleFactor - stickerItem.initWidth / 2f + dx;
        float top = height * scaleY - stickerItem.initHeight / 2f + dy;

        float right = left + stickerItem.initWidth;
        float bottom = top + stickerItem.initHeight;

        box = new RectF(left, top, right, bottom);

        matrix = new Matrix();

        // This is the scale at which the shorter side reaches minSizePx: initWidth 200, initHeight
        // 100 and minSizePx 40 give max(0.2, 0.4) = 0.4.
        minScale = Math.max(minSizePx / stickerItem.initWidth, minSizePx / stickerItem.initHeight);

        helpBoxRect = new RectF(box);
        enlargeHelpBox();

        // All three icons use the delete icon's bounds as their source rect.
        iconSrcRect = new Rect(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());

        // Each icon is a square of side 2 * iconHalfSize centred on an outline corner.
        deleteIconRect = new RectF(helpBoxRect.left - iconHalfSize,
                helpBoxRect.top - iconHalfSize,
                helpBoxRect.left + iconHalfSize,
                helpBoxRect.top + iconHalfSize
        );

        rotateIconRect = new RectF(helpBoxRect.right - iconHalfSize,
                helpBoxRect.bottom - iconHalfSize,
                helpBoxRect.right + iconHalfSize,
                helpBoxRect.bottom + iconHalfSize
        );

        timeIconRect = new RectF(helpBoxRect.right - iconHalfSize,
                helpBoxRect.top - iconHalfSize,
                helpBoxRect.right + iconHalfSize,
                helpBoxRect.top + iconHalfSize
        );

        // The touch areas start as copies of the icon rects grown by iconPadding; they are not
        // rotated here, even if the item already has an angle.
        detectRotateRect = new RectF(rotateIconRect);
        detectDeleteRect = new RectF(deleteIconRect);
        detectTimeRect = new RectF(timeIconRect);

        enlargeRect(detectRotateRect);
        enlargeRect(detectDeleteRect);
        enlargeRect(detectTimeRect);

        return true;
    }
}
