/*
 * Defines a widget with status -1, zero times and pull disabled, reached from Java through
 * FantasyWidgetKt.
 */
@file:JvmName("FantasyWidgetKt")

package com.ss.android.ugc.live.fantasy.api.model

val INVALID_FANTASY_WIDGET = FantasyWidget(status = -1, startTime = 0, isPullSetting = false,
        countDownLimit = 0, schema = "")
