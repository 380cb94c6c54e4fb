/*
 * Contract for the switch painters, taking state, color and size with height first.
 */
package com.ss.android.ugc.live.shortvideo.ve.iconswitch.painter;

import android.graphics.Canvas;

public interface Painter<T extends Enum> {

    void draw(Canvas canvas);

    void setState(T state);

    void setColor(int color);

    int getColor();

    void onSizeChanged(int height, int width);
}
