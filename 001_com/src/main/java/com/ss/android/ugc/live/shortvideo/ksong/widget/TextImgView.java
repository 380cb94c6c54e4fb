/*
 * A RelativeLayout that inflates a fixed layout with one image child and one text child, then
 * applies optional XML attributes to them. Every constructor calls init, which inflates and looks
 * up both children before it reads the styled attributes. Because of that order, the getters
 * return the inflated children once construction ends. When no AttributeSet is passed, both
 * children keep whatever the layout itself defines.
 */
package com.ss.android.ugc.live.shortvideo.ksong.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;

/**
 * Custom widget containing an imageView and a textView, configured through the TextImgView
 * styleable attributes (image, text, text color and text size).
 */

public class TextImgView extends RelativeLayout {
    private ImageView imgView;
    private TextView textView;

    public ImageView getImgView() {
        return imgView;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextImgView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public TextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public TextImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public TextImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflating with this as the root attaches the layout's views directly under this
     * RelativeLayout, which is why findViewById on this finds both children.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.huv, this);
        imgView = (ImageView) findViewById(R.id.gjs);
        textView = (TextView) findViewById(R.id.gjv);
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    com.ss.android.ugc.live.liveshortvideo_so.R.styleable.TextImgView, defStyleAttr, defStyleRes);
            // attribute indices: 0 image, 1 text, 2 text color, 3 text size
            Drawable imgSrc = typedArray.getDrawable(0);
            // A missing image attribute leaves the layout's own drawable in place.
            if (imgSrc != null) {
                imgView.setImageDrawable(imgSrc);
            }
            ColorStateList textColor = typedArray.getColorStateList(2);
            // The default is 12sp converted to pixels, so on a screen whose scaled density is 2 it
            // is 24 px. The size is then applied with COMPLEX_UNIT_PX, so it is not scaled a
            // second time.
            int textSize = typedArray.getDimensionPixelSize(3, (int) UIUtils.sp2px(getContext(), 12));
            CharSequence text = typedArray.getText(1);
            // Recycled only after all four values are read; the TypedArray must not be used after
            // this.
            typedArray.recycle();
            if (null != textView) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (null != textColor) {
                    textView.setTextColor(textColor);
                }
                // Text is set even when the attribute is absent. In that case getText returns null
                // and the view ends up empty.
                textView.setText(text);
            }
        }
    }
}
