/*
 * Contract for a text string paired with its HighlightData entries.
 */
package com.ss.android.chat.model

interface HighlightedText {
    fun text(): String
    fun highLight(): List<HighlightData>
}
