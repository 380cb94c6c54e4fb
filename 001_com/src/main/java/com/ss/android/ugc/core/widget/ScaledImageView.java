/*
 * Image view that draws its content scaled about its centre; the factor defaults to 1, which
 * leaves drawing unchanged.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Canvas;

public class ScaledImageView extends HSImageView {
    public void setScale(float scale) {
        this.scale = scale;
    }

    float scale = 1.0f;

    public ScaledImageView(Context context) {
        super(context);
    }

    protected void onDraw(Canvas canvas) {
        // A scale of 0.5 on a 200x100 view pivots at (100, 50), so the image draws at half size,
        // centred.
        canvas.scale(this.scale, this.scale, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
        super.onDraw(canvas);
    }
}
