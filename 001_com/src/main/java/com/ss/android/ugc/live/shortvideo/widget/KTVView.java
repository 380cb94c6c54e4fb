/*
 * Draws a track image with a colored range laid over it. Each draw composes an offscreen bitmap: a
 * rectangle from mStart to mStart plus mLength is filled with mColor, then the track image is
 * drawn over it with DST_ATOP so the image's shape decides what is visible. The setters only store
 * values, so callers redraw to show them.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;

public class KTVView extends View {
    private static final String TAG = "KTVView";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Track image decoded once in the constructor from R.mipmap.ic_track; onDraw needs it
     * non-null.
     */
    Bitmap mBitmap;
    /**
     * The default is replaced in the constructor by the progress_bar_bg color resource.
     */
    private int mColor = -65536;
    private int mLength = 0;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint mPaint = new Paint(1);
    private int mStart = 0;
    private PorterDuffXfermode xformode;

    public void setStart(int start) {
        this.mStart = start;
    }

    public void setLength(int length) {
        this.mLength = length;
    }

    /**
     * mStart and mLength are the x offset and width in pixels of the colored range; a length of 0
     * leaves the image untinted.
     */
    public void setStartAndLength(int start, int length) {
        this.mStart = start;
        this.mLength = length;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public KTVView(Context context) {
        this(context, null);
    }

    public KTVView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTVView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setXfermode(null);
        this.mColor = getResources().getColor(R.color.progress_bar_bg);
        this.xformode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        initViewAndDatas();
        this.mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_track);
    }

    /**
     * Clears the transfer mode so the next plain fill is not composited; onDraw calls it last for
     * that reason.
     */
    public void initViewAndDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17701, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17701, new Class[0], Void.TYPE);
        } else {
            this.mPaint.setXfermode(null);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 17702, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 17702, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 17703, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 17703, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e(TAG, "onSizeChanged: " + w + ", " + h + ", " + oldw + ", " + oldh);
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 17704, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 17704, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // Drawing goes to a fresh view-sized bitmap so the blend mixes only the rectangle and the
        // image, not what is already on the screen canvas; the view needs a nonzero width and
        // height, as createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Log.d(TAG, "" + this.mBitmap.getHeight());
        // Example: mStart 20 and mLength 50 color the column from x 20 to 70 across the full
        // height.
        RectF rect = new RectF((float) this.mStart, 0.0f, (float) (this.mStart + this.mLength), (float) getHeight());
        this.mPaint.setColor(this.mColor);
        c.drawRect(rect, this.mPaint);
        // With DST_ATOP the result takes the image's alpha: under the rectangle the image's shape
        // is filled with mColor, and elsewhere the image's own pixels show.
        this.mPaint.setXfermode(this.xformode);
        RectF ovalFr = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // A null source rect draws the whole image, scaled to fill the view.
        c.drawBitmap(this.mBitmap, null, ovalFr, this.mPaint);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // Resets the transfer mode, otherwise the next draw's rectangle would also use DST_ATOP.
        initViewAndDatas();
    }
}
