/*
 * Mutable holder for a nullable widget plus a status that defaults to -1.
 */
package com.ss.android.ugc.live.fantasy.api.model

class FantasyWidgetInfo(var widget: FantasyWidget?, var status: Int = -1) {

}
