/*
 * Subclass of Fresco's SimpleDraweeView that adds no behaviour. Each constructor passes its
 * arguments straight to the matching parent constructor, so it is set up and bound to images like
 * any drawee view.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class HSImageView extends SimpleDraweeView {

    public HSImageView(Context context) {
        super(context);
    }

    public HSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a ready-made hierarchy instead of building one from XML attributes.
     */
    public HSImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public HSImageView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    public HSImageView(Context context, AttributeSet attrs, int defStyle, int defStyleExtra) {
        super(context, attrs, defStyle, defStyleExtra);
    }

}
