/*
 * An ImageView that draws badges over its image. When enabled, a "V" bitmap sits in the
 * bottom-right corner of the largest centered square. When the view is marked as author, a second
 * bitmap sits centered along the bottom of that square. The V bitmap comes from a styled attribute
 * or a default resource, and the default is decoded once into a static field that all instances
 * share. Each setter updates state and calls invalidate so onDraw repaints with the new badges.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ss.android.ugc.boom.R;

public class VHeadView extends ImageView {
    private static int sDefaultVResId = R.drawable.d5k;
    /**
     * The shared default stays in use until it is found recycled, and then init decodes it again.
     */
    private static Bitmap sDefaultBitmapV;
    private static int sDefaultAuthorBitmapResId = R.drawable.d60;

    private int mVResId = sDefaultVResId;
    /**
     * This copies the static at construction time, so it is null until some instance has decoded
     * the default.
     */
    private Bitmap mBitmapV = sDefaultBitmapV;
    private Bitmap mAuthorBitmap;
    private Boolean mVAble = false;
    private Boolean isAuthorAbleChanged = false;
    private int mShift;
    private Paint mPaint;
    private boolean mIsAuthor;

    public boolean isAuthor() {
        return mIsAuthor;
    }

    public void setAuthor(boolean author) {
        mIsAuthor = author;
    }

    public VHeadView(Context context) {
        super(context);
        init(context, null);
    }

    public VHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, com.ss.android.ugc.live.liveshortvideo_so.R.styleable.VHeadView);
        // Attribute index 2 holds the V image resource and index 1 says whether the badge shows;
        // unset values fall back to the default resource and false.
        mVResId = ta.getResourceId(2, sDefaultVResId);
        mVAble = ta.getBoolean(1, false);
        ta.recycle();

        // A custom resource is decoded separately for each instance; the default resource is
        // handled through the shared static below.
        if (mVResId != sDefaultVResId) {
            Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), mVResId);
            /*如果decode bitmap失败,那么仍然使用默认的v图标*/
            if (tempBitmap != null) {
                mBitmapV = tempBitmap;
            }
        }
        // This branch also covers a custom decode that returned null, so the view falls back to
        // the shared default.
        if (mBitmapV == null || mBitmapV.isRecycled()) {
            if (sDefaultBitmapV == null || sDefaultBitmapV.isRecycled()) {
                sDefaultBitmapV = BitmapFactory.decodeResource(getResources(), sDefaultVResId);
            }
            if (sDefaultBitmapV != null && !sDefaultBitmapV.isRecycled()) {
                mBitmapV = sDefaultBitmapV;
            }
        }
        mPaint = new Paint();
    }

    public void setVAble(boolean able) {
        if (mVAble != able) {
            mVAble = able;
            invalidate();
        }
    }

    public void setVResId(int resid) {
        if (resid != mVResId) {
            // If decoding fails, the bitmap and resource id keep their old values, but the view is
            // still redrawn.
            Bitmap tempbitmap = BitmapFactory.decodeResource(getResources(), resid);
            if (tempbitmap != null) {
                mBitmapV = tempbitmap;
                mVResId = resid;
            }
            invalidate();
        }
    }

    public void setAuthorBitMap(boolean isAuthor) {
        // The flag ends up false only when the old and new author states are both false; false to
        // true, true to false and true to true all set it true.
        if (!mIsAuthor && !isAuthor) {
            isAuthorAbleChanged = false;
        } else {
            isAuthorAbleChanged = true;
        }
        if (isAuthor) {
            // The author bitmap is decoded again on every call with true.
            mAuthorBitmap = BitmapFactory.decodeResource(getResources(), sDefaultAuthorBitmapResId);
        } else {
            mAuthorBitmap = null;
        }
        mIsAuthor = isAuthor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if ((mBitmapV != null && mVAble) || isAuthorAbleChanged) {
            int width = this.getWidth();
            int height = this.getHeight();
            // l is the side of the largest centered square. For a 200x100 view, l is 100 and the
            // badge moves right by (200-100)/2 = 50.
            int l = Math.min(width, height);
            // Example: with a 30x30 badge, l=100 and mShift 0, left and top are 70; in a 200x100
            // view, left then becomes 120.
            int left = l - mBitmapV.getWidth() - mShift;
            int top = l - mBitmapV.getHeight();
            if (width > height) {
                left += (width - height) / 2;
            } else {
                top += (height - width) / 2;
            }
            if (mBitmapV != null && mVAble) {
                canvas.drawBitmap(mBitmapV, left, top, mPaint);
            }
            if (mAuthorBitmap != null && mIsAuthor) {
                // The author badge uses square coordinates measured from the view's top-left, with
                // no centering offset added.
                canvas.drawBitmap(mAuthorBitmap, (l - mAuthorBitmap.getWidth()) / 2, l - mAuthorBitmap.getHeight(), mPaint);
            }
        }
    }
}
