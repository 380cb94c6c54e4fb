/*
 * Carries a drawable resource id as a dialog extension item.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.support.annotation.DrawableRes

class DrawableResItem(@DrawableRes val drawableResId: Int) : DialogExtension()
