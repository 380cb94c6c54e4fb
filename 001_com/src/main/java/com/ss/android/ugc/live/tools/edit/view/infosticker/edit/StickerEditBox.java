/*
 * Keeps the on-screen edit frame of one sticker: its content rectangle, a padded help box, four
 * corner icons and larger touch areas around them, plus a matrix that collects every move, scale
 * and rotation. initDrawDataByItem builds all of this geometry and must succeed before the update,
 * draw or gesture methods run, since they use the rectangles it creates. updatePos, updateScale
 * and updateRotation then change the matrix and rectangles together so the frame, icons and hit
 * areas stay lined up. computeRotateAndScale turns a drag on the rotate handle into a scale factor
 * and an angle for the caller to apply.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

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
import android.text.TextUtils;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.StickerItemModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.RectUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.StickerTypeUtils;

public class StickerEditBox implements Cloneable {

    private static final String TAG = StickerEditBox.class.getSimpleName();
    /**
     * Smallest side, in pixels, that the sticker may shrink to; initDrawDataByItem turns it into
     * minScale.
     */
    private static final float MIN_BOX_SIZE = UIUtils.dip2Px(EnvUtils.graph().getLiveStreamService().getApplicationContext(), 44.0f);

    /**
     * The pixel sizes below are computed once, at class load, from the application context's
     * density.
     */
    private static final int helpBoxPadding = (int) UIUtils.dip2Px(EnvUtils.graph().getLiveStreamService().getApplicationContext(), 12.0f);
    /**
     * Each corner icon is a square of twice this size, centred on a help-box corner.
     */
    private static final int iconHalfSize = (int) UIUtils.dip2Px(EnvUtils.graph().getLiveStreamService().getApplicationContext(), 14.0f);
    private static final int detectPadding = (int) UIUtils.dip2Px(EnvUtils.graph().getLiveStreamService().getApplicationContext(), 8.0f);

    private Matrix transformMatrix;
    /**
     * Holds 0.15 only until initDrawDataByItem replaces it with a value based on the sticker's
     * size.
     */
    private float minScale = 0.15f;
    private RectF contentRect;
    private RectF helpBoxRect;
    /**
     * The icon bitmaps are static, so every instance shares them and each is decoded at most once
     * while its field stays non-null.
     */
    private static Bitmap deleteBitmap;
    private static Bitmap rotateBitmap;
    private static Bitmap timeBitmap;
    private static Bitmap voteBitmap;
    /**
     * The source rectangle is sized from the delete bitmap and used for every icon that draw
     * paints.
     */
    private Rect bitmapSrcRect;

    private RectF deleteIconRect;
    private RectF rotateIconRect;
    private RectF timeIconRect;
    private RectF editIconRect;

    /**
     * Touch areas: icon rectangles grown by detectPadding and, unlike the icon rectangles, rotated
     * to the sticker's angle so they sit where the rotated icons appear on screen.
     */
    private RectF detectRotateRect;
    private RectF detectDeleteRect;
    private RectF detectTimeRect;
    private RectF detectEditRect;

    private Paint borderPaint = new Paint();
    private StickerItemModel stickerItem;

    private long lastEditBoxShowTime;

    private int overScrollX;

    private boolean drawOperationTool;

    public RectF getDetectDeleteRect() {
        return detectDeleteRect;
    }

    public RectF getDetectEditRect() {
        return detectEditRect;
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

    public int getOverScrollX() {
        return overScrollX;
    }

    public StickerItemModel getStickerItem() {
        return stickerItem;
    }

    public boolean isDrawOperationTool() {
        return drawOperationTool;
    }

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
        return stickerItem.hashCode();
    }

    /**
     * Object.clone makes a shallow copy, so the copy and the original share the same matrix,
     * rectangles, paint and sticker item, and changing one changes the other; on failure null is
     * returned.
     */
    protected StickerEditBox copy() {
        StickerEditBox copy = null;
        try {
            copy = (StickerEditBox) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    private void padHelpBox() {
        helpBoxRect.left -= helpBoxPadding;
        helpBoxRect.right += helpBoxPadding;
        helpBoxRect.top -= helpBoxPadding;
        helpBoxRect.bottom += helpBoxPadding;
    }

    public void setDetectDeleteRect(RectF detectDeleteRect) {
        this.detectDeleteRect = detectDeleteRect;
    }

    public void setDetectEditRect(RectF detectEditRect) {
        this.detectEditRect = detectEditRect;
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

    public void setOverScrollX(int overScrollX) {
        this.overScrollX = overScrollX;
    }

    /**
     * Two boxes are equal exactly when their sticker items are equal, which keeps this consistent
     * with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StickerEditBox)) {
            return false;
        }
        StickerEditBox other = (StickerEditBox) o;
        return stickerItem.equals(other.getStickerItem());
    }

    private void initPaint(Context context) {
        borderPaint.setColor(context.getResources().getColor(R.color.auk));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(UIUtils.dip2Px(context, 1f));
    }

    private void loadBitmaps(Context context) {
        if (deleteBitmap == null) {
            deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cig);
        }
        if (rotateBitmap == null) {
            rotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cih);
        }
        if (timeBitmap == null) {
            timeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cii);
        }
        if (voteBitmap == null) {
            voteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cgn);
        }
    }

    /**
     * rotateDegrees 调用者计算底图每次接收的角度增量
     */
    public void updateRotation(float rotateDegrees) {
        // A zero delta is skipped. Only the matrix and the touch areas are rotated here, because
        // draw rotates the canvas for the frame and icons. stickerItem.rotateAngle is not changed
        // here, yet draw reads it.
        if (rotateDegrees != 0.0f) {
            transformMatrix.postRotate(rotateDegrees, contentRect.centerX(), contentRect.centerY());
            RectUtils.rotateRect(detectRotateRect, contentRect.centerX(), contentRect.centerY(), rotateDegrees);
            RectUtils.rotateRect(detectDeleteRect, contentRect.centerX(), contentRect.centerY(), rotateDegrees);
            RectUtils.rotateRect(detectEditRect, contentRect.centerX(), contentRect.centerY(), rotateDegrees);
            RectUtils.rotateRect(detectTimeRect, contentRect.centerX(), contentRect.centerY(), rotateDegrees);
        }
    }

    private void padDetectRect(RectF rectF) {
        rectF.left -= detectPadding;
        rectF.right += detectPadding;
        rectF.top -= detectPadding;
        rectF.bottom += detectPadding;
    }

    public void draw(Canvas canvas) {
        // Nothing is drawn, and lastEditBoxShowTime is not refreshed, until the tool is switched
        // on and initDrawDataByItem has built the help box.
        if (drawOperationTool && helpBoxRect != null) {
            canvas.save();
            // The help box is the content rectangle padded equally on every side, so this rotates
            // about the sticker's centre.
            canvas.rotate(stickerItem.rotateAngle, helpBoxRect.centerX(), helpBoxRect.centerY());

            // Stickers that are neither useful nor chat stickers get the border, the time icon
            // and, at a second corner, the vote icon for vote stickers or the rotate icon
            // otherwise; chat stickers get no icons at all.
            if (!StickerTypeUtils.isUsefulSticker(stickerItem.extra)
                    && !StickerTypeUtils.isChatSticker(stickerItem.extra)) {
                canvas.drawRect(helpBoxRect, borderPaint);
                canvas.drawBitmap(timeBitmap, bitmapSrcRect, timeIconRect, null);
                if (StickerTypeUtils.isVoteSticker(stickerItem.extra)) {
                    canvas.drawBitmap(voteBitmap, bitmapSrcRect, editIconRect, null);
                } else {
                    canvas.drawBitmap(rotateBitmap, bitmapSrcRect, rotateIconRect, null);
                }
            }
            if (!StickerTypeUtils.isChatSticker(stickerItem.extra)) {
                canvas.drawBitmap(deleteBitmap, bitmapSrcRect, deleteIconRect, null);
            }
            canvas.restore();

            // Runs after restore: the touch areas already carry their rotation, so drawing them on
            // the rotated canvas would turn them twice.
            drawDebugRects(canvas, false);

            // The timestamp is refreshed on every frame drawn with the tool shown.
            lastEditBoxShowTime = System.currentTimeMillis();
        }
    }

    public void updatePos(float dx, float dy) {
        // Every rectangle moves by the same delta as the matrix so the frame, icons and touch
        // areas stay aligned with the drawn sticker.
        transformMatrix.postTranslate(dx, dy);
        contentRect.offset(dx, dy);
        helpBoxRect.offset(dx, dy);
        deleteIconRect.offset(dx, dy);
        rotateIconRect.offset(dx, dy);
        timeIconRect.offset(dx, dy);
        editIconRect.offset(dx, dy);

        detectRotateRect.offset(dx, dy);
        detectDeleteRect.offset(dx, dy);
        detectTimeRect.offset(dx, dy);
        detectEditRect.offset(dx, dy);
    }

    public void updateScale(float scaleDelta) {
        transformMatrix.postScale(scaleDelta, scaleDelta, contentRect.centerX(), contentRect.centerY());
        // The help box is rebuilt from the scaled content, so the padding stays a fixed 12 dp
        // instead of being scaled with it.
        RectUtils.scaleRect(contentRect, scaleDelta);
        helpBoxRect.set(contentRect);
        padHelpBox();
        // offsetTo moves each icon without resizing it, so the icons keep their size at any zoom.
        rotateIconRect.offsetTo(helpBoxRect.right - iconHalfSize, helpBoxRect.bottom - iconHalfSize);
        deleteIconRect.offsetTo(helpBoxRect.left - iconHalfSize, helpBoxRect.top - iconHalfSize);
        timeIconRect.offsetTo(helpBoxRect.right - iconHalfSize, helpBoxRect.top - iconHalfSize);
        editIconRect.offsetTo(helpBoxRect.left - iconHalfSize, helpBoxRect.bottom - iconHalfSize);

        // Placing a touch area with offsetTo discards the rotation it had, so all four are rotated
        // again below by the full current angle rather than by a delta.
        detectRotateRect.offsetTo(rotateIconRect.left - detectPadding, rotateIconRect.top - detectPadding);
        detectEditRect.offsetTo(editIconRect.left - detectPadding, editIconRect.top - detectPadding);
        detectDeleteRect.offsetTo(deleteIconRect.left - detectPadding, deleteIconRect.top - detectPadding);
        detectTimeRect.offsetTo(timeIconRect.left - detectPadding, timeIconRect.top - detectPadding);

        RectUtils.rotateRect(detectRotateRect, contentRect.centerX(), contentRect.centerY(), stickerItem.rotateAngle);
        RectUtils.rotateRect(detectDeleteRect, contentRect.centerX(), contentRect.centerY(), stickerItem.rotateAngle);
        RectUtils.rotateRect(detectTimeRect, contentRect.centerX(), contentRect.centerY(), stickerItem.rotateAngle);
        RectUtils.rotateRect(detectEditRect, contentRect.centerX(), contentRect.centerY(), stickerItem.rotateAngle);
    }

    public StickerEditBox(Context context, StickerItemModel stickerItem) {
        this.stickerItem = stickerItem;
        initPaint(context);
        // initPaint and loadBitmaps need only a context; the geometry stays null until
        // initDrawDataByItem runs.
        loadBitmaps(context);
    }

    private void drawDebugRects(Canvas canvas, boolean drawDebugRects) {
        // The call in draw passes false, so these overlays are painted only when a caller passes
        // true.
        if (drawDebugRects) {
            Paint deletePechingPaint = new Paint();
            deletePechingPaint.setColor(Color.RED);
            deletePechingPaint.setAlpha(120);

            Paint iconPechingPaint = new Paint();
            iconPechingPaint.setColor(Color.GREEN);
            iconPechingPaint.setAlpha(120);

            canvas.drawRect(detectTimeRect, iconPechingPaint);
            canvas.drawRect(detectRotateRect, iconPechingPaint);
            canvas.drawRect(detectDeleteRect, iconPechingPaint);
            canvas.drawRect(detectEditRect, iconPechingPaint);

            canvas.drawRect(helpBoxRect, iconPechingPaint);

            canvas.drawRect(timeIconRect, deletePechingPaint);
            canvas.drawRect(rotateIconRect, deletePechingPaint);
            canvas.drawRect(deleteIconRect, deletePechingPaint);
            canvas.drawRect(editIconRect, deletePechingPaint);
        }
    }

    public Pair<Float, Float> computeRotateAndScale(float deltaX, float deltaY) {
        // A drag counts as showing the box, so the timestamp is refreshed here as well as in draw.
        lastEditBoxShowTime = System.currentTimeMillis();
        float centerPointX = contentRect.centerX();
        float centerPointY = contentRect.centerY();

        // The rotate touch area's centre is the handle being dragged; the arms run from the
        // content centre to where the handle starts and to where the drag moves it.
        float edgePointX = detectRotateRect.centerX();
        float edgePointY = detectRotateRect.centerY();

        float accessPointX = edgePointX + deltaX;
        float accessPointY = edgePointY + deltaY;

        float orgX = edgePointX - centerPointX;
        float orgY = edgePointY - centerPointY;

        float destX = accessPointX - centerPointX;
        float destY = accessPointY - centerPointY;

        float orgArm = (float) Math.sqrt(orgX * orgX + orgY * orgY);
        float destArm = (float) Math.sqrt(destX * destX + destY * destY);
        // Example: centre (0,0), handle (100,0) and drag (0,100) give arms of 100 and about 141.4,
        // so scale is about 1.414.
        float scale = destArm / orgArm;

        // cosine of the angle between the original and the dragged arm, computed in float
        double cosAngle = (orgX * destX + orgY * destY) / (orgArm * destArm);

        // Float rounding can push the cosine slightly outside [-1, 1], where Math.acos returns
        // NaN, so the scale is kept and the angle is reported as zero.
        if (cosAngle > 1 || cosAngle < -1) {
            return Pair.create(scale, 0.0f);
        }

        // The z part of the cross product gives the turn direction; in the example it is 100·100 −
        // 0·100 = 10000, which is positive, so the angle is +45. A zero value counts as negative.
        float ds = orgX * destY - orgY * destX;
        float angle = (ds > 0 ? 1 : -1) * (float) Math.toDegrees(Math.acos(cosAngle));
        return Pair.create(scale, angle);
    }

    public boolean initDrawDataByItem(int width, int height, int offsetX, int offsetY, float scaleX, float scaleY) {
        // Returns false and builds nothing if the path is empty or either initial size is zero;
        // the zero check also prevents division by zero in minScale.
        if (!TextUtils.isEmpty(stickerItem.path) && stickerItem.initWidth != 0 && stickerItem.initHeight != 0) {

            // width·scaleX and height·scaleY give the centre. Example: width 1080, scaleX 0.5,
            // initWidth 200 and offsetX 0 give left 440 and right 640.
            float left = width * scaleX - stickerItem.initWidth / 2.0f + offsetX;
            float top = height * scaleY - stickerItem.initHeight / 2.0f + offsetY;
            float right = left + stickerItem.initWidth;
            float bottom = top + stickerItem.initHeight;

            contentRect = new RectF(left, top, right, bottom);

            transformMatrix = new Matrix();
            // The larger ratio keeps both sides at least MIN_BOX_SIZE. Example: if MIN_BOX_SIZE is
            // 88 px with sizes 400 by 200, the ratios are 0.22 and 0.44, so minScale is 0.44.
            minScale = Math.max(MIN_BOX_SIZE / stickerItem.initWidth, MIN_BOX_SIZE / stickerItem.initHeight);

            helpBoxRect = new RectF(contentRect);
            padHelpBox();
            // The bitmaps must already be loaded here, which the constructor does.
            bitmapSrcRect = new Rect(0, 0, deleteBitmap.getWidth(), deleteBitmap.getHeight());

            // The delete icon sits on the top-left corner, rotate on bottom-right, edit on
            // bottom-left and time on top-right.
            deleteIconRect = new RectF(helpBoxRect.left - iconHalfSize, helpBoxRect.top - iconHalfSize, helpBoxRect.left + iconHalfSize, helpBoxRect.top + iconHalfSize);
            rotateIconRect = new RectF(helpBoxRect.right - iconHalfSize, helpBoxRect.bottom - iconHalfSize, helpBoxRect.right + iconHalfSize, helpBoxRect.bottom + iconHalfSize);
            editIconRect = new RectF(helpBoxRect.left - iconHalfSize, helpBoxRect.bottom - iconHalfSize, helpBoxRect.left + iconHalfSize, helpBoxRect.bottom + iconHalfSize);
            timeIconRect = new RectF(helpBoxRect.right - iconHalfSize, helpBoxRect.top - iconHalfSize, helpBoxRect.right + iconHalfSize, helpBoxRect.top + iconHalfSize);

            // The touch areas start as copies of the icons so that padding them leaves the drawn
            // icons unchanged.
            detectRotateRect = new RectF(rotateIconRect);
            detectDeleteRect = new RectF(deleteIconRect);
            detectEditRect = new RectF(editIconRect);
            detectTimeRect = new RectF(timeIconRect);

            padDetectRect(detectRotateRect);
            padDetectRect(detectDeleteRect);
            padDetectRect(detectTimeRect);
            padDetectRect(detectEditRect);

            return true;
        }
        return false;
    }
}
