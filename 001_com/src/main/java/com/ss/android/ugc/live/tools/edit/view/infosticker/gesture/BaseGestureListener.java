/*
 * Common base type for sticker gesture listeners; the nested subclass overrides nothing and serves
 * as a no-op default.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.gesture;

import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.GestureLayout;

public abstract class BaseGestureListener extends GestureLayout.InfoStickerGestureAdapter {
    public static class NoOpGestureListener extends BaseGestureListener {

    }
}
