/*
 * A TextView whose compound drawables get sizes from custom attributes rather than only their
 * intrinsic size. The constructors read a width and height for each side, plus a centering flag.
 * Each time the view size changes, onSizeChanged gives each present drawable new bounds through
 * setDrawableBounds and sets the drawables again. A size attribute of 0 keeps the drawable's
 * intrinsic size on that axis.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.live.baseui.R;

/**
 * This widget aims to custom textview's dratables
 */
public class TextViewDrawable extends AutoRTLTextView {
    /**
     * Pixel sizes from attributes; 0 means the drawable's intrinsic dimension is used.
     */
    private int leftWidth, leftHeight;
    private int rightWidth, rightHeight;
    private int topWidth, topHeight;
    private int bottomWidth, bottomHeight;
    private int viewWidth;
    private int viewHeight;
    /**
     * When false, the left and right drawables are shifted vertically and the top drawable
     * horizontally, as computed in setDrawableBounds.
     */
    private boolean centerDrawables = true;

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Values are read by position within the styleable array, so indices 0 to 8 depend on the
        // attribute order of R.styleable.TextViewDrawable.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);
        leftWidth = a.getDimensionPixelSize(3, 0);
        topWidth = a.getDimensionPixelSize(7, 0);
        rightWidth = a.getDimensionPixelSize(5, 0);
        bottomWidth = a.getDimensionPixelSize(1, 0);

        leftHeight = a.getDimensionPixelSize(2, 0);
        topHeight = a.getDimensionPixelSize(6, 0);
        rightHeight = a.getDimensionPixelSize(4, 0);
        bottomHeight = a.getDimensionPixelSize(0, 0);

        centerDrawables = a.getBoolean(8, true);

        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The array order is left, top, right, bottom, which matches the position codes 0 to 3
        // passed below.
        final Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        Drawable topDrawable = drawables[1];
        Drawable rightDrawable = drawables[2];
        Drawable bottomDrawable = drawables[3];

        if (leftDrawable != null) {
            setDrawableBounds(leftDrawable, 0, leftWidth, leftHeight);
        }

        if (topDrawable != null) {
            setDrawableBounds(topDrawable, 1, topWidth, topHeight);
        }

        if (rightDrawable != null) {
            setDrawableBounds(rightDrawable, 2, rightWidth, rightHeight);
        }

        if (bottomDrawable != null) {
            setDrawableBounds(bottomDrawable, 3, bottomWidth, bottomHeight);
        }

        // Sets the drawables again so the bounds assigned above take effect; setCompoundDrawables
        // uses each drawable's existing bounds.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    private void setDrawableBounds(Drawable dr, int position, int width, int height) {
        int maxWidth;
        int maxHeight;
        int left;
        int top;
        // A zero attribute falls back to the intrinsic size. A drawable with no intrinsic size
        // reports -1.
        if (width == 0) {
            maxWidth = dr.getIntrinsicWidth();
        } else {
            maxWidth = width;
        }
        if (height == 0) {
            maxHeight = dr.getIntrinsicHeight();
        } else {
            maxHeight = height;
        }

        switch (position) {
            //left
            case 0:
                left = 0;
                // If the flag is false, the drawable moves up by half of the text block minus half
                // a line. Example: line height 40 and 3 lines give top = 20 - 60 = -40. A
                // 24-pixel-high drawable then spans -40 to -16.
                if (centerDrawables) {
                    top = 0;
                } else {
                    top = getLineHeight() / 2;
                    top -= getLineCount() * getLineHeight() / 2;
                }
                // setBounds takes right and bottom edges, not sizes, so the offset is added to
                // keep the drawable's height unchanged.
                maxHeight += top;
                break;

            //top
            case 1:
                top = 0;
                if (centerDrawables) {
                    left = 0;
                } else {
                    // Integer halves. Example: view width 200 and drawable width 40 give left =
                    // -100 + 20 = -80, so after the next line the right edge is -40.
                    left = -this.viewWidth / 2 + maxWidth / 2;
                }
                maxWidth += left;
                break;

            //right
            case 2:
                left = 0;
                if (centerDrawables) {
                    top = 0;
                } else {
                    top = getLineHeight() / 2;
                    top -= getLineCount() * getLineHeight() / 2;
                }
                maxHeight += top;
                break;

            // Any other position, including 3 for the bottom drawable, gets bounds of 0,0,0,0.
            default:
                left = 0;
                top = 0;
                maxWidth = 0;
                maxHeight = 0;
        }

        dr.setBounds(left, top, maxWidth, maxHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
