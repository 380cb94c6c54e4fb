/*
 * A subclass with no added behaviour, so showDivideLine defaults to true.
 */
package com.ss.android.ugc.live.detail.poi.widget

class PoiToolBarWidgetV2 : PoiToolBarWidget()
