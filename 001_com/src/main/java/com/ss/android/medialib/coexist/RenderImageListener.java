/*
 * Callback receiving three int values per render-image notification.
 */
package com.ss.android.medialib.coexist;

public interface RenderImageListener {
    void onRenderImageCallback(int i, int i2, int i3);
}
