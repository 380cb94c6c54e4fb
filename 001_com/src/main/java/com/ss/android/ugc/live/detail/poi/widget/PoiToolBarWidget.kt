/*
 * Shows the POI name from the data-center key "poi_name" as the toolbar title, and finishes the
 * host BaseActivity when the e6v image is clicked. onCreate wires the click and hides as6 if
 * showDivideLine is false. It then reads the name, defaulting to empty, shows it and observes the
 * key, so onChanged keeps poiName and the title in step.
 */
package com.ss.android.ugc.live.detail.poi.widget

import android.arch.lifecycle.Observer
import android.view.View

import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.BaseActivity

open class PoiToolBarWidget(val showDivideLine: Boolean = true) : Widget(), Observer<KVData> {
    override fun getLayoutId(): Int = R.layout.hzy

    /**
     * The name is cached so showName can restore the latest title without reading the data center
     * again.
     */
    private var poiName: String = ""

    fun getContentView(): View = contentView

    override fun onCreate() {
        super.onCreate()

        contentView.findViewById<AutoRTLImageView>(R.id.e6v)?.
                setOnClickListener {
                    val activity = context as? BaseActivity
                    activity?.finish()
                }

        if (!showDivideLine) {
            contentView?.findViewById<View>(R.id.as6)?.visibility = View.GONE
        }

        poiName = dataCenter.get("poi_name", "")
        updateTitle(poiName)

        dataCenter.observeForever("poi_name", this)
    }

    private fun updateTitle(title: String) {
        contentView?.findViewById<AutoRTLTextView>(com.ss.android.ugc.live.R.id.title)?.text = title
    }

    fun showName(show: Boolean) {
        // INVISIBLE hides the title but keeps its space in the layout.
        contentView?.findViewById<AutoRTLTextView>(com.ss.android.ugc.live.R.id.title)?.visibility = if (show) View.VISIBLE else View.INVISIBLE
        if (show) {
            updateTitle(poiName)
        }
    }

    override fun onChanged(t: KVData?) {
        if (t?.key == null) return
        when(t.key) {
            "poi_name" -> {
                // A missing value becomes the empty string.
                poiName = t.getData("")
                updateTitle(poiName)
            }
        }
    }
}
