/*
 * Draws a blurred disc using BallPainter's inherited position, radius and paint fields. The
 * constructor replaces the inherited paint color with shadowColor and adds a 3-pixel normal blur.
 * draw places the circle 2 below half the height and skips the parent's drawing entirely.
 */
package com.ss.android.ugc.live.shortvideo.ve.iconswitch.painter;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;

import com.ss.android.ugc.live.shortvideo.ve.iconswitch.observer.BallFinishObservable;
import com.ss.android.ugc.live.shortvideo.ve.iconswitch.observer.BallMoveObservable;

public class BallShadowPainter extends BallPainter {


    public BallShadowPainter(int colorRelease, int colorPress, int margin,
                             int shadowColor, BallFinishObservable ballFinishObservable,
                             BallMoveObservable ballMoveObservable, Context context) {
        super(colorRelease, colorPress, margin, ballFinishObservable, ballMoveObservable, context);
        paint.setColor(shadowColor);
        paint.setMaskFilter(new BlurMaskFilter(3, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(ballPositionX, (height / 2 + 2), radius, paint);
    }
}
