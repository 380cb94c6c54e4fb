/*
 * Carries a ready Drawable instance, rather than a resource id, for a dialog.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.graphics.drawable.Drawable

class DrawableItem(val drawable: Drawable) : ContentImage()
