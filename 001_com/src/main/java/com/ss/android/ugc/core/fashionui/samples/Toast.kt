/*
 * Shows a short toast from any Context and returns the Toast object.
 */
package com.ss.android.ugc.core.fashionui.samples

import android.content.Context
import android.widget.Toast

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        .apply {
            show()
        }
