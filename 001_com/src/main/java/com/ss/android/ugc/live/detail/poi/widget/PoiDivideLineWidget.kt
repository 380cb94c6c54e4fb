/*
 * A widget that only inflates layout bv2.
 */
package com.ss.android.ugc.live.detail.poi.widget

import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R

class PoiDivideLineWidget: Widget() {
    override fun getLayoutId(): Int = R.layout.bv2
}
