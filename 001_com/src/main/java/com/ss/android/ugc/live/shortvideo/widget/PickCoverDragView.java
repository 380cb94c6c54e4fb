/*
 * Draws a cover picker: a rounded tomato-red square outline along the top, the current thumbnail
 * center-cropped into the square inside it, and a slider icon centered horizontally below. init
 * runs from every constructor; it builds both paints, decodes the slider icon and sets a 4dp
 * default line width. setThumbBitmap and setImageHeightAndLineWidth only store state and call
 * postInvalidate. onDraw recomputes all geometry from mImageSize, mLineWidth and the current view
 * width on each pass. mImageSize stays 0 until setImageHeightAndLineWidth is called, so the
 * thumbnail box has zero size before then.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;

// 可拖拽view，用来展现视频封面拖动及选择封面
public class PickCoverDragView extends View {
    /**
     * Each guarded method first passes this static hook and its own numeric id to
     * PatchProxy.isSupport; when that returns true, the call goes to accessDispatch and the local
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mRectPaint; // 线条
    private Paint mBitmapPaint; // 图标
    private Bitmap mBitmap;
    private int mWidth;
    private int mHeight;
    private int mLineWidth;
    private int mImageSize;
    private Bitmap mThumbBitmap;
    /**
     * thumbBitmap must be non-null because it is logged through toString before any check. The
     * previous bitmap is recycled here, so the caller must not draw or reuse the old bitmap after
     * handing in a new one.
     */
    public void setThumbBitmap(Bitmap thumbBitmap) {
        if (PatchProxy.isSupport(new Object[]{thumbBitmap}, this, changeQuickRedirect, false, 17746, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{thumbBitmap}, this, changeQuickRedirect, false, 17746, new Class[]{Bitmap.class}, Void.TYPE);
        } else {
            Logger.e("PickCoverDragView", "setThumbBitmap = " + thumbBitmap.toString());
            if (mThumbBitmap != null && !mThumbBitmap.isRecycled()) {
                mThumbBitmap.recycle();
                mThumbBitmap = null;
            }
            mThumbBitmap = thumbBitmap;
            postInvalidate();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17747, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17747, new Class[0], Void.TYPE);
        } else {
            mBitmapPaint = new Paint();
            mBitmapPaint.setStyle(Paint.Style.FILL);//充满
            mBitmapPaint.setAntiAlias(true);// 设置画笔的锯齿效果
            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_slider);
            mRectPaint = new Paint();
            mRectPaint.setStyle(Paint.Style.STROKE);//空心矩形
            mRectPaint.setAntiAlias(true);// 设置画笔的锯齿效果
            mLineWidth = (int) UIUtils.dip2Px(getContext(), 4);
        }
    }

    public PickCoverDragView(Context context) {
        super(context);
        init();

    }

    public PickCoverDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickCoverDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * widthAndHeight is the side of the square thumbnail area in pixels; it also pushes the slider
     * icon down, because onDraw places the icon below that area.
     */
    public void setImageHeightAndLineWidth(int widthAndHeight, int lineWidth) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthAndHeight), new Integer(lineWidth)}, this, changeQuickRedirect, false, 17748, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthAndHeight), new Integer(lineWidth)}, this, changeQuickRedirect, false, 17748, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            mImageSize = widthAndHeight;
            mLineWidth = lineWidth;
            postInvalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 17749, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 17749, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 17750, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 17750, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            mWidth = getWidth();
            mHeight = getHeight();
            mRectPaint.setStrokeWidth(mLineWidth);
            // 画bitmap
            int bitmapLeft = (getWidth() - mBitmap.getWidth()) / 2;
            int bitmapTop = (int) (mImageSize + UIUtils.dip2Px(getContext(), 8) + mLineWidth * 2);
            int bitmapRight = mBitmap.getWidth() + bitmapLeft;
            int bitmapBottom = (int) (mImageSize + UIUtils.dip2Px(getContext(), 8) + mLineWidth * 2 + mBitmap.getHeight());
            Rect dst = new Rect(bitmapLeft, bitmapTop, bitmapRight, bitmapBottom);
            canvas.drawBitmap(mBitmap, null, dst, mBitmapPaint);
            // 定义画方框的颜色
            // 定义画方框的矩形
            mRectPaint.setColor(getResources().getColor(R.color.tomato_red));
            Rect rect = new Rect(0, 0, getWidth(), mLineWidth);
            RectF rectF = new RectF(mLineWidth / 2, mLineWidth / 2, getWidth() - mLineWidth / 2, getWidth() - mLineWidth / 2);
            canvas.drawRoundRect(rectF, UIUtils.dip2Px(getContext(), 4), UIUtils.dip2Px(getContext(), 4), mRectPaint);
            try {

                if (mThumbBitmap != null) {
                    // The destination starts one full line width in, so the thumbnail fits inside
                    // the stroke and does not cover it.
                    Rect rect1 = new Rect(mLineWidth, mLineWidth, mImageSize + mLineWidth, mImageSize + mLineWidth);
                    int width = mThumbBitmap.getWidth();
                    int height = mThumbBitmap.getHeight();
                    Rect rect2;
                    // Takes the largest centred square from the source as the crop. For 160x90,
                    // the left offset is (160-90)/2 = 35 and the source is (35,0,125,90). A
                    // portrait image is cropped vertically in the same way.
                    if (width > height) {
                        rect2 = new Rect((width - height) / 2, 0, height + (width - height) / 2, height);
                    } else {
                        rect2 = new Rect(0, (height - width) / 2, width, (height - width) / 2 + width);
                    }
                    canvas.drawBitmap(mThumbBitmap, rect2, rect1, mBitmapPaint);
                    Logger.e("PickCoverDragView", rect1.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
