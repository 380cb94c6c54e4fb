/*
 * Reports an absolute-privacy context for every non-international build, ignoring the context
 * argument.
 */
@file:JvmName("PrivacyUtils")

package com.ss.android.ugc.live.experiment

import android.content.Context

import com.ss.android.ugc.core.config.AppConfig2

fun inPrivacyAbsoluteContext(context: Context): Boolean {
    return !AppConfig2.IS_I18N
}
